/*
 * Looks up consignors bound to one mobile number, with a progress indicator shown while the
 * request runs.
 */
package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.storecollect.config.StoreType;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.plugin.admin.commons.task.BaseTask;

import java.util.HashMap;
import java.util.List;

/**
 * Extends BaseTask directly with StoreType.ucType instead of the tbaseType fixed by BaseRequest,
 * so it reaches a different service from the other requests.
 */
public class BindMobileRequest extends BaseTask<List<ConsignorInfo>> {

    public BindMobileRequest(Activity context, String mobile) {
        // The response is parsed as a list of ConsignorInfo through the Gson TypeToken.
        super(context, StoreType.ucType, "/mobile/user/consignor/ap/get-by-bindmobile",
                BindMobileParams.buildParams(mobile),
                new TypeToken<List<ConsignorInfo>>() {}.getType());
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }

    static final class BindMobileParams {

        /**
         * Builds the three fixed body keys: the mobile number as given, showLines set to true and
         * authStatus set to 3.
         */
        public static HashMap<String, Object> buildParams(String mobile){
            HashMap<String, Object> params = new HashMap<>();
            params.put("bindMobile", mobile);
            //显示托运方线路
            params.put("showLines", true);

            //审核进度
            params.put("authStatus", 3);
            return params;
        }
    }
}
