/*
 * Shows a paged list of policy orders, filtered by the status string passed in the fragment
 * arguments. The adapter and views are set up on inflation. Pull-down, pull-up and item-click
 * listeners are attached once the fragment is lazily loaded, and initData sets the pager and
 * fetches the first page. Every fetch goes through loadOrders, which either replaces or appends
 * rows. While the view exists, a collect_policy_completed event from EventManager triggers a fresh
 * reload. Only the 100_NOT_FINISH status shows row arrows and opens the collection screen when a
 * row is tapped.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.SafeItemClickListener;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.PolicyCollectActivity;
import com.solnorix.phantom.plugin.storecollect.activity.policy.adapter.PolicyRecordAdapter;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyOrderInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.ListInsuranceInfoRequest;
import com.solnorix.phantom.plugin.storecollect.util.EventListener;
import com.solnorix.phantom.plugin.storecollect.util.EventManager;
import com.solnorix.plugin.admin.commons.fragment2.BaseLazyFragment;
import com.solnorix.swipemenulistview.FooterRefreshListener;
import com.solnorix.swipemenulistview.HeaderRefreshListener;
import com.solnorix.swipemenulistview.Pager;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PolicyListFragment extends BaseLazyFragment implements EventListener {


    PolicyRecordAdapter<PolicyOrderInfo> adapter;
    SwipeMenuListView listView;
    TextView emptyView;

    /**
     * This default is overwritten in onContentInflated by the policy_status argument. The fragment
     * must be created with arguments, and a missing key yields null rather than this value.
     */
    private String status = "100_NOT_FINISH";

    @Override
    public int getLayoutId() {
        return R.layout.fgt_policy_collected_list;
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        status = getArguments().getString("policy_status");
        listView = (SwipeMenuListView) view.findViewById(R.id.lv_list_view);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_data);
        // The adapter starts with no items and always shows order numbers and call buttons. Rows
        // arrive only through replaceItems or addItems in loadOrders.
        adapter = new PolicyRecordAdapter<>(getActivity(), true, true, null);
        // Arrows mark the rows that can be tapped, matching the item-click rule in onLazyLoaded.
        adapter.setShowArrow("100_NOT_FINISH".equals(this.status));
        listView.setAdapter(adapter);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventManager.getInstance().register("collect_policy_completed", this);
    }

    @Override
    protected void onLazyLoaded() {
        super.onLazyLoaded();
        listView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                loadOrders(true);
            }
        });
        listView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                loadOrders(false);
            }
        });
        listView.setOnItemClickListener(new SafeItemClickListener() {
            @Override
            public void onSafeItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only unfinished policies open the collection flow; taps on other statuses do
                // nothing.
                if ("100_NOT_FINISH".equals(status)) {
                    PolicyOrderInfo policyOrderInfo = adapter.getItems().get((int) id);
                    PolicyCollectActivity.startWithPolicyId(getActivity(), policyOrderInfo.id);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Unregisters this fragment so that later events no longer reach its list view.
        EventManager.getInstance().unregister("collect_policy_completed", this);
        super.onDestroyView();

    }

    @Override
    protected void initData() {
        // The pager must be set before the first loadOrders, because each request builds its
        // params from the list view's getRequestParams.
        this.listView.setPage(new Pager(0, 20, "pageNum", "pageSize"));
        this.loadOrders(true);
    }

    /**
     * refresh true comes from the first load, pull-down or the completion event, and replaces the
     * rows. refresh false comes from pull-up and appends. Each call adds the status filter to the
     * list view's params.
     */
    private void loadOrders(boolean refresh) {
        Map<String, Object> params = this.listView.getRequestParams(refresh);
        params.put("status", status);
        new ListInsuranceInfoRequest(getActivity(), params) {
            @Override
            public void onSuccess(List<PolicyOrderInfo> policyOrderInfos) {
                super.onSuccess(policyOrderInfos);
                // A null result is treated as an empty page, so size() below works and a refresh
                // shows the empty view.
                if (policyOrderInfos == null) {
                    policyOrderInfos = new ArrayList<>(0);
                }
                if (refresh) {
                    adapter.replaceItems(policyOrderInfos);
                    // An earlier short page turned load-more off; loadPage turns it off again if
                    // this one is short too.
                    listView.setRefreshFooterEnable(true);
                    if (CollectionUtils.isEmpty(policyOrderInfos)) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                    }
                } else {
                    adapter.addItems(policyOrderInfos);
                }
                // Runs in both branches after the adapter is updated, passing the count received
                // (0 for a null result).
                listView.loadPage(policyOrderInfos.size(), refresh);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On a server error no rows change; closing both indicators keeps neither the
                // header nor the footer stuck in its loading state.
                listView.collapseHeader();
                listView.finishFooterLoading();
            }

            @Override
            public void onFailure(WlqqTaskResult.Status status, String errorMsg) {
                super.onFailure(status, errorMsg);
                // Same cleanup as onError, here for a failed request.
                listView.collapseHeader();
                listView.finishFooterLoading();
            }
        }.execute();
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(String type, Object info) {
        // Events of any other type are ignored.
        if ("collect_policy_completed".equals(type)) {
            // 保单采集完成，刷新列表
            loadOrders(true);
        }
    }
}
