/*
 * Gives plugin code one shared client for asking the host app for environment, online config,
 * session, location, image picking, phone calls, region choice and routing. Many calls go through
 * callHostService: it looks up the "hostService" communication service and invokes
 * "hostServiceMethod" with a service name, an integer action and a string payload. The reply is a
 * JSON string with status, msg and data fields; callers parse it into ResultMockModel, then parse
 * data again into a typed model. Lookup or call failures become a status -1 reply instead of an
 * exception. Phone calls and region choice are encoded as query parameters on a fixed route URI
 * and opened through the typed RouterService.
 */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.admin.commons.url.UrlUtils;
import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostService;
import com.solnorix.host.router.RouterService;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugincommons.auth.ResultMockModel;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.plugincommons.location.ResultLatLonModel;
import com.solnorix.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件调用宿主服务的客户端
 */
public class HostServiceClient {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static HostServiceClient instance;
    /**
     * Tag for the warning logs that bracket each host call.
     */
    private String logTag = "admin_plugin_tag";

    /**
     * Synchronized on the class, so two threads making the first call cannot both see null and
     * create separate clients.
     */
    synchronized static public HostServiceClient getInstance() {
        if (instance == null) {
            instance = new HostServiceClient();
        }

        return instance;
    }


    /**
     * Same lookup as getHostEnv, but it invokes "getPluginWalletEnv". It returns null when the
     * service is absent or the call throws.
     */
    @Deprecated
    public ConfigurationService.PluginWalletEnv getPluginWalletEnv() {
        IService service = null;
        ConfigurationService.PluginWalletEnv pluginWalletEnv = null;

        try {
            service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service == null) {
                throw new Exception("service is null");
            }

            // A reply of another type throws ClassCastException here; the catch below then leaves
            // the result null.
            pluginWalletEnv = (ConfigurationService.PluginWalletEnv) service.call("getPluginWalletEnv");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pluginWalletEnv;
    }


    /**
     * Returns null when ConfigurationService cannot be found or the call fails; HostProvider
     * treats null as having no host environment.
     */
    public ConfigurationService.PluginWalletEnv getHostEnv() {
        IService service = null;
        ConfigurationService.PluginWalletEnv pluginWalletEnv = null;

        try {
            service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service == null) {
                throw new Exception("service is null");
            }

            pluginWalletEnv = (ConfigurationService.PluginWalletEnv) service.call("getHostEnv");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pluginWalletEnv;
    }

