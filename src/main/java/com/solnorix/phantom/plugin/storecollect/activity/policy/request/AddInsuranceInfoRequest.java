/*
 * Posts the caller's params to the add-insurance-info path through PolicyRequest, reads the
 * response as a String and shows progress while it runs.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;

import java.util.Map;

public class AddInsuranceInfoRequest extends PolicyRequest<String> {
    protected AddInsuranceInfoRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/app/pledge/add-insurance-info", params, String.class);
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }
}
