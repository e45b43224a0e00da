/*
 * Restricts text input to a decimal number. Each edit is first applied to the current text to get
 * the would-be value, two leading-zero rules reject some edits outright, and the result must match
 * a pattern built from the digit limits.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.solnorix.admin.commons.text.StringConcat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DecimalInputFilter implements InputFilter {

    Pattern pattern;

    /**
     * intLimit bounds the digits before the point and limit the digits after it; with (3, 2),
     * "123.45" matches while "1234" and "1.234" do not.
     */
    public DecimalInputFilter(int intLimit, int limit) {
        try {
            pattern = Pattern.compile("[0-9]{0," + intLimit + "}+((\\.[0-9]{0," + limit + "})?)||(\\.)?");
        } catch (PatternSyntaxException pe) {
            pe.printStackTrace();
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String oldValue = dest.toString();
        String newValue = null;

        // 拼出插入后的新值
        if (TextUtils.isEmpty(oldValue)) {
            newValue = source.toString();
        } else if (oldValue.length() == 1) {
            // With one existing character, a cursor past it appends the source and a cursor at 0
            // prepends it.
            newValue = dstart > 0 ? StringConcat.concat(oldValue, source.toString()) : StringConcat.concat(source.toString(), oldValue);
        } else {
            // General case: the source replaces the text of dest between dstart and dend.
            newValue = StringConcat.concat(oldValue.substring(0, dstart), source.toString(), oldValue.substring(dend, oldValue.length()));
        }

        // 已有内容时不能在最前面插入0
        if (!TextUtils.isEmpty(dest) && ("0").equals(source.toString()) && 0 == dstart) {
            return "";
        }

        // 如果第一位是0的话，则第一位后面只能输入小数点
        if (1 == dstart && !TextUtils.isEmpty(dest) && dest.toString().startsWith("0")
                && !".".equals(source.toString())) {
            // With dest "0", typing "5" at position 1 is rejected, while "." gives "0.".
            return "";
        }

        // 校验是否符合要求
        Matcher m = pattern.matcher(newValue);
        if (!m.matches()) {
            // Returning "" drops the edit; returning null keeps the source as typed, per the
            // InputFilter contract.
            return "";
        }

        return null;
    }
}
