/*
 * Shows recent search terms in a grid and stores them as one comma-joined string under
 * "search_history" in the "policy" preferences. On creation it loads the stored terms and hides
 * itself when there are none. addHistory moves a term to the front, keeps at most three, rewrites
 * the string and shows the view. The delete icon clears both the adapter and the stored string and
 * hides the view, and tapping a term hands it to the item click callback as a successful result.
 */
package com.solnorix.phantom.plugin.storecollect.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.result.CallbackResult;
import com.solnorix.admin.commons.result.ResultListener;
import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.admin.commons.listener.SafeItemClickListener;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.plugincommons.widget.WrapHeightGridView;
import com.solnorix.utils.io.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SearchHistoryView extends LinearLayout {

    /**
     * Filled from preferences in initView and replaced whole by addHistory.
     */
    private HistoryAdapter adapter;
    /**
     * Optional; a tap is ignored while it is null.
     */
    private ResultListener<String> itemClickCallback;

    public SearchHistoryView(Context context) {
        super(context);
        initView();
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor ends here, so each instance loads stored history once.
     */
    private void initView() {
        // Inflated without a parent and then added full width with wrapped height.
        View view = View.inflate(getContext(), R.layout.view_search_history_of_consignor, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        WrapHeightGridView gridView = (WrapHeightGridView) view.findViewById(R.id.gv_data);
        gridView.setAdapter(adapter = new HistoryAdapter(getContext()));
        // A transparent selector removes the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter.addItems(getHistorySearchData());
        // Hides the whole view when nothing is stored.
        if (adapter.getItems().isEmpty()) {
            setVisibility(GONE);
        }
        view.findViewById(R.id.iv_del).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                adapter.clear();
                // Stores an empty string, which getHistorySearchData reads as no history.
                getPreferencesAction().putString("search_history", "");
                setVisibility(GONE);
            }
        });
        gridView.setOnItemClickListener(new SafeItemClickListener() {
            @Override
            public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != itemClickCallback) {
                    // Looks the term up in the adapter's items by the row id cast to int.
                    itemClickCallback.onResult(new CallbackResult<String>(true,
                            adapter.getItems().get((int) id)));
                }
            }
        });
    }

    public void setItemClickCallback(ResultListener<String> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Splits the stored string on commas; a null or empty value gives an empty list.
     */
    private List<String> getHistorySearchData() {
        List<String> strings = new ArrayList<>();
        String str = getPreferencesAction().getString("search_history");
        if (!TextUtils.isEmpty(str)) {
            strings.addAll(Arrays.asList(str.split(",")));
        }
        return strings;
    }

    /**
     * 添加历史
     */
    public void addHistory(String name) {
        // Null or empty names are ignored and nothing is stored.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Starts from the stored string rather than from the adapter's items.
        List<String> list = getHistorySearchData();
        // Removes the first equal entry so the name moves to the front instead of appearing twice.
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            if (s.equals(name)) {
                iterator.remove();
                break;
            }
        }
        // Caps the list at three after insertion. With "a,b,c" stored, adding "d" drops "c" and
        // stores "d,a,b"; adding "b" removes "b" first, leaves two entries, and stores "b,a,c".
        if (list.size() >= 3) {
            list.remove(list.size() - 1);
        }
        list.add(0, name);
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            sb.append(s).append(",");
        }
        String joined = sb.toString();
        // Cuts the trailing comma. The list always holds the new name here, so joined is never
        // empty.
        getPreferencesAction().putString("search_history", joined.substring(0, joined.length() - ",".length()));
        // The adapter gets the same ordered list that was just stored.
        adapter.replaceItems(list);
        setVisibility(VISIBLE);
    }

    /**
     * Opens the "policy" preferences on each call; readers and writers here all use the
     * "search_history" key.
     */
    public Prefs.PrefsHandle getPreferencesAction() {
        return Prefs.open(getContext(), "policy");
    }

    /**
     * Grid adapter that binds each stored term as the text of its row.
     */
    static class HistoryAdapter extends BaseListAdapter<String> {

        public HistoryAdapter(Context context) {
            super(context, R.layout.item_search_hostory, null);
        }

        @Override
        public View bindView(int position, View convertView, BaseListAdapter<String>.ViewHolder holder) {
            TextView textView = (TextView) holder.findView(R.id.tv_content);
            // Shows the term at this position in the row's text view.
            textView.setText(items.get(position));
            return convertView;
        }
    }

}
