package com.solnorix.phantom.plugin.storecollect.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.config.StoreType;
import com.solnorix.plugin.admin.commons.task.BaseTask;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fixes the service type to tbaseType for every subclass. Only the url, params and response type
 * vary.
 */
abstract public class BaseRequest<T> extends BaseTask<T> {

    public BaseRequest(Activity context, String url, Map<String, Object> params, Type type) {
        super(context, StoreType.tbaseType, url, params, type);
    }
}
