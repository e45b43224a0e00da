/*
 * Helpers for personal data: masking a mobile number for display and placing a call through the
 * host service.
 */
package com.solnorix.phantom.plugin.storecollect.util;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;

public final class PrivacyUtils {

    /**
     * Replaces characters four to seven with "****" and keeps the rest, so "13812345678" gives
     * "138****5678". Null, empty or up to three characters give just "****". From four to seven
     * characters everything after the first three is dropped, e.g. "1381234" gives "138****".
     */
    public static String maskMobile(String mobile) {
        String result = "****";
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() > 3) {
                String tail = mobile.substring(3, mobile.length());
                result = mobile.substring(0, 3) + "****";
                if (tail.length() > 4) {
                    result += tail.substring(4, tail.length());
                }
            }
        }
        return result;
    }

    public static void callPhone(Activity activity, String mobile) {
        // The host service places the call; false is passed as the second argument.
        HostServiceClient.getInstance().callPhone(activity, false, mobile);
    }
}
