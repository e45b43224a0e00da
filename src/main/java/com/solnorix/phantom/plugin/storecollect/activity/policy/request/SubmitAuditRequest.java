/*
 * Submits one insurance bill for audit: AuditParams pairs the bill number with uid, the request
 * goes through PolicyRequest to the submit-audit path, no result body is read and progress is
 * shown.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SubmitAuditRequest extends PolicyRequest<Void> {

    static final class AuditParams {
        public static Map<String, Object> buildParams(String insuranceBillNo, String uid) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("insuranceBillNo", insuranceBillNo);
            params.put("uid", uid);
            return params;
        }
    }


    protected SubmitAuditRequest(Activity activity, @NonNull String insuranceBillNo, @NonNull String uid) {
        super(activity, "/app/pledge/submit-audit", AuditParams.buildParams(insuranceBillNo, uid), Void.class);
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }
}
