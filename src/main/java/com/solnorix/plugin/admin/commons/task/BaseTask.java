/*
 * Base for plugin HTTP tasks built on WlqqTask. Both constructors pass the same dispatch path to
 * the superclass and register the task as its own listener, so each outcome arrives at the methods
 * here. execute can show a progress dialog before the request starts, and each outcome method
 * dismisses it; onError also forwards the message to the shared ErrorHandler. The plugin identity
 * getters read the static PluginInfo fields that BaseAdminPluginApplication fills at startup.
 */
package com.solnorix.plugin.admin.commons.task;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorix.errors.handler.ErrorHandler;
import com.solnorix.host.client.http.wlqq.WlqqTask;
import com.solnorix.host.client.http.wlqq.WlqqTaskListener;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.app.PluginInfo;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.plugincommons.host.HostProvider;
import com.solnorix.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Http请求基类。
 */
public abstract class BaseTask<T> extends WlqqTask<T> implements WlqqTaskListener<T> {
    /**
     * Set only by showProgress; dismissProgress sets it back to null whether or not dismissing
     * succeeds.
     */
    private Dialog progressDialog;
    private Activity activity;

    /**
     * Appends the host session's sid and st as a query string, e.g. path "/a" with sid "x" and st
     * "y" becomes "/a?sid=x&st=y"; with no session the path is returned unchanged. A "?" is always
     * added, so the path must not already carry a query.
     */
    protected static String appendSession(String path) {
        ResultSessionModel sessionModel = HostServiceClient.getInstance().getSession();
        return sessionModel != null ? new StringBuffer(path)
                .append("?sid=").append(sessionModel.getSid())
                .append("&st=").append(sessionModel.getSt()).toString() : path;
    }

    public BaseTask(Activity activity, HostProvider.HostType hostType, String path, Map<String, Object> params,
                    Type type) {
        // Same superclass arguments as the other constructor with requiredLogin and needSign both
        // true, except that host and vendor name come from hostType.
        super(HostProvider.getHost(hostType), hostType.key, path, params, true, true,
                true, "/v2.0/mobile/dispatch.do", false, true,
                null, type);
        // Registering itself sends outcomes to the overridable methods below, so overrides must
        // call super to close the progress dialog.
        setTaskListener(this);
        this.activity = activity;
    }

    /**
     * @param path          请求路径
     * @param params        请求参数
     */
    public BaseTask(Activity activity, String host, String venderName, String path, Map<String, Object> params,
                    boolean needSign, Type type, boolean requiredLogin) {
        // requiredLogin fills two flag positions in the superclass call.
        super(host, venderName, path, params, requiredLogin, true, requiredLogin,
                "/v2.0/mobile/dispatch.do", false, needSign,
                null, type);
        setTaskListener(this);
        this.activity = activity;
    }

    private void showProgress() {
        try {
            // With the default shouldShowProgress of false nothing is shown; subclasses opt in by
            // overriding it, and failures while showing are caught so the request still starts.
            if (shouldShowProgress() && activity != null) {
                progressDialog = createProgressDialog(activity);
                // createProgressDialog already calls show, so isShowing is normally true here and
                // this second show is skipped.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute() {
        // The dialog is shown before the request starts so it covers the whole call.
        showProgress();
        super.execute();
    }

    protected Dialog createProgressDialog(Activity activity) {
        Dialog dialog = null;
        // A missing or finishing activity yields null, which showProgress treats as no dialog.
        if (activity != null && !activity.isFinishing()) {
            dialog = new Dialog(activity, ResourceIds.StyleIds.progress_dialog);
            View mDialogView = LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.custom_progress_dialog, null);
            ((TextView) mDialogView.findViewById(ResourceIds.IdRes.message)).setText(getLoadingMessage());
            dialog.setContentView(mDialogView);
            dialog.setCanceledOnTouchOutside(false);
            // The back key closes the dialog only when isProgressCancelable allows it; outside
            // taps never do.
            dialog.setCancelable(isProgressCancelable());

            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            try {
                dialog.show();
            } catch (Exception e) {
                // A failure to show is logged and the dialog is still returned.
                LogUtils.logInfo("BaseNewNearByTask", e.toString());
            }
        }

        return dialog;
    }

    protected String getLoadingMessage() {
        // The message is empty when no activity was given.
        return activity != null ? activity.getString(ResourceIds.StringIds.msg_loading) : "";
    }

    protected boolean isProgressCancelable() {
        return true;
    }

    protected boolean shouldShowProgress() {
        return false;
    }

    protected void dismissProgress() {
        try {
            // shouldShowProgress is checked again here, so a subclass must give the same answer
            // for the whole request, or a dialog that was shown stays open.
            if (shouldShowProgress() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    @Override
    public void onSuccess(T result) {
        dismissProgress();
    }

    @Override
    public void onFailure(WlqqTaskResult.Status status, String reason) {
        dismissProgress();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        dismissProgress();
        // Unlike onFailure, errors are also reported to ErrorHandler, with the message only; the
        // error code is not passed on.
        ErrorHandler.getInstance().handle(errorMsg);

    }

    @Override
    public String getPluginApplicationId() {
        return PluginInfo.applicationId;
    }

    @Override
    public String getPluginVersionName() {
        return PluginInfo.versionName;
    }

    @Override
    public int getPluginVersionCode() {
        return PluginInfo.versionCode;
    }
}
