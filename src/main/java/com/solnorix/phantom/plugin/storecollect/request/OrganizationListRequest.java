/*
 * Loads the managed organization list, either from the top or under one parent, parsed as
 * HcbOrganization entries.
 */
package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.storecollect.bean.HcbOrganization;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationListRequest extends BaseRequest<List<HcbOrganization>> {

    public OrganizationListRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/mobile/organization/managed-list", params,
                new TypeToken<List<HcbOrganization>>(){}.getType());
    }


    public static class OrganizationParams {
        public HashMap<String, Object> buildParams(long parentId) {
            HashMap<String, Object> params = new HashMap<>();
            // Zero or a negative id leaves the key out, so 0 sends an empty map while 42 sends
            // {parentId=42}.
            if (parentId > 0) {
                params.put("parentId", parentId);
            }
            return params;
        }
    }
}
