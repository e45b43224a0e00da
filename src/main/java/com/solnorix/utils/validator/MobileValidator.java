/*
 * Validates mobile numbers against a precompiled regular expression.
 */
package com.solnorix.utils.validator;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits, starting with 13 to 19.
 */
public final class MobileValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String mobile) {
        // null is rejected before matching. matches() must cover the whole string, so a leading
        // space or a twelfth digit fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
