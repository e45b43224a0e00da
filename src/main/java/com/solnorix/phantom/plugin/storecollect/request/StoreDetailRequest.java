/*
 * Fetches one store's detail by id and parses it into HcbStoreDetail.
 */
package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.bean.HcbStoreDetail;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailRequest extends BaseRequest<HcbStoreDetail>{
    public StoreDetailRequest(Activity context, Map<String, Object> params) {
        super(context, "/mobile/lattice-point/detail", params, HcbStoreDetail.class);
    }

    public static class StoreDetailParams {
        public HashMap<String, Object> buildParams(long id) {
            HashMap<String, Object> params = new HashMap<>();
            // The id is the only body key.
            params.put("id", id);
            return params;
        }
    }
}
