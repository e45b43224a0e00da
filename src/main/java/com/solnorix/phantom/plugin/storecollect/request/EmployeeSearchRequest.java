/*
 * Searches employees by keyword and parses the reply as a list of EmployeeInfo.
 */
package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeSearchRequest extends BaseRequest<List<EmployeeInfo>> {

    public EmployeeSearchRequest(Activity context, Map<String, Object> params) {
        // The caller builds params, usually with KeywordParams, and passes them through unchanged.
        super(context, "/mobile/employee/query", params,
                new TypeToken<List<EmployeeInfo>>(){}.getType());
    }


    public static class KeywordParams {
        /**
         * Puts the keyword under "keyword" as given; a null keyword is stored as a null value
         * because HashMap allows it.
         */
        public HashMap<String, Object> buildParams(String keyword) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("keyword", keyword);
            return params;
        }
    }

}
