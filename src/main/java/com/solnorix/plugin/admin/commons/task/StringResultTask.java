/*
 * HTTP task whose response is a plain string, driven through the Uploader interface. upload stores
 * the callback, sets the request parameters and executes. Each outcome goes first to BaseTask's
 * handling and then to the stored callback. The session values are appended to the path when the
 * task is constructed, and no parameters are set until upload.
 */
package com.solnorix.plugin.admin.commons.task;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.solnorix.admin.commons.listener.ResultCallback;
import com.solnorix.admin.commons.task.Uploader;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;

import java.util.Map;

/**
 * 基于HTTP的字符串返回结果的任务
 */
public abstract class StringResultTask extends BaseTask<String> implements Uploader<String> {

    private ResultCallback<String> resultCallback;


    @Override
    public void onSuccess(String result) {
        // Success goes through deliverResult, which is final, so a stored callback always receives
        // the string.
        deliverResult(result);
    }

    public StringResultTask(Activity activity, String host, String venderName, String path, boolean requiredLogin) {
        // Signing is off, and the TypeToken asks for the response body as a String.
        super(activity, host, venderName, appendSession(path), null, false, new TypeToken<String>() {
        }.getType(), requiredLogin);
    }

    @Override
    public void upload(@NonNull ResultCallback<String> resultCallback, @NonNull Map<String, Object> params) {
        this.resultCallback = resultCallback;
        setTaskParams(params);
        execute();
    }

    @Override
    public final void onError(String errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (resultCallback != null) {
            // Failure and error both report null, so the callback cannot tell them apart or see
            // the reason.
            resultCallback.onFailure(null);
        }
    }


    public final void deliverResult(String data) {
        // BaseTask's onSuccess runs first and dismisses any progress dialog before the callback
        // receives the string.
        super.onSuccess(data);
        if (resultCallback != null) {
            resultCallback.onSuccess(data);
        }
    }


    @Override
    public final void onFailure(WlqqTaskResult.Status status, String reason) {
        super.onFailure(status, reason);
        if (resultCallback != null) {
            resultCallback.onFailure(null);
        }
    }

}
