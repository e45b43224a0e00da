/*
 * Wraps a parameter map and a fresh UploadFileRequest bound to the given activity into an
 * UploadItem, so each instance carries its own upload task.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

import android.app.Activity;

import com.solnorix.admin.commons.bean.UploadItem;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.UploadFileRequest;

import java.util.HashMap;

public class PolicyBeanRequest extends UploadItem<UploadFileRequest> {
    public PolicyBeanRequest(Activity activity, HashMap<String, Object> params) {
        super(params, new UploadFileRequest(activity));
    }
}
