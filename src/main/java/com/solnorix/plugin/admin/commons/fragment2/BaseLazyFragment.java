/*
 * Defers inflating a fragment's real layout until its view exists and it is visible. onCreateView
 * returns a FrameLayout holder with an optional header. lazyLoad is called from there and from
 * every visibility change; once per view it swaps the inflated content into the holder, then runs
 * onContentInflated, onLazyLoaded and initData in that order. Three flags shared by these methods
 * gate the load.
 */
package com.solnorix.plugin.admin.commons.fragment2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solnorix.utils.LogUtils;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * Kept across view recreation: createRootLayout builds it once, so a later onCreateView
     * returns the same instance.
     */
    private ViewGroup rootLayout;
    /**
     * Inflated at most once per fragment instance; later loads reuse it.
     */
    private View contentView;
    private String logTag = getClass().getName();

    /**
     * Visible until a visibility hint or a hidden change says otherwise, as for a fragment added
     * directly by a transaction; a pager hides its other pages before their views are created.
     */
    private boolean isVisibleToUser = true;

    /**
     * Set in onCreateView and never cleared here; lazyLoad does nothing before it is true.
     */
    private boolean viewReady;

    /**
     * Cleared by the first load so that later visibility toggles do not reload.
     */
    private boolean needsLoad = true;


    /**
     * The container Layout of the lazy loading layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logWarning("BaseLazyFragment", "onCreateView  " + logTag);
        // Re-arming here makes the hooks and initData run again after the view is recreated, even
        // though contentView is reused rather than inflated again.
        needsLoad = true;
        viewReady = true;
        ViewGroup root = createRootLayout();
        // Loads at once only if the fragment is visible; otherwise the load waits for onVisible.
        lazyLoad();
        return root;

    }

    private ViewGroup createRootLayout() {
        if (rootLayout == null) {
            rootLayout = new FrameLayout(getActivity());
            // The header stays in the holder only until content arrives, because inflateContent
            // removes all children before adding the content.
            ViewGroup header = createHeaderView();
            if (header != null) {
                rootLayout.addView(header);
            }
        }
        return rootLayout;
    }

    protected ViewGroup createHeaderView() {
        return null;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the state back from super rather than the argument; becoming visible is what
        // starts a deferred load through onVisible.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * Overrides must call super, or a deferred load never runs when the fragment becomes visible.
     */
    protected void onVisible() {
        lazyLoad();

    }

    protected void onInvisible() {

    }


    @Override
    public final void onResume() {
        super.onResume();
    }


    // Inflates and initializes the content once, when the view exists and is visible.
    private void lazyLoad() {
        // Example: a pager page gets setUserVisibleHint(false) before its view exists, so
        // onCreateView skips the load; when it is swiped in, the hint turns true and this check
        // passes once.
        if (viewReady && this.isVisibleToUser && needsLoad) {

            LogUtils.logWarning("BaseLazyFragment", "lazyLoad " + logTag);
            // Cleared before the hooks run, so a visibility change raised while they run cannot
            // start a second load.
            needsLoad = false;
            inflateContent();
            onContentInflated(contentView);
            onLazyLoaded();
            initData();

        }
    }

    private void inflateContent() {
        LogUtils.logWarning("BaseLazyFragment", "lazyInflatRealViewsIfNeeded " + logTag);
        if (contentView == null) {
            // Inflated without a parent, so the content gets its match-parent params only when it
            // is added to the holder.
            contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
            rootLayout.removeAllViews();
            rootLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        }
    }

    protected void onContentInflated(View view) {

    }

    protected void onLazyLoaded() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public abstract int getLayoutId();

    protected abstract void initData();
}
