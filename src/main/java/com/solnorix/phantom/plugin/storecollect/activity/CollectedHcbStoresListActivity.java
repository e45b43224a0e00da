/*
 * Shows a paged list of nearby stores, filtered by the search bar text, and opens a store's
 * details or the add-store screen. Every load goes through loadStores, which needs a known
 * location. It builds its query from the search text, the location, a page number and a fixed page
 * size of 20. The shared refreshing flag decides whether a load replaces the list from page one
 * (after a search, a pull-down or a returned add) or appends the next page (from a footer pull).
 * The same flag later picks which loading indicator to stop and whether to clear old rows.
 */
package com.solnorix.phantom.plugin.storecollect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.text.DecimalFormatUtil;
import com.solnorix.admin.commons.text.StringConcat;
import com.solnorix.host.HostService;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.bean.HcbNetWorkSimple;
import com.solnorix.phantom.plugin.storecollect.bean.HcbStoreListResponse;
import com.solnorix.phantom.plugin.storecollect.listener.SearchListener;
import com.solnorix.phantom.plugin.storecollect.request.StoreListRequest;
import com.solnorix.phantom.plugin.storecollect.view.SearchBar;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.auth.ResultMockModel;
import com.solnorix.plugincommons.location.ResultLatLonModel;
import com.solnorix.swipemenulistview.FooterRefreshListener;
import com.solnorix.swipemenulistview.HeaderRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.LogUtils;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectedHcbStoresListActivity extends BaseAdminPluginActivity implements SearchListener {

    SwipeMenuListView storeList;
    Button submitButton;
    SearchBar searchBar;

    private StoreListAdapter adapter;

    /**
     * True for a search, header refresh or reload that restarts at page one, and false for a
     * footer load that appends. It is read again when the response arrives.
     */
    private boolean refreshing;
    /**
     * One-based number of the next page a footer load requests. A search or refresh asks for page
     * one and resets this only when it succeeds, so a failed load leaves the paging of the rows
     * shown, and a failed page is requested again.
     */
    private int pageNo = 1;
    /**
     * Latitude and longitude sent with every list request; loadStores sends no request while this
     * is null.
     */
    private ResultLatLonModel location;

    @Override
    protected int getTitleResId() {
        return R.string.hcb_store_list;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.collect_hcb_store;
    }

    @Override
    protected void initViews() {
        super.initViews();
        storeList = (SwipeMenuListView) findViewById(R.id.swipemenu_listview);
        submitButton = (Button) findViewById(R.id.btn_submit);
        searchBar = (SearchBar) findViewById(R.id.sv_search_view);

        adapter = new StoreListAdapter(this, new ArrayList<HcbNetWorkSimple>());
        storeList.setAdapter(adapter);

        searchBar.setSearchListener(this);
        // Takes the location the host already has, which may be null until requestLocation fills
        // it.
        location = HostServiceClient.getInstance().getLatLon();
    }

    @Override
    protected void initData(boolean load) {
        super.initData(load);
        if (load) {
            if (location == null) {
                // The location arrives asynchronously and the callback only stores it. The load
                // below therefore still shows the location toast if the callback has not run yet,
                // and a later search or refresh then uses the stored location.
                requestLocation();
            }
            loadStores();
        }
    }

    public void requestLocation() {
        HostServiceClient.getInstance().requestLocation(new HostService.Callback() {
            @Override
            public void onData(String data) {
                ResultMockModel mockModel = JsonHelper.getInstance().fromJson(data, ResultMockModel.class);
                // The host's reply wraps the coordinates as a JSON string inside its data field,
                // so it is parsed twice: first the wrapper, then that data as the coordinate
                // model.
                location = JsonHelper.getInstance().fromJson(mockModel.getData(), ResultLatLonModel.class);
            }
        });
    }

    @Override
    public void onSearch(String keyword) {
        refreshing = true;
        loadStores();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the bar first is what makes this reload unfiltered, since onSearch ignores its
        // argument.
        searchBar.setSearchText("");
        onSearch("");
    }

    @Override
    public void onClear() {
        LogUtils.logMessage("doClear");
    }

    private void loadStores() {
        if (location != null) {
            new StoreListRequest(this, buildParams()) {
                @Override
                public void onSuccess(HcbStoreListResponse response) {
                    super.onSuccess(response);
                    // Example: a refresh fetches page 1 and sets the next page to 2; a footer load
                    // of page 2 then sets it to 3.
                    pageNo = refreshing ? 2 : pageNo + 1;
                    finishRefresh();
                    renderStores(response);
                }

                @Override
                public void onFailure(WlqqTaskResult.Status status, String message) {
                    super.onFailure(status, message);
                    finishRefresh();
                }

                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    finishRefresh();
                }
            }.execute();
        } else {
            showToast(R.string.toast_hcb_location);
        }
    }

    private void finishRefresh() {
        if (refreshing) {
            storeList.collapseHeader();
        } else {
            storeList.finishFooterLoading();
        }
    }

    private void renderStores(HcbStoreListResponse response) {
        if (refreshing) {
            adapter.clear();
            // Re-enabled on every successful refresh, because a previous short page may have
            // turned it off; the checks below can disable it again.
            storeList.setRefreshFooterEnable(true);
        }
        List<HcbNetWorkSimple> items = response.datas;
        if (CollectionUtils.isEmpty(items)) {
            storeList.setRefreshFooterEnable(false);
        } else {
            adapter.addItems(items);
            // A page shorter than the page size of 20 is taken as the last, so the footer is
            // turned off. With 35 stores, page one fills 20 rows, and page two adds 15 and
            // disables the footer.
            if (items.size() < 20) {
                storeList.setRefreshFooterEnable(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Checked after appending, so the empty message shows only when no rows remain at all, not
        // merely when a later page comes back empty.
        if (adapter.isEmpty()) {
            storeList.setEmpty(getString(R.string.no_data));
        }
    }

    private Map<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        String searchKey = searchBar.getSearchText();
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("keyword", searchKey);
        }
        // Reached only from loadStores after its null check on location.
        params.put("lng", location.getLon());
        params.put("lat", location.getLat());
        // Page one for any refreshing load regardless of pageNo; otherwise the next page recorded
        // by the last successful load.
        params.put("pn", refreshing ? 1 : pageNo);
        params.put("ps", 20);
        return params;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddStore();
            }
        });
        storeList.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                refreshing = true;
                loadStores();
            }
        });
        storeList.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                refreshing = false;
                loadStores();
            }
        });
        storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row id, cast to int, as the adapter index rather than the position
                // argument.
                HcbNetWorkSimple item = (HcbNetWorkSimple) adapter.getItem((int) id);
                openDetail(item);
            }
        });
    }

    private void openDetail(HcbNetWorkSimple item) {
        Intent intent = new Intent(this, HcbStoreDetailActivity.class);
        intent.putExtra("extra_hcb_network_id", item.id);
        startActivity(intent);
    }

    private void openAddStore() {
        Intent intent = new Intent(this, AddHcbStoreActivity.class);
        // Request code 16 is matched in onActivityResult, where only RESULT_OK with that code
        // triggers a reload.
        startActivityForResult(intent, 16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            // Reloads from page one so the new store can appear. The argument is ignored, so the
            // current search text still applies.
            onSearch("");
        }
    }

    static class StoreListAdapter extends BaseListAdapter<HcbNetWorkSimple> {

        public StoreListAdapter(Context context, ArrayList<HcbNetWorkSimple> items) {
            super(context, R.layout.hcb_store_item, items);
        }

        @Override
        public View bindView(int position, View view, BaseListAdapter<HcbNetWorkSimple>.ViewHolder holder) {
            TextView storeName = (TextView) holder.findView(R.id.tv_store_name);
            TextView storeAddress = (TextView) holder.findView(R.id.tv_store_address);
            HcbNetWorkSimple item = items.get(position);
            storeName.setText(item.name);
            // Puts the formatted distance and the address on one line, separated by three spaces.
            storeAddress.setText(StringConcat.concat(formatDistance(item.distance), "   ", item.address));
            return view;
        }

        private String formatDistance(double distance) {
            // A distance of exactly 1000 already takes the kilometre branch and unit; anything
            // below keeps the metre unit with the plain format.
            if (distance >= 1000) {
                return DecimalFormatUtil.formatInThousands(distance)
                        + context.getString(R.string.unit_kilo_metre);
            } else {
                return DecimalFormatUtil.format(distance)
                        + context.getString(R.string.unit_metre);
            }
        }
    }
}
