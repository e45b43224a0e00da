/*
 * Fetches one policy through PolicyRequest and parses the response into PolicyInfo; the caller
 * supplies the whole param map, and progress is shown while it runs.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyInfo;

import java.util.Map;

public class GetInsuranceInfoRequest extends PolicyRequest<PolicyInfo> {
    protected GetInsuranceInfoRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/app/pledge/get-insurance-info", params, PolicyInfo.class);
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }
}
