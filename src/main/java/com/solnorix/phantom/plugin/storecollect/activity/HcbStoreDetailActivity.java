/*
 * Shows one store fetched by id. The id comes from the launching intent, initData requests the
 * detail, and updateViews fills the labels and contact list, or closes the screen if no detail
 * came back. Phone numbers are shown masked through PrivacyUtils, while the call buttons dial the
 * unmasked number. The title bar's edit button hands the loaded detail to UpdateHcbStoreActivity
 * under the extra that screen reads.
 */
package com.solnorix.phantom.plugin.storecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfoSimple;
import com.solnorix.phantom.plugin.storecollect.bean.HcbStoreDetail;
import com.solnorix.phantom.plugin.storecollect.request.StoreDetailRequest;
import com.solnorix.phantom.plugin.storecollect.util.PrivacyUtils;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.date.DateUtils;

import java.util.List;
import java.util.Map;

public class HcbStoreDetailActivity extends BaseAdminPluginActivity {

    /**
     * storeId is set from the intent and is -1 when the extra is absent. detail stays null until
     * the request succeeds, and the edit and call handlers check for that.
     */
    private long storeId;
    private HcbStoreDetail detail;

    TextView nameText;
    TextView updateTimeText;
    TextView cityText;
    TextView organizationText;
    TextView addressText;
    TextView managerText;
    ImageButton callButton;
    TextView contactText;
    ListView contactList;


    @Override
    protected int getTitleResId() {
        return R.string.hcb_store_detail;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hcb_store_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameText = (TextView) findViewById(R.id.tv_store_name);
        // The right title button becomes the edit entry, handled in onRightBtnClick.
        titleBar.setRightBtnText(getString(R.string.edit));
        updateTimeText = (TextView) findViewById(R.id.tv_update_time);
        addressText = (TextView) findViewById(R.id.tv_store_address);
        managerText = (TextView) findViewById(R.id.tv_store_manager);
        callButton = (ImageButton) findViewById(R.id.imgbtn_call);
        contactText = (TextView) findViewById(R.id.tv_store_contact);
        cityText = (TextView) findViewById(R.id.tv_location_city);
        organizationText = (TextView) findViewById(R.id.tv_organization);
        contactList = (ListView) findViewById(R.id.lv_contact);
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // Clicks are ignored until the detail has loaded.
        if (detail != null) {
            Intent intent = new Intent(this, UpdateHcbStoreActivity.class);
            intent.putExtra("extra_hcb_network", detail);
            startActivity(intent);
        }
    }

    @Override
    protected void initData(boolean load) {
        super.initData(load);

        StoreDetailRequest.StoreDetailParams params = new StoreDetailRequest.StoreDetailParams();
        Map<String, Object> paramsMap = params.buildParams(storeId);

        // onSuccess delegates to handleDetail, which runs the base handling, stores the detail on
        // the activity and then redraws.
        new StoreDetailRequest(this, paramsMap) {
            @Override
            public void onSuccess(HcbStoreDetail result) {
                handleDetail(result);
            }

            public void handleDetail(HcbStoreDetail detail) {
                super.onSuccess(detail);
                HcbStoreDetailActivity.this.detail = detail;
                updateViews();
            }
        }.execute();
    }

    private void updateViews() {
        if (detail == null) {
            // A null detail leaves nothing to show, so the screen closes.
            finish();
        } else {
            nameText.setText(detail.name);
            addressText.setText(detail.address);
            // The last update time is formatted down to the minute with the given pattern.
            updateTimeText.setText(DateUtils.format(detail.lastUpdateTime, "yyyy-MM-dd HH:mm"));
            EmployeeInfoSimple managerInfo = detail.principal;
            cityText.setText(detail.regionName);
            organizationText.setText(detail.organizationFullName);
            if (managerInfo != null) {
                // Builds the manager label with a masked mobile; an empty mobile is passed as ""
                // instead of being masked.
                managerText.setText(getString(R.string.hcb_store_contact_info,
                        managerInfo.name, managerInfo.workNo, TextUtils.isEmpty(managerInfo.mobile) ? "" :
                                PrivacyUtils.maskMobile(managerInfo.mobile)));
            }
            // The contact list gets an adapter only when the detail lists contacts; otherwise the
            // list view keeps whatever adapter it already had.
            if (!CollectionUtils.isEmpty(detail.contactPersonList)) {
                ContactListAdapter adapter = new ContactListAdapter(this, detail.contactPersonList);
                contactList.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the full number, not the masked one shown in the label; nothing before the
                // detail has arrived.
                EmployeeInfoSimple managerInfo = detail == null ? null : detail.principal;
                if (managerInfo != null && !TextUtils.isEmpty(managerInfo.mobile)) {
                    PrivacyUtils.callPhone(HcbStoreDetailActivity.this, managerInfo.mobile);
                }
            }
        });
    }

    @Override
    protected void parseIntentExtrasData(Intent intent) {
        // Falls back to -1 when the launching intent carries no store id.
        storeId = intent.getLongExtra("extra_hcb_network_id", -1);
    }

    class ContactListAdapter extends BaseListAdapter<EmployeeInfoSimple> {

        public ContactListAdapter(Context context, List<EmployeeInfoSimple> items) {
            super(context, R.layout.contact_list_item, items);
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            TextView contactName = (TextView) holder.findView(R.id.tv_store_contact);
            final EmployeeInfoSimple infoSimple = items.get(position);
            // Each contact row masks the mobile in its label, while its call button dials the
            // stored number.
            contactName.setText(getString(R.string.hcb_store_contact_info,
                    infoSimple.name, infoSimple.workNo, PrivacyUtils.maskMobile(infoSimple.mobile)));
            ImageButton callImgView = (ImageButton) holder.findView(R.id.img_call);
            callImgView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    PrivacyUtils.callPhone(HcbStoreDetailActivity.this, infoSimple.mobile);
                }
            });
            return convertView;
        }
    }

}
