/*
 * Robolectric tests of the shared base screens and the host bridge used by the plugin: the
 * minimum-version dialog driven by online config, the offline hint, starting the wallet plugin for
 * a payment, and PluginManager's calls to the host. They also cover how failed host answers are
 * handled, which server address HostProvider picks for each environment, and the loading dialog
 * around a request. StandInHost.reset runs before each test, so every test starts from
 * StandInHost's reset state. Tests that register their own hostService or PluginSdkService restore
 * StandInHost with attach in a finally block, so a failed assertion cannot leave later tests
 * talking to the replacement.
 */
package com.solnorix.plugin.admin.commons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.solnorix.dialog.DialogResIds;
import com.solnorix.host.ConfigurationService.PluginWalletEnv;
import com.solnorix.host.HostService;
import com.solnorix.host.client.plugin.PluginManager;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.plugin.storecollect.activity.CollectedHcbStoresListActivity;
import com.solnorix.phantom.plugin.storecollect.activity.HcbStoreDetailActivity;
import com.solnorix.phantom.plugin.storecollect.activity.policy.PolicyCompleteActivity;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.UploadFileRequest;
import com.solnorix.phantom.plugin.storecollect.request.BindMobileRequest;
import com.solnorix.plugin.admin.commons.env.EnvironmentSetup;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugin.admin.commons.osgi.WalletServiceManager;
import com.solnorix.plugincommons.host.HostProvider;
import com.solnorix.plugincommons.host.override.HostOverride;
import com.solnorix.plugincommons.widget.titlebar.NetworkHintWidget;
import com.solnorix.standin.Plugin;
import com.solnorix.standin.StandInHost;
import com.solnorix.standin.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAndHostTest {
    /**
     * The wallet plugin's package name: what the host is asked to install, the key for its version
     * in the host maps, and the package of the started wallet screen.
     */
    private static final String WALLET = "com.solnorix.phantom.plugin.wallet";

    /** No screen asks for the version check yet: a real screen that does. */
    public static class CheckedScreen extends PolicyCompleteActivity {
        @Override
        protected boolean needsVersionCheck() {
            return true;
        }
    }

    @Before
    public void setUp() {
        StandInHost.reset();
    }

    /**
     * setup() takes the activity through create, start and resume, so checks done while the screen
     * opens, such as the version dialog, have already run when this returns.
     */
    private static Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Puts one pluginMinVersion entry into the host's online config as a JSON array; a later call
     * replaces it, since the key stays the same.
     */
    private static void minVersion(String applicationId, int versionCode) {
        StandInHost.onlineConfig.put("pluginMinVersion", "[{\"applicationId\":\"" + applicationId
                + "\",\"applicationName\":\"网点采集\",\"versionCode\":" + versionCode + "}]");
    }

    /**
     * Idling the main looper after the click lets work posted by the click, such as finishing the
     * screen, run before the next assertion.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void oldPluginMustBeUpgraded() {
        // 10006 is above the plugin's own version code, so the upgrade dialog shows.
        minVersion("com.solnorix.phantom.plugin.storecollect", 10006);
        Activity screen = start(CheckedScreen.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(DialogResIds.ViewIds.dialog_tv_title)).getText().toString());
        assertEquals("网点采集版本过低，请升级后使用", ((TextView) dialog.findViewById(DialogResIds.ViewIds.dialog_tv_content)).getText().toString());
        // Back doesn't dismiss the dialog and touching outside isn't allowed to, so the user must
        // choose a button.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // The right button routes to the plugin update page and finishes the screen.
        click(dialog, DialogResIds.ViewIds.dialog_btn_right);
        assertEquals(Collections.singletonList("wlqq://activity/plugin_update"), StandInHost.routerEvents);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void versionCheckBranches() {
        minVersion("com.solnorix.phantom.plugin.storecollect", 10006);
        Activity screen = start(CheckedScreen.class);
        // The left button finishes the screen without routing anywhere.
        click(ShadowDialog.getLatestDialog(), DialogResIds.ViewIds.dialog_btn_left);
        assertTrue(screen.isFinishing());
        assertTrue(StandInHost.routerEvents.isEmpty());

        // No dialog: the same version, another plugin's entry, no config, a screen without the check.
        int shown = ShadowDialog.getShownDialogs().size();
        // A minimum equal to the installed code passes, so the check blocks only when the minimum
        // is higher.
        minVersion("com.solnorix.phantom.plugin.storecollect", 10005);
        assertFalse(start(CheckedScreen.class).isFinishing());
        // An entry for another application id is ignored, however high its version.
        minVersion("com.solnorix.phantom.plugin.other", 99999);
        start(CheckedScreen.class);
        StandInHost.onlineConfig.clear();
        start(CheckedScreen.class);
        minVersion("com.solnorix.phantom.plugin.storecollect", 10006);
        // PolicyCompleteActivity itself doesn't ask for the check, so even a too-high minimum
        // shows nothing; counting shown dialogs before and after covers all four cases at once.
        start(PolicyCompleteActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Sets the shadow connectivity manager's active network to a connected Wi-Fi one, or to none
     * when offline. It then broadcasts the connectivity change and idles the main looper, so
     * registered receivers update their views before the caller asserts.
     */
    private static void network(boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkTipShowsWhileOffline() {
        Activity screen = start(PolicyCompleteActivity.class);
        // The base screen's tip starts hidden and follows each connectivity broadcast.
        View tip = screen.findViewById(ResourceIds.IdRes.no_network_tip);
        assertEquals(View.GONE, tip.getVisibility());
        network(false);
        assertEquals(View.VISIBLE, tip.getVisibility());
        network(true);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void networkHintWidgetOnItsOwn() {
        Activity activity = start(Activity.class);
        NetworkHintWidget widget = new NetworkHintWidget(activity, null);
        activity.setContentView(widget);
        TextView hint = (TextView) widget.findViewById(ResourceIds.IdRes.hint_text);
        View detail = widget.findViewById(ResourceIds.IdRes.detail_btn);
        // Hint text, detail button and widget are first set by hand, to show that going offline
        // restores the default hint and shows the button and widget whatever the caller set.
        widget.setHintText("x");
        widget.setDetailBtnVisibility(View.GONE);
        widget.setVisibility(View.GONE);
        network(false);
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("网络不可用，请检查网络设置", hint.getText().toString());
        network(true);
        assertEquals(View.GONE, widget.getVisibility());

        // Detached, it no longer listens.
        activity.setContentView(new View(activity));
        network(false);
        assertEquals(View.GONE, widget.getVisibility());
    }

    /**
     * Gives the asynchronous start time to happen, then takes the next started-for-result intent,
     * which is null when nothing was started.
     */
    private static Object nextWalletStart(Activity activity) {
        Plugin.settle(100);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void walletPaymentStartsTheWalletForResult() throws Exception {
        // sid, st and tk form the session the host reports; tk is URL-encoded and the wallet
        // receives it decoded, so %2B arrives as a plus sign.
        StandInHost.sid = 7L;
        StandInHost.st = "st7";
        StandInHost.tk = "a%2Bb";
        // A version name for the wallet lets StandInHost install it, and the install is recorded
        // in installs.
        StandInHost.pluginVersionNames.put(WALLET, "1.0");
        final Activity activity = start(Activity.class);
        // Called with a null payee and one product pair; the start happens later, so runUntil
        // polls until it appears.
        WalletServiceManager.INSTANCE.startPayment(activity, "v1", "12.5", null,
                Arrays.asList(Pair.create(12L, 3.5)), "src", "bt");
        assertTrue(Plugin.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivityForResult() != null;
            }
        }));
        assertEquals(Collections.singletonList(WALLET), StandInHost.installs);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The wallet starts only after its install, for result with request code 10000, at the
        // wallet's bridge activity.
        assertEquals(10000, started.requestCode);
        Intent intent = started.intent;
        assertEquals(WALLET, intent.getComponent().getPackageName());
        assertEquals("com.solnorix.plugin.wallet.PluginBridgeActivity", intent.getComponent().getClassName());
        assertEquals("a+b", intent.getStringExtra("tk"));
        assertEquals("START_PAYMENT", intent.getStringExtra("start_mode"));
        Bundle param = intent.getBundleExtra("param");
        assertEquals(7L, param.getLong("sid"));
        assertEquals("st7", param.getString("st"));
        assertEquals("v1", param.getString("voucherId"));
        assertEquals("12.5", param.getString("money"));
        // A null payee is sent as 1_1.
        assertEquals("1_1", param.getString("payee"));
        assertEquals("src", param.getString("source"));
        assertEquals("bt", param.getString("businessType"));
        // Reading with a default of true proves that the key is present and false.
        assertFalse(param.getBoolean("supportCreditPay", true));
        assertEquals(10, param.getBundle("extras").getInt("paymentScene"));
        // Each pair becomes an object with pid taken from the Long and fee from the Double: (12,
        // 3.5) gives [{"pid":12,"fee":3.5}].
        assertEquals("[{\"pid\":12,\"fee\":3.5}]", param.getBundle("extras").getString("productPriceJson"));
    }

    @Test
    public void walletPaymentBranches() throws Exception {
        Activity activity = start(Activity.class);
        // Without a session id the call throws before anything is installed.
        try {
            WalletServiceManager.INSTANCE.startPayment(activity, "v1", "1", null, null, "s", "b");
            fail();
        } catch (Exception e) {
            assertEquals("not signed in", e.getMessage());
        }
        assertTrue(StandInHost.installs.isEmpty());

        StandInHost.sid = 7L;
        StandInHost.tk = "t";
        StandInHost.pluginVersionNames.put(WALLET, "1.0");
        // An explicit payee passes through unchanged, and an empty product list leaves
        // productPriceJson out of extras altogether.
        WalletServiceManager.INSTANCE.startPayment(activity, "v1", "1", "9_9", new ArrayList<Pair<Long, Double>>(), "s", "b");
        Plugin.settle(100);
        Bundle param = shadowOf(activity).getNextStartedActivityForResult().intent.getBundleExtra("param");
        assertEquals("9_9", param.getString("payee"));
        assertFalse(param.getBundle("extras").containsKey("productPriceJson"));

        // An empty tk stops the payment with an error toast and starts nothing.
        StandInHost.tk = "";
        WalletServiceManager.INSTANCE.startPayment(activity, "v1", "1", null, null, "s", "b");
        assertNull(nextWalletStart(activity));
        assertEquals("Error: tk is empty", ShadowToast.getTextOfLatestToast());

        // The host can't install the wallet: nothing starts.
        StandInHost.tk = "t";
        StandInHost.pluginVersionNames.clear();
        WalletServiceManager.INSTANCE.startPayment(activity, "v1", "1", null, null, "s", "b");
        assertNull(nextWalletStart(activity));
    }

    @Test
    public void pluginManagerAsksTheHost() throws Exception {
        // Version name and code come straight from StandInHost's maps for that package.
        StandInHost.pluginVersionNames.put(WALLET, "2.1");
        StandInHost.pluginVersionCodes.put(WALLET, 21);
        assertEquals("2.1", PluginManager.getInstalledPluginVersionName(WALLET));
        assertEquals(21, PluginManager.getInstalledPluginVersionCode(WALLET));

        final List<String> outcomes = new ArrayList<>();
        PluginManager.InstallCallback callback = new PluginManager.InstallCallback() {
            @Override
            public void onSuccess() {
                outcomes.add("ok");
            }

            @Override
            public void onFailure(String pluginName, int type, String message) {
                outcomes.add(pluginName + " " + type + " " + message);
            }
        };
        // installAsync returns true for both, even the unknown package; the outcomes arrive only
        // through the callback after settling, in request order, as ok for the wallet and a type 1
        // failure for the unknown package.
        assertTrue(PluginManager.installAsync(WALLET, callback));
        assertTrue(PluginManager.installAsync("x.y", callback));
        Plugin.settle(100);
        assertEquals(Arrays.asList("ok", "x.y 1 no such plugin: x.y"), outcomes);

        // getIntent wraps the target screen in an intent for the host's proxy activity and carries
        // the original intent as the origin_intent extra.
        Intent intent = PluginManager.getIntent("p.q", "p.q.Screen");
        assertEquals("com.solnorix.standin", intent.getComponent().getPackageName());
        assertEquals("com.solnorix.phantom.library.proxy.ActivityHostProxy", intent.getComponent().getClassName());
        assertEquals("p.q.Screen", ((Intent) intent.getParcelableExtra("origin_intent")).getComponent().getClassName());
    }

    @Test
    public void pluginManagerHostFailures() throws Exception {
        final List<String> outcomes = new ArrayList<>();
        // Registering a null PluginSdkService makes version lookups throw with the message service
        // is null.
        CommunicationServiceManager.registerService("PluginSdkService", null);
        // This hostService synchronously calls the callback at args[3] with args[2], then returns
        // a busy status of its own.
        CommunicationServiceManager.registerService("hostService", new IService() {
            @Override
            public Object call(String method, Object... args) {
                ((HostService.Callback) args[3]).onData((String) args[2]);
                return "{\"status\":1,\"msg\":\"busy\"}";
            }
        });
        try {
            try {
                PluginManager.getInstalledPluginVersionName(WALLET);
                fail();
            } catch (Exception expected) {
                assertEquals("service is null", expected.getMessage());
            }
            PluginManager.InstallCallback callback = new PluginManager.InstallCallback() {
                @Override
                public void onSuccess() {
                    outcomes.add("ok");
                }

                @Override
                public void onFailure(String pluginName, int type, String message) {
                    outcomes.add(type + " " + message);
                }
            };
            // The test's host answers the install with the package name as its reply.
            assertFalse(PluginManager.installAsync("{\"status\":3}", callback));
            PluginManager.installAsync("{\"status\":2,\"msg\":\"not json\"}", callback);
            PluginManager.installAsync("{\"status\":2,\"msg\":\"{}\"}", callback);
            assertEquals(Arrays.asList("2 UNKNOWN_ERROR", "2 JSON_ERROR", "1 "), outcomes);
        } finally {
            // StandInHost is restored even when an assertion fails, since the registrations
            // replaced its services for every later test.
            StandInHost.attach();
        }
    }

    @Test
    public void hostAnswersWithoutAnEnvelopeOrWithAFailureGiveNoSessionOrLocation() {
        // The array lets the anonymous service read an answer that the test changes later; null at
        // first means the host sends nothing.
        final String[] answer = {null};
        CommunicationServiceManager.registerService("hostService", new IService() {
            @Override
            public Object call(String method, Object... args) {
                return answer[0];
            }
        });
        try {
            // With no host answer the list screen has no location, so it toasts and stays open
            // rather than finishing.
            Activity list = start(CollectedHcbStoresListActivity.class);
            assertEquals("正在获取位置，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(list.isFinishing());
            // Building a request with no host answers still sets its path.
            assertEquals("/app/common/upload-user-file", ReflectionHelpers.getField(new UploadFileRequest(list), "path"));
            // A reply with status 1 counts as a failure even though its data holds a session, so
            // getSession returns null.
            answer[0] = "{\"status\":1,\"msg\":\"expired\",\"data\":\"{\\\"sid\\\":5,\\\"st\\\":\\\"S\\\"}\"}";
            assertNull(HostServiceClient.getInstance().getSession());
        } finally {
            StandInHost.attach();
        }
    }

    /**
     * HostProvider as the plugin loads it: a fresh copy of the class, whose static block reads the
     * host's environment now (the sandbox's own copy was set up when the application started).
     */
    private static String freshHost(PluginWalletEnv env, String key) throws Exception {
        StandInHost.hostEnv = env;
        final String name = HostProvider.class.getName();
        // Only HostProvider itself is defined again; every other class, including its nested
        // HostType, comes from the parent, so the HostType passed to getHost matches the fresh
        // method's parameter type.
        ClassLoader loader = new ClassLoader(HostProvider.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (!className.equals(name)) {
                    return super.loadClass(className, resolve);
                }
                // A second load through the same loader returns the class already defined, because
                // defineClass may run only once per name in a loader.
                Class<?> loaded = findLoadedClass(className);
                if (loaded != null) {
                    return loaded;
                }
                // The class bytes are read from the parent's class path as a resource and defined
                // in this loader, which runs the static block anew.
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; with a
                    // non-empty buffer it never returns 0.
                    for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    return defineClass(name, bytes.toByteArray(), 0, bytes.size());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // getHost is called by reflection, because the fresh class isn't the HostProvider compiled
        // into this test.
        return (String) loader.loadClass(name).getMethod("getHost", HostProvider.HostType.class)
                .invoke(null, new HostProvider.HostType(key));
    }

    private static String setting(String name, String key) {
        Context app = RuntimeEnvironment.getApplication();
        String hosts = app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
        for (String entry : hosts.split(";")) {
            if (entry.startsWith(key + "=")) {
                return "http://" + entry.substring(key.length() + 1);
            }
        }
        return null;
    }

    @Test
    public void hostsFollowTheHostEnvironment() throws Exception {
        // DEV takes the debug hosts and PRO the release hosts; a key with no entry gives null.
        assertEquals(setting("debug_hosts", "TBASE"), freshHost(PluginWalletEnv.DEV, "TBASE"));
        // No test hosts are set: the debug hosts serve.
        assertEquals(setting("debug_hosts", "UC"), freshHost(PluginWalletEnv.TEST, "UC"));
        assertEquals(setting("release_hosts", "LOAN"), freshHost(PluginWalletEnv.PRO, "LOAN"));
        assertNull(freshHost(PluginWalletEnv.PRO, "NONE"));
    }

    @Test
    public void hostsWithoutEnvironmentAndOverrides() {
        // The host reports no environment: EnvironmentSetup picks by the wallet env (none: release).
        EnvironmentSetup.setup();
        // defaultHostEnabled is false for release and true only under TEST here.
        assertFalse(HostProvider.defaultHostEnabled);
        assertEquals(setting("release_hosts", "TBASE"), HostProvider.getHost(new HostProvider.HostType("TBASE")));
        StandInHost.pluginWalletEnv = PluginWalletEnv.TEST;
        EnvironmentSetup.setup();
        assertTrue(HostProvider.defaultHostEnabled);
        assertEquals(setting("debug_hosts", "TBASE"), HostProvider.getHost(new HostProvider.HostType("TBASE")));
        StandInHost.pluginWalletEnv = PluginWalletEnv.PRO;
        EnvironmentSetup.setup();
        assertFalse(HostProvider.defaultHostEnabled);

        RuntimeEnvironment.getApplication().getSharedPreferences(HostOverride.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("UC", "localhost:1").commit();
        assertEquals("localhost:1", HostProvider.getHost(new HostProvider.HostType("UC")));
        assertEquals(setting("release_hosts", "LOAN"), HostProvider.getHost(new HostProvider.HostType("LOAN")));
    }

    /**
     * Starts and stops a server to get a port with nothing left listening on it, so connecting
     * there fails.
     */
    private static int closedPort() {
        StandInServer gone = StandInServer.start();
        int port = gone.port();
        gone.stop();
        return port;
    }

    @Test
    public void requestFeedback() {
        // The server is stopped in finally, so a failing assertion doesn't leave it running.
        StandInServer server = Plugin.startServer();
        try {
            // The server doesn't know store 999, and its not-found message with the id becomes a
            // toast.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HcbStoreDetailActivity.class)
                    .putExtra("extra_hcb_network_id", 999L);
            final Activity detail = Robolectric.buildActivity(HcbStoreDetailActivity.class, intent).setup().get();
            assertTrue(Plugin.runUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "网点不存在: 999".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
                }
            }));

            final boolean[] answered = new boolean[1];
            // The subclass records success after the default handling runs, so the test knows the
            // answer came back.
            new BindMobileRequest(detail, "13900001111") {
                @Override
                public void onSuccess(List<ConsignorInfo> result) {
                    super.onSuccess(result);
                    answered[0] = true;
                }
            }.execute();
            // execute shows the loading dialog at once, before the answer, and dismisses it after
            // success.
            final Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals("加载中，请稍候…", ((TextView) loading.findViewById(ResourceIds.IdRes.message)).getText().toString());
            assertTrue(Plugin.runUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return answered[0];
                }
            }));
            assertFalse(loading.isShowing());

            // No connection: the dialog closes and nothing is toasted.
            ShadowToast.reset();
            // Overriding the UC host with the closed port's address makes this request fail to
            // connect.
            RuntimeEnvironment.getApplication().getSharedPreferences(HostOverride.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString("UC", "http://127.0.0.1:" + closedPort()).commit();
            new BindMobileRequest(detail, "13900001111").execute();
            final Dialog failing = ShadowDialog.getLatestDialog();
            assertTrue(failing.isShowing());
            assertTrue(Plugin.runUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !failing.isShowing();
                }
            }));
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
