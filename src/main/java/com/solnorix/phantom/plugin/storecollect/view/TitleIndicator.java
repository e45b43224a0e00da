/*
 * A strip of equal-width tab titles drawn over a ViewPager, with an underline under the tab whose
 * page is showing. init builds one TextView per TabInfo and marks the start tab. The caller then
 * forwards the pager's scroll to onScrolled, which stores it and redraws, and page changes to
 * onSwitched, which moves the selected state. onDraw maps the stored scroll onto the tab strip, so
 * the line slides between tabs during a swipe.
 */
package com.solnorix.phantom.plugin.storecollect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.phantom.plugin.storecollect.R;

import java.util.List;

/**
 * Tab titles over a ViewPager. The selected tab is marked as selected and underlined; the line
 * follows the pager's scroll, and a tap on a tab shows its page.
 */
public class TitleIndicator extends LinearLayout {

    private final Paint linePaint = new Paint();
    private ViewPager pager;
    /**
     * Last pager scroll in pixels from onScrolled; it stays 0 until the first call.
     */
    private int scrollPx;

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, so without this the underline would never be
        // drawn.
        setWillNotDraw(false);
        linePaint.setColor(getResources().getColor(R.color.ac7));
    }

    public void init(int start, List<TabInfo> tabs, ViewPager pager) {
        this.pager = pager;
        // Drops the tabs of an earlier init, so init can be called again with a new tab list.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).name);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the pager field at tap time, so a later init with another pager is
                    // what the tap drives.
                    TitleIndicator.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the width, which is what
            // onDraw assumes when it divides the width by the child count.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Sets the selected state, which the color state list can use for the start tab's text
        // color.
        onSwitched(start);
    }

    /**
     * @param px the pager's scroll in pixels, one page width plus margin per page
     */
    public void onScrolled(int px) {
        scrollPx = px;
        invalidate();
    }

    public void onSwitched(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || pager == null) {
            return;
        }
        // Traced: 3 tabs in 900 px give tabWidth 300; a 1080 px pager with no margin gives
        // pageWidth 1080; scrollPx 1620 (halfway between pages 1 and 2) gives left = 1620 * 300 /
        // 1080 = 450.
        int tabWidth = getWidth() / getChildCount();
        int pageWidth = pager.getWidth() + pager.getPageMargin();
        // Before the pager is laid out its width is 0, so the line is placed from the current item
        // instead of dividing by zero.
        int left = pageWidth > 0 ? scrollPx * tabWidth / pageWidth : pager.getCurrentItem() * tabWidth;
        // The line is 4 px tall and sits on the bottom edge of the strip.
        canvas.drawRect(left, getHeight() - 4, left + tabWidth, getHeight(), linePaint);
    }

    public static class TabInfo {
        public int id;
        public String name;
        public Class<? extends Fragment> fragmentClass;
        /**
         * The page the pager shows for this tab, set by the pager adapter.
         */
        public Fragment fragment;

        public TabInfo(int id, String name, Class<? extends Fragment> fragmentClass) {
            this.id = id;
            this.name = name;
            this.fragmentClass = fragmentClass;
        }
    }
}
