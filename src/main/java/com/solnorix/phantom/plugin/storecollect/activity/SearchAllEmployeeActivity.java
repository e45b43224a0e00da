/*
 * Lets the user search employees by keyword and returns the tapped one to the caller. SearchBar
 * reports keywords through SearchListener, and onSearch sets the searching flag and sends an
 * EmployeeSearchRequest. When the results arrive, they replace the list. A tap puts the chosen
 * EmployeeInfo under the "data" extra of the launching intent and finishes with RESULT_OK, which
 * EditHcbStoreActivity reads for its manager and contact pickers.
 */
package com.solnorix.phantom.plugin.storecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.text.StringConcat;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfo;
import com.solnorix.phantom.plugin.storecollect.listener.SearchListener;
import com.solnorix.phantom.plugin.storecollect.request.EmployeeSearchRequest;
import com.solnorix.phantom.plugin.storecollect.view.SearchBar;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAllEmployeeActivity extends BaseAdminPluginActivity implements SearchListener {

    SearchBar searchBar;
    SwipeMenuListView listView;

    private EmployeeAdapter adapter;
    /**
     * Set before every search and never cleared here, so once it is true each result list replaces
     * the previous one in showResults.
     */
    private boolean searching;

    @Override
    protected int getTitleResId() {
        return R.string.search_employee;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.search_all_employee;
    }

    @Override
    protected void initViews() {
        super.initViews();

        searchBar = (SearchBar) findViewById(R.id.search_view);
        listView = (SwipeMenuListView) findViewById(R.id.lv_list_view);
        searchBar.setSearchListener(this);
        adapter = new EmployeeAdapter(this, new ArrayList<EmployeeInfo>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the item up by the row id cast to int, not by position.
                EmployeeInfo employeeInfo = (EmployeeInfo) adapter.getItem((int) id);
                // Reuses the launching intent as the result, adding the serializable employee
                // under "data".
                Intent intent = getIntent().putExtra("data", employeeInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onSearch(String keyWords) {
        searching = true;
        searchEmployees(keyWords);
    }

    @Override
    public void onClear() {
        // Clearing the search box only logs; the current results stay on screen.
        LogUtils.logMessage("doClear");
    }

    void searchEmployees(String keyWords) {
        EmployeeSearchRequest.KeywordParams keywordParams = new EmployeeSearchRequest.KeywordParams();
        Map<String, Object> params = keywordParams.buildParams(keyWords);

        // onSuccess forwards to handleEmployees, which runs the base handling before showing the
        // list.
        new EmployeeSearchRequest(this, params) {
            @Override
            public void onSuccess(List<EmployeeInfo> result) {
                handleEmployees(result);
            }

            public void handleEmployees(List<EmployeeInfo> employeeList) {
                super.onSuccess(employeeList);
                showResults(employeeList);
            }
        }.execute();
    }

    private void showResults(List<EmployeeInfo> results) {
        // With searching set, old rows are cleared so the new results replace them instead of
        // being appended.
        if (searching) {
            adapter.clear();
        }
        adapter.addItems(results);
    }

    /**
     * A static nested adapter, since it needs nothing from the activity. Each row shows name(work
     * number) and the employee's organization path.
     */
    public static class EmployeeAdapter extends BaseListAdapter<EmployeeInfo> {

        public EmployeeAdapter(Context context, List<EmployeeInfo> items) {
            super(context, R.layout.search_all_employee_item, items);
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            TextView infoTextView = (TextView) holder.findView(R.id.tv_employee_info);
            TextView orgTextView = (TextView) holder.findView(R.id.tv_org_short_name);
            EmployeeInfo info = items.get(position);
            infoTextView.setText(StringConcat.concat(info.name, "(", info.workNo, ")"));
            orgTextView.setText(info.organizationPath);
            return convertView;
        }
    }

}
