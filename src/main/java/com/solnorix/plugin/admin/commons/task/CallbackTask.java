/*
 * Adapts BaseTask to the Task interface. execute(callback) stores a ResultCallback, marks the task
 * active and starts the request. The three final outcome methods first call the overridable
 * deliver hooks, then record success or failure in state and notify the callback. The callback
 * receives only a success or failure signal, with null in both cases; subclasses get the data
 * through deliverSuccess.
 */
package com.solnorix.plugin.admin.commons.task;

import android.app.Activity;

import com.solnorix.admin.commons.listener.ResultCallback;
import com.solnorix.admin.commons.task.Task;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class CallbackTask<T> extends BaseTask<T> implements Task {
    /**
     * Values returned by getState: UNKNOWN before execute, ACTIVE while running, then SUCCEEDED,
     * or FAILED for both failure and error.
     */
    private static final int STATE_UNKNOWN = 1;
    private static final int STATE_ACTIVE = 2;
    private static final int STATE_SUCCEEDED = 3;
    private static final int STATE_FAILED = 4;

    private ResultCallback<Void> resultCallback;
    private int state = STATE_UNKNOWN;

    public CallbackTask(Activity activity, String host, String venderName, String path,
                        Map<String, Object> params, boolean needSign, Type type, boolean requiredLogin) {
        super(activity, host, venderName, path, params, needSign, type, requiredLogin);
    }

    @Override
    public void execute(ResultCallback<Void> callback) {
        resultCallback = callback;
        state = STATE_ACTIVE;
        execute();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public final void onSuccess(T data) {
        // Delivery runs before the state changes, so getState still returns STATE_ACTIVE inside
        // deliverSuccess.
        deliverSuccess(data);
        notifyResult(true);
    }

    private void notifyResult(boolean success) {
        state = success ? STATE_SUCCEEDED : STATE_FAILED;
        if (resultCallback != null) {
            if (success) {
                resultCallback.onSuccess(null);
            } else {
                resultCallback.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(WlqqTaskResult.Status status, String reason) {
        deliverFailure(status, reason);
        notifyResult(false);
    }

    @Override
    public final void onError(String errorCode, String errorMsg) {
        deliverError(errorCode, errorMsg);
        notifyResult(false);
    }

    /**
     * Overrides should call super so BaseTask closes the progress dialog and, for errors, reports
     * to ErrorHandler.
     */
    public void deliverSuccess(T data) {
        super.onSuccess(data);
    }

    public void deliverFailure(WlqqTaskResult.Status status, String reason) {
        super.onFailure(status, reason);
    }

    public void deliverError(String errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
    }

    @Override
    protected final boolean shouldShowProgress() {
        return false;
    }
}
