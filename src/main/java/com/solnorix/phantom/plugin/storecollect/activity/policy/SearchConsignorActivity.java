/*
 * Looks up consignors by mobile number. A query from the search bar is checked with
 * MobileValidator; a valid number is added to the search history and sent as a BindMobileRequest,
 * whose result list replaces the adapter's items. Tapping a history entry reruns that search
 * without validation. Tapping a result starts PolicyCollectActivity with that consignor.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solnorix.admin.commons.result.CallbackResult;
import com.solnorix.admin.commons.result.ResultListener;
import com.solnorix.admin.commons.listener.SafeItemClickListener;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.adapter.PolicyRecordAdapter;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.phantom.plugin.storecollect.listener.SearchListener;
import com.solnorix.phantom.plugin.storecollect.request.BindMobileRequest;
import com.solnorix.phantom.plugin.storecollect.view.SearchBar;
import com.solnorix.phantom.plugin.storecollect.view.SearchHistoryView;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.validator.MobileValidator;

import java.util.ArrayList;
import java.util.List;

public class SearchConsignorActivity extends BaseAdminPluginActivity {
    PolicyRecordAdapter<ConsignorInfo> resultAdapter;

    SearchBar searchBar;

    SearchHistoryView searchHistory;

    SwipeMenuListView resultList;

    @Override
    protected int getTitleResId() {
        return R.string.title_search_consignor;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_search_consignor;
    }

    @Override
    protected void initViews() {
        super.initViews();
        searchBar = (SearchBar) findViewById(R.id.view_search_bar);
        searchHistory = (SearchHistoryView) findViewById(R.id.view_search_history);
        resultList = (SwipeMenuListView) findViewById(R.id.lv_list_view);

        // The result adapter is created empty; each search response replaces its items wholesale.
        resultAdapter = new PolicyRecordAdapter<>(this, false, false, null);
        resultAdapter.setShowArrow(true);
        resultList.setAdapter(resultAdapter);
    }

    @Override
    protected void initData(boolean load) {
        super.initData(load);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        searchBar.setSearchListener(new SearchListener() {
            @Override
            public void onSearch(String query) {
                // Empty input is silently ignored; a non-empty invalid number shows an error toast
                // and is neither stored in history nor searched.
                if (! TextUtils.isEmpty(query)) {
                    // 校验手机号码
                    if (MobileValidator.isValid(query)) {
                        searchHistory.addHistory(query);

                        // Called through the outer class because SearchListener declares its own
                        // onSearch, which would otherwise be called instead.
                        SearchConsignorActivity.this.onSearch(query);
                    } else {
                        SearchConsignorActivity.this.showToast(R.string.input_mobile_error);
                    }
                }
            }

            @Override
            public void onClear() {
                // no op
            }
        });

        resultList.setOnItemClickListener(new SafeItemClickListener() {
            @Override
            public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's id, not its position, is used as the index into the adapter's
                // items.
                ConsignorInfo info = resultAdapter.getItems().get((int) id);
                PolicyCollectActivity.startWithConsignor(SearchConsignorActivity.this, info);
            }
        });

        searchHistory.setItemClickCallback(new ResultListener<String>() {
            @Override
            public void onResult(CallbackResult<String> data) {
                // Re-adds the tapped entry and searches it directly, without MobileValidator.
                searchHistory.addHistory(data.data);

                onSearch(data.data);
            }
        });
    }

    /**
     * Each call sends a new request, and every response replaces the whole list, so the last
     * response to arrive is what stays shown.
     */
    private void onSearch(String mobile) {
        new BindMobileRequest(this, mobile) {
            @Override
            public void onSuccess(List<ConsignorInfo> data) {
                onConsignorsLoaded(data);
            }

            public void onConsignorsLoaded(List<ConsignorInfo> list) {
                // Runs the request's own onSuccess first; a null list then becomes an empty one,
                // so the adapter is cleared instead of being given null.
                super.onSuccess(list);

                if (list == null) {
                    list = new ArrayList<>(0);
                }

                resultAdapter.replaceItems(list);
            }
        }.execute();
    }
}
