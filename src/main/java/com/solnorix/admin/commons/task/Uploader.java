/*
 * Uploads using params and reports the result through callback, a String URL for UploadItem.
 */
package com.solnorix.admin.commons.task;

import android.support.annotation.NonNull;

import com.solnorix.admin.commons.listener.ResultCallback;

import java.util.Map;

public interface Uploader<T> {
    void upload(@NonNull ResultCallback<T> callback, @NonNull Map<String, Object> params);
}
