/*
 * Queries the files attached to one insurance bill: the constructor builds a map of type and bill
 * number, and the response is parsed into a list of PolicyFileInfo with progress shown.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyFileInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceFileInfoRequest extends PolicyRequest<List<PolicyFileInfo>> {

    static final class FileQueryParams {
        public static Map<String, Object> buildParams(@NonNull String type, @NonNull String id) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("type", type);
            // The bill number goes under the key insuranceBillNo, the same key
            // SavePledgePicRequest and SubmitAuditRequest use.
            params.put("insuranceBillNo", id);
            return params;
        }
    }

    protected InsuranceFileInfoRequest(Activity activity, @NonNull String type, @NonNull String insuranceBillNo) {
        // An anonymous TypeToken subclass keeps the generic List<PolicyFileInfo> type, which a
        // plain Class object loses to erasure.
        super(activity, "/app/pledge/get-insurance-file-info", FileQueryParams.buildParams(type,insuranceBillNo),
                new TypeToken<List<PolicyFileInfo>>() {
                }.getType());
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }
}
