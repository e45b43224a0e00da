/*
 * Task for the upload-user-file path that yields a String result, built on StringResultTask with
 * the same host and key as the policy requests; only the activity varies.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.storecollect.config.StoreType;
import com.solnorix.plugin.admin.commons.task.StringResultTask;
import com.solnorix.plugincommons.host.HostProvider;

public class UploadFileRequest extends StringResultTask {
    public UploadFileRequest(Activity activity ) {
        super(activity, HostProvider.getHost(StoreType.loanType), StoreType.tbaseType.key, "/app/common/upload-user-file", false);
    }
}
