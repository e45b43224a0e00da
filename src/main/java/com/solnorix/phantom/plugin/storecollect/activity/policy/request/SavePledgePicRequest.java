/*
 * Saves pledge pictures for one insurance bill by sending type, bill number and store ids to the
 * save-pledge-pic path. It extends CallbackTask directly rather than PolicyRequest, yet passes the
 * same host and key, and expects no response body (Void).
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.solnorix.phantom.plugin.storecollect.config.StoreType;
import com.solnorix.plugin.admin.commons.task.CallbackTask;
import com.solnorix.plugincommons.host.HostProvider;

import java.util.HashMap;
import java.util.Map;

public class SavePledgePicRequest extends CallbackTask<Void> {

    static final class SavePicParams {
        /**
         * storeIds is one String value; the resulting map holds three entries: type,
         * insuranceBillNo and storeIds.
         */
        public static Map<String, Object> buildParams(@NonNull String type, @NonNull String insuranceBillNo, @NonNull String storeIds) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("type", type);
            params.put("insuranceBillNo", insuranceBillNo);
            params.put("storeIds", storeIds);
            return params;
        }
    }

    /**
     * The constructor is public, unlike the PolicyRequest subclasses, whose constructors are
     * protected.
     */
    public SavePledgePicRequest(final Activity activity, @NonNull String type, @NonNull String insuranceBillNo, @NonNull String storeIds) {
        super(activity, HostProvider.getHost(StoreType.loanType), StoreType.tbaseType.key,
                "/app/pledge/save-pledge-pic",
                SavePicParams.buildParams(type, insuranceBillNo, storeIds),
              false,  Void.class , true);
    }
}
