/*
 * Lists policy records in two tabs, each a PolicyListFragment that differs only in its
 * "policy_status" argument, and opens SearchConsignorActivity from a search button. initData(true)
 * builds the tab list and fragment list side by side, hands both to the pager adapter and ties the
 * TitleIndicator to the pager. The activity then relays the pager's scroll and selection callbacks
 * to the indicator so its highlight follows swipes. Tab i and fragment i always describe the same
 * page.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.fragment.PolicyListFragment;
import com.solnorix.phantom.plugin.storecollect.view.TitleIndicator;
import com.solnorix.phantom.plugin.storecollect.view.ViewPagerCompat;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.utils.LogUtils;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投保信息列表
 * <p>
 * 分为正在录入和已录入两个标签页, 可查询委托人
 */
public class PolicyCollectedListActivity extends BaseAdminPluginActivity implements ViewPager.OnPageChangeListener {
    private TitleIndicator tabIndicator;
    private ViewPagerCompat viewPager;

    /**
     * Parallel to tabs: the adapter counts pages from tabs but fetches them from this list, so
     * both must have the same length.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected PolicyCollectedPagerAdapter pagerAdapter = null;
    protected ArrayList<TitleIndicator.TabInfo> tabs = new ArrayList<>();

    @Override
    protected int getTitleResId() {
        return R.string.policy_collected_list_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_policy_collected_list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tabIndicator = (TitleIndicator) findViewById(R.id.tab_layout);
        viewPager = (ViewPagerCompat) findViewById(R.id.vp_detail);
        // The activity listens so it can forward pager movement to tabIndicator.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        findViewById(R.id.btn_search_consignor).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // SafeClickListener wraps the click; the search screen is opened without extras.
                PolicyCollectedListActivity.this.startActivity(new Intent(PolicyCollectedListActivity.this, SearchConsignorActivity.class));
            }
        });
    }

    @Override
    protected void initData(boolean load) {
        super.initData(load);
        if (load) {
            // 正在录入投保信息
            tabs.add(new TitleIndicator.TabInfo(0, getString(R.string.tab_collecting_policy), PolicyListFragment.class));
            Bundle args = new Bundle();
            // The two tabs differ only in this "policy_status" value; tab 1 uses "200_FINISH".
            args.putString("policy_status", "100_NOT_FINISH");
            fragments.add(PolicyListFragment.instantiate(this, PolicyListFragment.class.getName(), args));

            // 已录入投保信息
            tabs.add(new TitleIndicator.TabInfo(1, getString(R.string.tab_collected_policy), PolicyListFragment.class));
            Bundle collectedArgs = new Bundle();
            collectedArgs.putString("policy_status", "200_FINISH");
            fragments.add(PolicyListFragment.instantiate(this, PolicyListFragment.class.getName(), collectedArgs));

            pagerAdapter = new PolicyCollectedPagerAdapter(getSupportFragmentManager(), tabs, fragments);
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the tab count (2), so both lists stay alive when switching tabs.
            viewPager.setOffscreenPageLimit(tabs.size());
            // The indicator starts on index 0, and setCurrentItem(0) selects the matching page.
            tabIndicator.init(0, tabs, viewPager);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Turns page position into an absolute pixel offset, each page spanning pager width plus
        // page margin: width 1080, margin 0, position 1 and offset 200 give 1280.
        tabIndicator.onScrolled((viewPager.getWidth() + viewPager.getPageMargin()) * position + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabIndicator.onSwitched(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only logged; the indicator needs nothing from scroll state changes.
        LogUtils.logMessage("onPageScrollStateChanged");
    }

    static class PolicyCollectedPagerAdapter extends FragmentPagerAdapter {
        ArrayList<TitleIndicator.TabInfo> tabs = null;
        List<Fragment> fragments = null;

        public PolicyCollectedPagerAdapter(FragmentManager fm, ArrayList<TitleIndicator.TabInfo> tabs, List<Fragment> fragments) {
            super(fm);
            this.tabs = tabs;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Counts pages from tabs, not fragments; a null or empty tab list gives 0.
            return CollectionUtils.isEmpty(tabs) ? 0 : tabs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Stores the fragment actually attached into its tab. super.instantiateItem reuses a
            // fragment the FragmentManager already holds under the page's tag, so after a restore
            // this can differ from the instance in fragments.
            return tabs.get(position).fragment = (Fragment) super.instantiateItem(container, position);
        }
    }
}