    /**
     * Sends {"key":…, "default":…} to the host, which receives defaultValue. Locally, a parsed
     * reply that is null or has a status other than 0 returns null, not defaultValue. For example,
     * the status -1 fallback reply yields null.
     */
    public String getOnlineConfig(String key, String defaultValue) {
        LogUtils.logWarningFormat(this.logTag, "===============getOnlineConfig===============");
        String result;

        JSONObject sourceJson = new JSONObject();
        try {
            sourceJson.put("key", key);
            sourceJson.put("default", defaultValue);

            result = callHostService("UmengOnlineConfigService", 0, sourceJson.toString());
            ResultMockModel mockModel = JsonHelper.getInstance().fromJson(result, ResultMockModel.class);
            if (mockModel == null || mockModel.getStatus() != 0) {
                return null;
            }
            return mockModel.getData();


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * A null or empty param is dropped without calling the host; otherwise it becomes the payload
     * of action 0, and the reply is ignored.
     */
    public void dispatchRouterEvent(String param) {
        if (!TextUtils.isEmpty(param)) {
            callHostService("RouterService", 0, param);
        }
    }


    public void openRouterForResult(Activity activity, String url, int requestCode) {

        // The router service is looked up again on every call and is not cached.
        RouterService routerService = CommunicationServiceManager.getService("RouterService", RouterService.class);
        routerService.openForResult(activity, url, requestCode);
    }

    public void openRouter(Activity activity, String url) {

        RouterService routerService = CommunicationServiceManager.getService("RouterService", RouterService.class);
        routerService.open(activity, url);
    }

    /**
     * Action 1 on UserService with an empty payload. Data is parsed into ResultSessionModel only
     * when the status is 0.
     */
    public ResultSessionModel getSession() {

        LogUtils.logWarningFormat(this.logTag, "===============getSession===============");
        String result;

        result = callHostService("UserService", 1, "");
        ResultMockModel mockModel = JsonHelper.getInstance().fromJson(result, ResultMockModel.class);

        LogUtils.logWarningFormat(this.logTag, "===============getSession===============");
        if (mockModel == null || mockModel.getStatus() != 0) {
            return null;
        }
        return JsonHelper.getInstance().fromJson(mockModel.getData(), ResultSessionModel.class);

    }

    /**
     * The location arrives through callback; the synchronous reply string from the host is
     * discarded.
     */
    public void requestLocation(HostService.Callback callback) {
        LogUtils.logWarningFormat(this.logTag, "===============requestLocationCallBack===============");

        callHostServiceWithCallback("LocationService", 1, callback);
        LogUtils.logWarningFormat(this.logTag, "===============requestLocationCallBack===============");
    }

    public ResultLatLonModel getLatLon() {

        LogUtils.logWarningFormat(this.logTag, "===============getLatLon===============");
        // Action 0 on LocationService returns the location in the reply itself, unlike the
        // callback form used by requestLocation.
        String result = callHostService("LocationService", 0, "");
        LogUtils.logWarningFormat(this.logTag, "===============getLatLon===============result:" + result);
        ResultMockModel mockModel = JsonHelper.getInstance().fromJson(result, ResultMockModel.class);
        if (mockModel == null) {
            return null;
        }
        // Data is parsed after only a null check on the wrapper reply.
        return JsonHelper.getInstance().fromJson(mockModel.getData(), ResultLatLonModel.class);

    }

    /**
     * Builds the JSON payload and passes activity, payload and callback to "SelectImageService".
     * If building the payload or the lookup throws, the exception is only printed and selectImage
     * is never called.
     */
    public void selectImage(Activity activity, SelectImageMode selectMode, boolean clearCache, String businessDir, String imageFileName, int aspectX, int aspectY, HostService.Callback callback) {
        IService service = null;
        try {
            JSONObject sourceJson = new JSONObject();
            sourceJson.put("select_mode", selectMode.getMode());
            sourceJson.put("clear_cache", clearCache);
            sourceJson.put("business_dir", businessDir);
            sourceJson.put("file_name", imageFileName);
            // Aspect values are sent only when both are positive. For example, 1 and 1 adds both
            // keys, while 0 and 3 adds neither.
            if (aspectX > 0 && aspectY > 0) {
                sourceJson.put("aspectX", aspectX);
                sourceJson.put("aspectY", aspectY);
            }

            service = CommunicationServiceManager.getService("SelectImageService");
            service.call("selectImage", activity, sourceJson.toString(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callPhone(Activity activity, boolean voiceCall, String mobile) {
        JSONObject sourceJson = new JSONObject();
        try {
            sourceJson.put("call_source", "from_local");
            // A voice call is sent as call_type 1 and any other call as 0.
            sourceJson.put("call_type", voiceCall ? 1 : 0);
            sourceJson.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both action and params travel as query parameters on this fixed route. params holds
        // whatever JSON was built, even if a put above failed.
        String rawUri = "wlqq://activity/plugin_service";
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("action", "call_phone");
        parameterMap.put("params", sourceJson.toString());
        rawUri = UrlUtils.appendQuery(rawUri, parameterMap);
        this.openRouter(activity, rawUri);
    }

    public void selectRegion(Activity activity, boolean includeProvince, boolean includeCity, boolean onlyCity, int requestCode) {
        JSONObject sourceJson = new JSONObject();
        try {
            sourceJson.put("include_province", includeProvince);
            sourceJson.put("include_city", includeCity);
            sourceJson.put("only_city", onlyCity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The region chosen by the user returns to the activity's onActivityResult under
        // requestCode.
        String rawUri = "wlqq://activity/plugin_service";
        // Same route as callPhone, distinguished only by the action value.
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("action", "select_region");
        parameterMap.put("params", sourceJson.toString());
        rawUri = UrlUtils.appendQuery(rawUri, parameterMap);
        this.openRouterForResult(activity, rawUri, requestCode);
    }


    /**
     * Same as callHostService, except the payload is always empty and callback is passed as the
     * last argument for asynchronous results.
     */
    private String callHostServiceWithCallback(String service, int action, HostService.Callback callback) {
        String result = null;

        try {
            IService iService = CommunicationServiceManager.getService("hostService");
            if (iService == null) {
                throw new Exception("service is null");
            }

            result = (String) iService.call("hostServiceMethod", service, action, "", callback);
        } catch (Exception e) {
            e.printStackTrace();
            result = "{\"status\":-1,\"msg\":\"RemoteException\",\"data\":\"\"}";
        }

        return result;
    }


    /**
     * Public because WalletServiceManager.startPayment also calls it directly to fetch the
     * session.
     */
    public String callHostService(String service, int action, String param) {
        String result = null;

        try {
            IService iService = CommunicationServiceManager.getService("hostService");
            if (iService == null) {
                throw new Exception("service is null");
            }

            result = (String) iService.call("hostServiceMethod", service, action, param, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback reply: status -1, msg "RemoteException", empty data. Callers that require
            // status 0 treat it as failure.
            result = "{\"status\":-1,\"msg\":\"RemoteException\",\"data\":\"\"}";
        }

        return result;
    }


}
