/*
 * Same shape as AddInsuranceInfoRequest but for the edit-insurance-info path: params are sent as
 * given, a String result is expected and progress is shown.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;

import java.util.Map;

public class EditInsuranceInfoRequest extends PolicyRequest<String> {
    protected EditInsuranceInfoRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/app/pledge/edit-insurance-info", params, String.class);
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }
}
