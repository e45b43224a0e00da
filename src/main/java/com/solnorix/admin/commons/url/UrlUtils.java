package com.solnorix.admin.commons.url;

import android.net.Uri;
import android.text.TextUtils;

import com.solnorix.utils.collections.CollectionUtils;

import java.util.Map;

public class UrlUtils {
    /**
     * Appends the query parameters to the url; returns the url unchanged if it is empty,
     * there are no parameters or building fails.
     */
    public static String appendQuery(String baseUrl, Map<String, String> queryParams) {
        String url = baseUrl;
        // An empty url or empty parameter map returns baseUrl as it is.
        if (!TextUtils.isEmpty(baseUrl) && !CollectionUtils.isEmpty(queryParams)) {
            try {
                Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                // Parameters are added after any query the url already has, in the map's iteration
                // order.
                for (String key : queryParams.keySet()) {
                    builder.appendQueryParameter(key, queryParams.get(key));
                }
                url = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }
}
