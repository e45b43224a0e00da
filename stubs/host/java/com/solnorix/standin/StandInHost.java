/*
 * Stand-in for the host app that loads this plugin (it can't be had). attach() registers the host's
 * services with the plug-in framework stand-in (CommunicationServiceManager), as the host would:
 *
 *   "hostService"                          hostServiceMethod(service, action, param, callback)
 *       UserService 1             the session              (settings sid, st, tk)
 *       LocationService 0 / 1     the location, now / by callback (settings lat, lon)
 *       UmengOnlineConfigService 0  online config by key   (setting onlineConfig)
 *       RouterService 0           a router event           (recorded in routerEvents)
 *       PluginManagerService 0    install a plugin         (recorded in installs; installs what
 *                                 pluginVersionNames holds)
 *   "com.solnorix.host.ConfigurationService"  getPluginWalletEnv / getHostEnv (settings)
 *   "RouterService"       open / openForResult: an ACTION_VIEW intent for the URL, which the run
 *                         answers as the host's page would
 *   "SelectImageService"  selectImage: answers with the path in nextPickedImage (recorded in
 *                         imageRequests)
 *   "PluginSdkService"    installed plugin versions (pluginVersionNames, pluginVersionCodes)
 *
 * Replies use the host's envelope {"status":0,"msg":"","data":"<json text>"}; later answers arrive on
 * the main thread. Every value comes from the public static settings below, which a run or a test
 * sets; reset() clears them. No payment is ever reported as paid: the wallet plugin is only started.
 */
package com.solnorix.standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostService;
import com.solnorix.host.client.plugin.PluginSdkServiceProxy;
import com.solnorix.host.router.RouterService;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInHost {
    /** The session of the signed-in user; sid null means nobody is signed in. */
    public static Long sid;
    public static String st;
    public static String tk;
    /** The device's location; null means none is known. */
    public static Double lat;
    public static Double lon;
    /** Online config values by key; a missing key answers the caller's default. */
    public static final Map<String, String> onlineConfig = new HashMap<>();
    /** The environments the host reports (null: none). */
    public static ConfigurationService.PluginWalletEnv pluginWalletEnv;
    public static ConfigurationService.PluginWalletEnv hostEnv;
    /** The file path the image picker answers with next (null: nothing picked). */
    public static String nextPickedImage;
    /** Plugins the host has, by package name. */
    public static final Map<String, String> pluginVersionNames = new HashMap<>();
    public static final Map<String, Integer> pluginVersionCodes = new HashMap<>();

    /** What the host was asked. */
    public static final List<String> routerEvents = new ArrayList<>();
    public static final List<String> installs = new ArrayList<>();
    public static final List<String> imageRequests = new ArrayList<>();

    public static void attach() {
        CommunicationServiceManager.setHostPackage(StandInHost.class.getPackage().getName());
        CommunicationServiceManager.registerService("hostService", new HostServiceImpl());
        CommunicationServiceManager.registerService("com.solnorix.host.ConfigurationService", new ConfigurationServiceImpl());
        CommunicationServiceManager.registerService("RouterService", new RouterServiceImpl());
        CommunicationServiceManager.registerService("SelectImageService", new SelectImageServiceImpl());
        CommunicationServiceManager.registerService("PluginSdkService", new PluginSdkServiceImpl());
    }

    public static void reset() {
        sid = null;
        st = null;
        tk = null;
        lat = null;
        lon = null;
        onlineConfig.clear();
        pluginWalletEnv = null;
        hostEnv = null;
        nextPickedImage = null;
        pluginVersionNames.clear();
        pluginVersionCodes.clear();
        routerEvents.clear();
        installs.clear();
        imageRequests.clear();
    }

    static String reply(int status, String msg, String data) {
        try {
            return new JSONObject().put("status", status).put("msg", msg).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void later(final HostService.Callback callback, final String data) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onData(data);
                }
            });
        }
    }

    static class HostServiceImpl implements IService {
        @Override
        public Object call(String method, Object... args) {
            if (!"hostServiceMethod".equals(method)) {
                throw new UnsupportedOperationException(method);
            }
            return hostServiceMethod((String) args[0], (Integer) args[1], (String) args[2], (HostService.Callback) args[3]);
        }

        private String hostServiceMethod(String service, int action, String param, HostService.Callback callback) {
            try {
                if ("UserService".equals(service) && action == 1) {
                    return sid == null ? reply(1, "not signed in", "")
                            : reply(0, "", new JSONObject().put("sid", sid).put("st", st).put("tk", tk).toString());
                } else if ("LocationService".equals(service) && (action == 0 || action == 1)) {
                    String location = lat == null || lon == null ? reply(1, "no location", "")
                            : reply(0, "", new JSONObject().put("lat", lat).put("lon", lon).toString());
                    if (action == 1) {
                        later(callback, location);
                        return reply(0, "", "");
                    }
                    return location;
                } else if ("UmengOnlineConfigService".equals(service) && action == 0) {
                    JSONObject request = new JSONObject(param);
                    String key = request.getString("key");
                    return reply(0, "", onlineConfig.containsKey(key) ? onlineConfig.get(key) : request.optString("default"));
                } else if ("RouterService".equals(service) && action == 0) {
                    routerEvents.add(param);
                    return reply(0, "", "");
                } else if ("PluginManagerService".equals(service) && action == 0) {
                    installs.add(param);
                    later(callback, pluginVersionNames.containsKey(param) ? reply(0, "", "")
                            : reply(2, new JSONObject().put("errorMsg", "no such plugin: " + param).toString(), ""));
                    return reply(0, "", "");
                }
                return reply(1, "unsupported " + service + " " + action, "");
            } catch (JSONException e) {
                return reply(1, e.getMessage(), "");
            }
        }
    }

    static class ConfigurationServiceImpl implements IService {
        @Override
        public Object call(String method, Object... args) {
            if ("getPluginWalletEnv".equals(method)) {
                return pluginWalletEnv;
            } else if ("getHostEnv".equals(method)) {
                return hostEnv;
            }
            throw new UnsupportedOperationException(method);
        }
    }

    static class RouterServiceImpl implements RouterService {
        @Override
        public void open(Activity activity, String url) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        @Override
        public void openForResult(Activity activity, String url, int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
        }
    }

    static class SelectImageServiceImpl implements IService {
        @Override
        public Object call(String method, Object... args) {
            if (!"selectImage".equals(method)) {
                throw new UnsupportedOperationException(method);
            }
            imageRequests.add((String) args[1]);
            String picked = nextPickedImage;
            nextPickedImage = null;
            later((HostService.Callback) args[2], picked == null ? "" : picked);
            return null;
        }
    }

    static class PluginSdkServiceImpl implements PluginSdkServiceProxy {
        @Override
        public String getInstalledPluginVersionName(String packageName) {
            return pluginVersionNames.get(packageName);
        }

        @Override
        public int getInstalledPluginVersionCode(String packageName) {
            Integer code = pluginVersionCodes.get(packageName);
            return code == null ? -1 : code;
        }
    }
}
