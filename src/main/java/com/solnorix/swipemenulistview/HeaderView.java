/*
 * The list header for pull-to-refresh. Its height is measured once in the constructor. It is
 * hidden or shown by changing its top padding between minus that height and 0. showProgress and
 * hideProgress swap the arrow and the progress indicator.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-down header: a tip text beside an arrow, or beside a progress while refreshing. It
 * starts hidden by a top padding of minus its own height, which SwipeMenuListView changes as the
 * list is pulled.
 */
public class HeaderView extends LinearLayout {

    /**
     * Package-private so the list can compare the pull distance with it.
     */
    int headerHeight;
    TextView tipsText;
    private ImageView arrowImage;
    private ProgressBar progressBar;

    public HeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.listview_head, this);
        tipsText = (TextView) findViewById(ResourceIds.IdResources.head_tipsTextView);
        arrowImage = (ImageView) findViewById(ResourceIds.IdResources.head_arrowImageView);
        progressBar = (ProgressBar) findViewById(ResourceIds.IdResources.head_progressBar);
        // Measured before it is attached, so its height is known in advance.
        SwipeMenuListView.measureView(this);
        headerHeight = getMeasuredHeight();
        // Example: a 60 px header gets top padding -60, so it starts fully hidden.
        onRefreshDone();
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        arrowImage.setVisibility(GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
    }

    /**
     * Shows the whole header while the refresh runs.
     */
    public void onRefreshing() {
        setPadding(0, 0, 0, 0);
    }

    public void onRefreshDone() {
        setPadding(0, -headerHeight, 0, 0);
    }
}
