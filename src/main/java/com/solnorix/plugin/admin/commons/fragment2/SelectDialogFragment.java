/*
 * Shows a bottom-anchored, full-screen dialog that lets the user walk a tree of choices supplied
 * by a SelectCallback. Once the view exists it asks the callback for the first page. The initial
 * load, a tap on an item and the return-to-parent link each show a spinner and hand the answer to
 * onDataLoaded. That method fills the grid, title and buttons and remembers the page's parent in
 * selectedItem. Confirm passes selectedItem to the callback; cancel, an outside tap when
 * cancelable, or an empty or failed page close the dialog.
 */
package com.solnorix.plugin.admin.commons.fragment2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.admin.commons.listener.SafeItemClickListener;
import com.solnorix.admin.commons.result.CallbackResult;
import com.solnorix.admin.commons.result.ResultListener;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.adapter.SelectAdapter;
import com.solnorix.plugin.admin.commons.bean.PageResult;
import com.solnorix.plugin.admin.commons.bean.SelectableItem;
import com.solnorix.plugin.admin.commons.callback.SelectCallback;
import com.solnorix.plugincommons.widget.WrapHeightGridView;
import com.solnorix.utils.collections.CollectionUtils;

/**
 * The lint check is suppressed because the fragment receives its column count and callback through
 * a non-default constructor rather than through arguments.
 */
@SuppressLint("ValidFragment")
public class SelectDialogFragment<T extends SelectableItem> extends DialogFragment {
    private RelativeLayout containerLayout;
    private ImageView loadingView;
    private TextView titleView;
    private WrapHeightGridView gridView;
    private TextView returnParentView;
    private Button confirmButton;
    private Button cancelButton;
    private SelectAdapter<T> adapter;

    /**
     * Number of grid columns, applied to the grid in onViewCreated.
     */
    private int columnCount = 1;
    private SelectCallback<T> callback;
    /**
     * Holds the parent of the page now shown (result.data.parent), not a tapped cell; confirm and
     * the return link pass it to the callback. It is null until the first page arrives.
     */
    private T selectedItem;

    @SuppressLint("ValidFragment")
    public SelectDialogFragment(int columnCount, SelectCallback<T> callback) {
        setCallback(callback);
        this.columnCount = columnCount;
    }

    private void setCallback(SelectCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog exists: BOTTOM gravity, match-parent size and a
        // transparent background let the inflated layout fill the screen without the default
        // dialog frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.LayoutIds.layout_select_fragment, container, false);

        containerLayout = (RelativeLayout) view.findViewById(ResourceIds.IdRes.rl_container);
        loadingView = (ImageView) view.findViewById(ResourceIds.IdRes.iv_loading);
        titleView = (TextView) view.findViewById(ResourceIds.IdRes.tv_title);
        gridView = (WrapHeightGridView) view.findViewById(ResourceIds.IdRes.gridview);
        returnParentView = (TextView) view.findViewById(ResourceIds.IdRes.tv_return_parent);
        confirmButton = (Button) view.findViewById(ResourceIds.IdRes.btn_confirm);
        cancelButton = (Button) view.findViewById(ResourceIds.IdRes.btn_cancel);
        // Requested in onCreateView because window features must be set before the dialog's
        // content is added, which happens after this returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView.setNumColumns(columnCount);
        // The adapter is created here, so the click handlers and onDataLoaded depend on
        // onViewCreated having run.
        gridView.setAdapter(adapter = new SelectAdapter<>(getActivity(), ResourceIds.LayoutIds.item_select));

        bindClickListeners();

        // The spinner shows before the request because the callback may answer later; onDataLoaded
        // hides it.
        showLoading();
        callback.loadItems(new ResultListener<PageResult<T>>() {
            @Override
            public void onResult(CallbackResult<PageResult<T>> result) {
                onDataLoaded(result);
            }
        });
    }

    private void bindClickListeners() {
        returnParentView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showLoading();
                // Sends the current page's parent so the callback can load the level above it.
                callback.loadParent(selectedItem, new ResultListener<PageResult<T>>() {
                    @Override
                    public void onResult(CallbackResult<PageResult<T>> result) {
                        onDataLoaded(result);
                    }
                });
            }
        });

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Confirms the parent of the page now shown; tapping a grid cell calls select
                // instead.
                callback.confirm(selectedItem);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                callback.cancel();
                dismiss();
            }
        });

        containerLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Outside taps respect setCancelable; dismissing leads to onDismiss, which calls
                // the callback's cancel.
                if (isCancelable()) {
                    dismiss();
                }
            }
        });

        gridView.setOnItemClickListener(new SafeItemClickListener() {
            @Override
            public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
                showLoading();
                // The row id, cast to int, is used as an index into the adapter's item list, so
                // ids must equal positions.
                callback.select(adapter.getItems().get((int) id), new ResultListener<PageResult<T>>() {
                    @Override
                    public void onResult(CallbackResult<PageResult<T>> result) {
                        onDataLoaded(result);
                    }
                });
            }
        });
    }

    private void showLoading() {
        gridView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Spins the icon one full turn about its centre every 500 ms until hideLoading clears it;
        // the grid is made INVISIBLE rather than GONE so it keeps its space in the layout.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        loadingView.setAnimation(rotateAnimation);
    }

    private void hideLoading() {
        gridView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing are caught and printed, so callers can dismiss without
        // guarding against them.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDataLoaded(CallbackResult<PageResult<T>> result) {
        // Results that arrive after the fragment is removed or detached are dropped.
        if (isAdded()) {
            hideLoading();

            // A page is used only if the call succeeded and carries at least one item; a
            // successful but empty page closes the dialog just as a failure does.
            if (result != null && result.success && result.data != null && !CollectionUtils.isEmpty(result.data.items)) {
                adapter.replaceItems(result.data.items);

                titleView.setText(result.data.title);
                // A null parent marks the top level, so the return link is hidden; confirmable
                // lets the data source decide whether the current level can be chosen.
                returnParentView.setVisibility(result.data.parent == null ? View.GONE : View.VISIBLE);
                confirmButton.setVisibility(result.data.confirmable ? View.VISIBLE : View.GONE);
                // Stored last; it is the value that the next confirm or return-link click sends.
                selectedItem = result.data.parent;
            } else {
                // Cancel is called directly, then dismiss leads to onDismiss, which calls cancel
                // again.
                callback.cancel();
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is null only if null was passed to the constructor.
        if (callback != null) {
            callback.cancel();
        }
    }
}
