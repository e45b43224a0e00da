/*
 * Requests one page of nearby stores; the caller builds the whole param map.
 */
package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.bean.HcbStoreListResponse;

import java.util.Map;

public class StoreListRequest extends BaseRequest<HcbStoreListResponse> {

    public StoreListRequest(Activity context, Map<String, Object> params) {
        super(context, "/mobile/lattice-point/nearby-page", params, HcbStoreListResponse.class);
    }
}
