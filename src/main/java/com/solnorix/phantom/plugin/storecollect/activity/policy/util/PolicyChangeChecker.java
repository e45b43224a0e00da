/*
 * Tells whether two PolicyBean instances differ by comparing their JsonHelper serializations.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.util;

import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyBean;
import com.solnorix.utils.text.StringUtil;

public final class PolicyChangeChecker {

    public static boolean isDifferent(PolicyBean pre, PolicyBean next) {
        // A missing instance on either side counts as changed.
        if (null == pre || next == null) return true;
        String oldJson = JsonHelper.getInstance().toJson(pre);
        String newJson = JsonHelper.getInstance().toJson(next);
        // Equal JSON reports no change only when both strings are non-empty; an empty
        // serialization counts as different.
        if (!StringUtil.isEmpty(oldJson) && !StringUtil.isEmpty(newJson)&&oldJson.equals(newJson))
            return false;
        return true;
    }

}
