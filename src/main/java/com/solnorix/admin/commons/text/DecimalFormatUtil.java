/*
 * Formats doubles as decimal strings with exactly two fractional digits, optionally divided by a
 * thousand first.
 */
package com.solnorix.admin.commons.text;

import java.text.DecimalFormat;

/**
 * Format: 0:样式无关强制 #：样式相关强制,不会被当做常量格式化
 */
public class DecimalFormatUtil {
    private static final DecimalFormat formatter = new DecimalFormat("######0.00"); //固定2位小数

    /**
     * 格式化为x.xx
     */
    public static String format(double value) {
        return formatter.format(value);
    }

    /**
     * 格式化为单位为千的x.xx
     */
    public static String formatInThousands(double value) {
        // For example 2500 becomes 2.5 and prints as 2.50.
        return formatter.format(value / 1000);
    }
}
