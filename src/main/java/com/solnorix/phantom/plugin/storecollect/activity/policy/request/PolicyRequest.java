/*
 * Base for the policy requests: it fixes the host from HostProvider for StoreType.loanType and the
 * key StoreType.tbaseType.key, so subclasses supply only path, params and result type.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.config.StoreType;
import com.solnorix.plugin.admin.commons.task.BaseTask;
import com.solnorix.plugincommons.host.HostProvider;

import java.lang.reflect.Type;
import java.util.Map;

public class PolicyRequest<T> extends BaseTask<T> {
    public PolicyRequest(Activity activity, String path, Map<String, Object> params, Type type) {
        super(activity, HostProvider.getHost(StoreType.loanType), StoreType.tbaseType.key, path, params, false, type, true);
    }
}
