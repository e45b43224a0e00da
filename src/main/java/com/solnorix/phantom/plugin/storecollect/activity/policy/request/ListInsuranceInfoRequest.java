/*
 * Loads policy rows as a list of PolicyOrderInfo, using a TypeToken to keep the generic element
 * type.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyOrderInfo;

import java.util.List;
import java.util.Map;

public class ListInsuranceInfoRequest extends PolicyRequest<List<PolicyOrderInfo>> {
    protected ListInsuranceInfoRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/app/pledge/list-insurance-info", params,
                new TypeToken<List<PolicyOrderInfo>>() {}.getType());
    }

    @Override
    protected boolean shouldShowProgress() {
        // Returns false, unlike the other PolicyRequest subclasses shown, so this list loads
        // without the progress display.
        return false;
    }
}
