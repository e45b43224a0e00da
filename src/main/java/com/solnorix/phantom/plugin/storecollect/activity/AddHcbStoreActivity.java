/*
 * Creates a new store from the form inherited from the edit screen. It shows the add title and, on
 * submit, sends the entered name, region, organization, manager, contacts and location as a save
 * request.
 */
package com.solnorix.phantom.plugin.storecollect.activity;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.request.LatticePointSaveRequest;

import java.util.HashMap;

/**
 * 新增网点
 */
public class AddHcbStoreActivity extends EditHcbStoreActivity {
    @Override
    protected int getTitleResId() {
        return R.string.add_hcb_store;
    }

    @Override
    protected void submit() {
        super.submit();
        String contactIds = getContactIds();
        HashMap<String, Object> params = new LatticePointSaveRequest.SaveParams().createParams(
                nameEdit.getText().toString(), regionId, organizationId,
                location.address, managerUserId, contactIds,
                location.latitude, location.longitude);
        // On success it sets RESULT_OK and closes, which makes the list screen that opened it with
        // request code 16 reload from page one.
        new LatticePointSaveRequest(this, params) {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                AddHcbStoreActivity.this.setResult(Activity.RESULT_OK);
                AddHcbStoreActivity.this.finish();
            }
        }.execute();
    }
}
