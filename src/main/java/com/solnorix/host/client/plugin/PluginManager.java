/*
 * Provides static entry points for asking about installed plugins, starting an install and
 * building a launch intent, all routed to the host side. Version queries go through a service
 * proxy looked up by name, while installation calls a host service that answers twice: once
 * synchronously with an acceptance status and later through a callback whose JSON outcome is
 * mapped to success or to a business or framework failure.
 */
package com.solnorix.host.client.plugin;

import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solnorix.host.HostService;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.host.client.model.RespModel;
import com.solnorix.host.client.utils.HostServiceClientUtil;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {
    private static final String TAG = "PluginManager";

    /**
     * Never instantiated; all members are static.
     */
    private PluginManager() {
    }

    @Nullable
    public static String getInstalledPluginVersionName(@NonNull String packageName) throws Exception {
        // A missing proxy is reported by throwing rather than returning null, so a null result
        // here comes from the service itself.
        PluginSdkServiceProxy service = CommunicationServiceManager.getService("PluginSdkService", PluginSdkServiceProxy.class);
        if (service == null) {
            throw new Exception("service is null");
        } else {
            return service.getInstalledPluginVersionName(packageName);
        }
    }

    public static int getInstalledPluginVersionCode(@NonNull String packageName) throws Exception {
        PluginSdkServiceProxy service = CommunicationServiceManager.getService("PluginSdkService", PluginSdkServiceProxy.class);
        if (service == null) {
            throw new Exception("service is null");
        } else {
            return service.getInstalledPluginVersionCode(packageName);
        }
    }

    public static boolean installAsync(@NonNull final String packageName, @Nullable final InstallCallback callback) {
        try {

            // Operation 0 is what the error log below names the async install; the immediate
            // return value is cast to String and parsed, and a non-String result throws and ends
            // in the catch block.
            final RespModel respModel = JsonHelper.getInstance().fromJson((String) HostServiceClientUtil.callHostService("PluginManagerService", 0, packageName, new HostService.Callback() {
                @Override
                public void onData(String json) {
                    // With no callback the later answer is ignored entirely.
                    if (null != callback) {
                        RespModel respModel = JsonHelper.getInstance().fromJson(json, RespModel.class);
                        if (null == respModel) {
                            callback.onFailure(packageName, 2, WlqqTaskResult.Status.JSON_ERROR.name());
                            return;
                        }

                        switch (respModel.status) {
                            case 0:
                                callback.onSuccess();
                                break;
                            case 2:
                                try {
                                    // A failure status carries a JSON message; its errorMsg field
                                    // becomes a business failure, and optString gives an empty
                                    // string if the field is absent.
                                    JSONObject jsonObject = new JSONObject(respModel.msg);
                                    callback.onFailure(packageName, 1, jsonObject.optString("errorMsg"));
                                } catch (JSONException jsonException) {
                                    callback.onFailure(packageName, 2, WlqqTaskResult.Status.JSON_ERROR.name());
                                }
                                break;
                            default:
                                callback.onFailure(packageName, 2, WlqqTaskResult.Status.UNKNOWN_ERROR.name());
                        }
                    }
                }
            }), RespModel.class);
            // True only means the host accepted the request; the install outcome arrives later
            // through onData.
            if (respModel != null && respModel.status == HostService.Response.OK.status) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "error call PluginManagerService OP_INSTALL_ASYNC", e);
            return false;
        }
    }

    @Deprecated
    public static final Intent getIntent(String packageName, String className) {
        Intent originIntent = new Intent().setComponent(new ComponentName(packageName, className));
        // Wraps the requested component as the origin_intent extra of an intent aimed at a proxy
        // activity in the host package.
        Intent intent = new Intent().setComponent(new ComponentName(CommunicationServiceManager.getHostPackage(), "com.solnorix.phantom.library.proxy.ActivityHostProxy"));
        intent.putExtra("origin_intent", originIntent);
        return intent;
    }

    public interface InstallCallback {
        void onSuccess();

        /**
         * @param type       1 : 表示业务错误   2 : 表示框架错误
         */
        void onFailure(String pluginName, int type, String message);
    }

}
