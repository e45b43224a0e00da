/*
 * Runs policy-information capture as a paged flow: one consignor page followed by five picture
 * pages, all held in a WlqqViewPager. The starting intent carries a ConsignorInfo, a policy ID, or
 * both. parseIntentExtrasData stores them and createConsignorFragment passes them to the first
 * page, while initData(true) builds every page and the adapter. saveAndAdvance records the policy
 * number, user ID and consignor and moves one page forward; goPrevStep moves back, and back
 * presses and exit go through it before leaving. The two-state step indicator and the title bar's
 * right button follow whether page 0 or a later page is shown, and a "collect_policy_completed"
 * event from EventManager finishes the activity.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.fragment.ConsignorInfoFragment;
import com.solnorix.phantom.plugin.storecollect.activity.policy.fragment.PolicyPicFragment;
import com.solnorix.phantom.plugin.storecollect.util.EventListener;
import com.solnorix.phantom.plugin.storecollect.util.EventManager;
import com.solnorix.phantom.plugin.storecollect.view.WlqqViewPager;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投保信息采集 2步
 * 1.委托人收集
 * 2.保单图片收集
 * <p>
 * usage:
 * <pre>
 *      startWithConsignor(Activity, ConsignorInfo)
 * or
 *      startWithPolicyId(Activity, String)
 * </pre>
 */
public class PolicyCollectActivity extends BaseAdminPluginActivity implements EventListener {
    private WlqqViewPager viewPager;

    private TextView step1Text;
    private ImageView step1Icon;
    private TextView step2Text;
    private ImageView step2Icon;

    String policyId;

    /**
     * Filled only by saveAndAdvance, from its policyNo argument. policyId above holds the value
     * from the starting intent.
     */
    String policyNo;
    /**
     * Set only together with policyNo, and only when both values passed to saveAndAdvance are
     * non-empty.
     */
    String userId;
    /**
     * May come from the intent or from saveAndAdvance; the consignor page receives only the value
     * present when it is created.
     */
    ConsignorInfo consignorInfo;
    /**
     * Pages in pager order, index 0 being the consignor page; the adapter is given this same list,
     * so an index here is also a pager position.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts true and changes only through setNextEnabled.
     */
    private boolean nextEnabled = true; // 下一步按钮

    // 以已知的委托人信息开始采集
    public static void startWithConsignor(@NonNull Activity activity, @NonNull ConsignorInfo consignorInfo) {
        Intent intent = new Intent(activity, PolicyCollectActivity.class);
        // Stored as a Serializable extra; parseIntentExtrasData reads it back under the same key.
        intent.putExtra("consignor_info", consignorInfo);
        activity.startActivity(intent);
    }

    // 以已有的保单ID开始采集
    public static void startWithPolicyId(@NonNull Activity activity, @NonNull String policyId) {
        Intent intent = new Intent(activity, PolicyCollectActivity.class);
        intent.putExtra("policy_id", policyId);
        activity.startActivity(intent);
    }

