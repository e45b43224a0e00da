/*
 * Creates or updates a store through one endpoint, with params built by SaveParams; the reply has
 * no body to parse.
 */
package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class LatticePointSaveRequest extends BaseRequest<Void> {

    public LatticePointSaveRequest(Activity context, Map<String, Object> params) {
        // Void.class is the response type, so success carries no data.
        super(context, "/mobile/lattice-point/create-or-update", params, Void.class);
    }

    public static class SaveParams {

        /**
         * Body for a new store; it has no "id" key, which is the only difference from
         * updateParams.
         */
        public HashMap<String, Object> createParams(String name, long region, long organization,
                                                    String address, long principal, String contactIds,
                                                    double lat, double lng) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("regionId", region);
            params.put("organizationId", organization);
            params.put("address", address);
            params.put("principalUserId", principal);
            // Contact user ids travel as one string, unlike the single long principal id.
            params.put("contactUserIds", contactIds);
            params.put("lat", lat);
            params.put("lng", lng);
            return params;
        }

        /**
         * Same body as createParams plus the store's id under "id", for example id 42 with the
         * same name and position as a new store.
         */
        public HashMap<String, Object> updateParams(long id,String name, long region, long organization,
                                                    String address, long principal, String contactIds,
                                                    double lat, double lng) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id",id);
            params.put("name", name);
            params.put("regionId", region);
            params.put("organizationId", organization);
            params.put("address", address);
            params.put("principalUserId", principal);
            params.put("contactUserIds", contactIds);
            params.put("lat", lat);
            params.put("lng", lng);
            return params;
        }
    }
}
