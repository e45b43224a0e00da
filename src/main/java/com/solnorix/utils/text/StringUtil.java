/*
 * Null-tolerant emptiness test for any CharSequence; null counts as empty.
 */
package com.solnorix.utils.text;

public final class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