    @Override
    protected void parseIntentExtrasData(Intent extraData) {
        super.parseIntentExtrasData(extraData);

        // Both extras are optional and independent; with neither, both fields stay null and the
        // consignor page gets an empty argument bundle.
        if (extraData.hasExtra("consignor_info")) {
            consignorInfo = (ConsignorInfo) extraData.getSerializableExtra("consignor_info");
        }

        if (extraData.hasExtra("policy_id")) {
            policyId = extraData.getStringExtra("policy_id");
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.policy_info;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_policy_collected;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = (WlqqViewPager) findViewById(R.id.vp_steps);
        step1Text = (TextView) findViewById(R.id.tv_step1);
        step2Text = (TextView) findViewById(R.id.tv_step2);
        step1Icon = (ImageView) findViewById(R.id.iv_step1);
        step2Icon = (ImageView) findViewById(R.id.iv_step2);

        // Page 0 is shown first, so the step 1 indicator starts selected; saveAndAdvance and
        // goPrevStep switch the pair later.
        step1Text.setSelected(true);
        step1Icon.setSelected(true);
    }

    /**
     * 保存当前步骤数据，之后进入下一步
     */
    public void saveAndAdvance(String policyNo, String userId, ConsignorInfo consignorInfo) {
        // The two values are taken only as a pair: for example ("P1", "") leaves both fields at
        // their previous values.
        if (! TextUtils.isEmpty(policyNo) && ! TextUtils.isEmpty(userId)) {
            this.policyNo = policyNo;
            this.userId = userId;
        }

        // Keeps the first non-null consignor, so the argument is used only while none is stored
        // yet, and a consignor from the intent is never replaced.
        this.consignorInfo = this.consignorInfo != null ? this.consignorInfo : consignorInfo;

        // Moves forward only when a later page exists; on the last page (index 5) nothing moves,
        // but the fields above are still saved. Each forward move sets the indicator to step 2 and
        // shows the save text, even on moves such as page 1 to 2, where they are already set.
        if (viewPager.getCurrentItem() < fragments.size() - 1) {
            this.viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

            step1Text.setSelected(false);
            step1Icon.setSelected(false);
            step2Text.setSelected(true);
            step2Icon.setSelected(true);

            titleBar.setRightBtnText(getString(R.string.save));
        }
    }

    public String getPolicyNo() {
        return policyNo;
    }

    // Not named getUserId: Context has a getUserId() of its own with another return type.
    public String getPolicyUserId() {
        return userId;
    }

    public ConsignorInfo getConsignorInfo() {
        return consignorInfo;
    }

    /**
     * @return 下一步是否可用
     */
    public boolean isNextEnabled() {
        return nextEnabled;
    }

    /**
     * @param enabled 切换下一步是否可用
     */
    public void setNextEnabled(boolean enabled) {
        this.nextEnabled = enabled;
    }

    /**
     * Returns false only on page 0, which lets exit and onBackPressed fall through to their
     * superclass behaviour. The indicator and button text reset only when landing on page 0: going
     * from page 3 to page 2 leaves step 2 selected.
     */
    public boolean goPrevStep() {
        int previous = viewPager.getCurrentItem() - 1;

        if (previous >= 0) {
            this.viewPager.setCurrentItem(previous);

            if (previous == 0) {
                step1Text.setSelected(true);
                step1Icon.setSelected(true);
                step2Text.setSelected(false);
                step2Icon.setSelected(false);

                // Clearing the text hides the save label while the consignor page is shown.
                titleBar.setRightBtnText("");
            }
        } else {
            return false;
        }


        return true;
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);

        // Relies on fragments having been filled by initData(true).
        Fragment current = fragments.get(viewPager.getCurrentItem());
        // Only picture pages respond; on the consignor page the click does nothing beyond the
        // superclass call.
        if (current instanceof PolicyPicFragment) {
            ((PolicyPicFragment) current).showSaveDialog();
        }
    }

    @Override
    protected void exit() {
        // Closing first steps back through the pages; the activity exits only from page 0.
        if (! goPrevStep()) {
            super.exit();
        }
    }

    @Override
    public void onBackPressed() {
        if (! goPrevStep()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Paired with unregister in onDestroy under the same event name.
        EventManager.getInstance().register("collect_policy_completed", this);
    }

    @Override
    protected void onDestroy() {
        EventManager.getInstance().unregister("collect_policy_completed", this);
        super.onDestroy();
    }

    @Override
    protected void initData(boolean load) {
        super.initData(load);
        if (load) {
            // 添加所有页面
            fragments.add(createConsignorFragment());

            // The five picture pages differ only in their "pic_type" argument, and this order
            // fixes their pager positions as 1 to 5.
            fragments.add(createPicFragment("ID_CARD_FRONT"));
            fragments.add(createPicFragment("G9"));
            fragments.add(createPicFragment("COMMERCIAL_INSURANCE_BILL"));
            fragments.add(createPicFragment("COMPULSORY_INSURANCE_BILL"));
            fragments.add(createPicFragment("ENDORSEMENT_BILL"));

            this.viewPager.setAdapter(new PolicyCollectPagerAdapter(getSupportFragmentManager(), fragments));
            // The limit equals the page count (6), so every page stays created and keeps its state
            // while the user moves between steps.
            this.viewPager.setOffscreenPageLimit(fragments.size());
        }
    }

    private Fragment createConsignorFragment() {
        Bundle args = new Bundle();
        // A missing value leaves its key out of the bundle rather than storing null.
        if (consignorInfo != null) {
            args.putSerializable("consignor_info", consignorInfo);
        }
        if (! TextUtils.isEmpty(policyId)) {
            args.putString("policy_id", policyId);
        }

        return ConsignorInfoFragment.instantiate(this, ConsignorInfoFragment.class.getName(), args);
    }

    private Fragment createPicFragment(String type) {
        Bundle args = new Bundle();
        args.putString("pic_type", type);
        return PolicyPicFragment.instantiate(this, PolicyPicFragment.class.getName(), args);
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // Other event names are ignored, and data is not read.
        if ("collect_policy_completed".equals(eventName)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to every page, not just the visible one, so matching requestCode is
        // left to the pages.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Serves pages straight from the activity's fragments list. POSITION_NONE makes the pager
     * treat every page as removed on notifyDataSetChanged and instantiate it again.
     */
    static class PolicyCollectPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> items = null;

        public PolicyCollectPagerAdapter(FragmentManager fm, List<Fragment> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0 pages.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }
    }
}
