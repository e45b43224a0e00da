/*
 * Reuses the store form to edit an existing store. The detail arrives serialized in the intent,
 * and populateViews copies it into the inherited fields and labels. submit then sends a
 * LatticePointSaveRequest with the store id and the current form values. On success it opens
 * CollectedHcbStoresListActivity and closes itself.
 */
package com.solnorix.phantom.plugin.storecollect.activity;

import android.content.Intent;

import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfo;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfoSimple;
import com.solnorix.phantom.plugin.storecollect.bean.HcbStoreDetail;
import com.solnorix.phantom.plugin.storecollect.bean.WLLocation;
import com.solnorix.phantom.plugin.storecollect.request.LatticePointSaveRequest;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.Map;

public class UpdateHcbStoreActivity extends EditHcbStoreActivity {
    private HcbStoreDetail storeDetail;

    @Override
    protected int getTitleResId() {
        return R.string.update_hcb_store;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // populateViews reads storeDetail, so parseIntentExtrasData must have stored the extra
        // before initViews runs.
        populateViews();
    }

    private void populateViews() {
        nameEdit.setText(storeDetail.name);
        addressText.setText(storeDetail.address);
        EmployeeInfoSimple managerInfo = storeDetail.principal;
        if (managerInfo != null) {
            // Rebuilt from the simple principal so that updateManagerText and managerUserId work
            // as they do after a manager pick; the mobile is not copied.
            manager = new EmployeeInfo();
            manager.userId = managerInfo.userId;
            manager.name = managerInfo.name;
            manager.workNo = managerInfo.workNo;
            managerUserId = managerInfo.userId;
            updateManagerText();
        }
        regionId = storeDetail.regionId;
        cityText.setText(storeDetail.regionName);
        organizationId = storeDetail.organizationId;
        organizationText.setText(storeDetail.organizationFullName);
        // Seeded from the detail's address and coordinates, so saving without re-picking the
        // address still sends coordinates.
        location = new WLLocation();
        location.address = storeDetail.address;
        location.latitude = storeDetail.lat;
        location.longitude = storeDetail.lng;

        if (!CollectionUtils.isEmpty(storeDetail.contactPersonList)) {
            // Prefilled contacts count toward the three-contact cap checked on the add row, and
            // the label visibility is updated to match.
            contactAdapter.addItems(storeDetail.contactPersonList);
            updateContactVisibility();
        }
    }


    @Override
    protected void parseIntentExtrasData(Intent intent) {
        storeDetail = (HcbStoreDetail) intent.getSerializableExtra("extra_hcb_network");
    }

    @Override
    protected void submit() {
        super.submit();
        // Runs only after the inherited validation has passed; onSuccess forwards to
        // handleSaveResult.
        new LatticePointSaveRequest(this, buildSubmitParams()) {
            @Override
            public void onSuccess(Void result) {
                handleSaveResult(result);
            }

            public void handleSaveResult(Void result) {
                super.onSuccess(result);
                Intent intent = new Intent(UpdateHcbStoreActivity.this, CollectedHcbStoresListActivity.class);
                startActivity(intent);
                UpdateHcbStoreActivity.this.finish();
            }
        }.execute();
    }

    private Map<String, Object> buildSubmitParams() {
        String contactIds = getContactIds();
        LatticePointSaveRequest.SaveParams params = new LatticePointSaveRequest.SaveParams();
        // Sends location.address rather than the label text; the address picker sets location
        // together with the label.
        return params.updateParams(storeDetail.id, nameEdit.getText().toString(), regionId,
                organizationId, location.address, managerUserId, contactIds,
                location.latitude, location.longitude);
    }

}
