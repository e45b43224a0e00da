/*
 * Maps a host type key to a base URL. A static initializer, run when the class is first used, asks
 * the host for its environment through HostServiceClient.getHostEnv. If one is returned, it builds
 * a single envHost from the matching string resource. Otherwise it builds both debug and release
 * resolvers, and defaultHostEnabled picks between them at lookup time. getHost prefers a
 * HostOverride value when overriding is enabled, falling back to the resolved default.
 */
package com.solnorix.plugincommons.host;

import android.content.Context;
import android.text.TextUtils;

import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.host.override.HostOverride;
import com.solnorix.utils.AppContextHolder;
import com.solnorix.utils.LogUtils;

/**
 * Provider of host.
 */
public class HostProvider {
    /**
     * After the initializer, either envHost alone is set or both debugHost and releaseHost are
     * set.
     */
    private static HostResolver debugHost;
    private static HostResolver releaseHost;
    private static HostResolver envHost;
    /**
     * Public and mutable: true selects debugHost and false selects releaseHost. It is ignored
     * whenever envHost is set.
     */
    public static boolean defaultHostEnabled = true;

    static {
        // The application context must already be available when this class first loads, because
        // every resource lookup below uses it.
        Context context = AppContextHolder.getContext();
        ConfigurationService.PluginWalletEnv pluginWalletEnv = HostServiceClient.getInstance().getHostEnv();

        if (pluginWalletEnv != null) {
            // DEV uses debug_hosts and TEST uses test_hosts, falling back to debug_hosts. Any
            // other value uses release_hosts.
            if (ConfigurationService.PluginWalletEnv.DEV == pluginWalletEnv) {
                envHost = createDebugHost(context);
            } else if (ConfigurationService.PluginWalletEnv.TEST == pluginWalletEnv) {
                envHost = createTestHost(context);
            } else {
                envHost = createReleaseHost(context);
            }

            debugHost = null;
            releaseHost = null;
        } else {
            envHost = null;
            debugHost = createDebugHost(context);
            releaseHost = createReleaseHost(context);
        }
    }

    /**
     * Each key is used both for HostOverride lookups and for HostResolver.resolve. The public
     * constructor lets callers build keys beyond the constants below.
     */
    public static class HostType {
        public final String key;

        public HostType(String key) {
            this.key = key;
        }

        /**
         * Host
         */
        public static final HostType host = new HostType("HOST");

        /**
         * SSO host.
         */
        public static final HostType sso = new HostType("SSO");

        /**
         * Location host
         */
        public static final HostType location = new HostType("LOC");

        /**
         * Push host
         */
        public static final HostType push = new HostType("PUSH");

        /**
         * QOS host
         */

        public static final HostType qos = new HostType("QOS");
        /**
         * Pay url
         */
        public static final HostType payUrl = new HostType("PAY_URL");

        /**
         * voip host
         */
        public static final HostType voip = new HostType("VOIP");

        /**
         * sms host
         */
        public static final HostType sms = new HostType("SMS");
        /**
         * user center host
         */
        public static final HostType userCenter = new HostType("UC");

        /**
         * DCS host
         */
        public static final HostType dcs = new HostType("DCS");

        /**
         * coupon host
         */
        public static final HostType coupon = new HostType("COUPON");

        /**
         * uoms mng host
         */
        public static final HostType uomsMng = new HostType("UOMS_MNG");

        /**
         * opc host
         */
        public static final HostType opc = new HostType("OPC");

        /**
         * UL log host
         */
        public static final HostType ulLog = new HostType("UL_LOG");

        /**
         * mall api host
         */
        public static final HostType mallApi = new HostType("MALL_API");

        /**
         * parking api host
         */
        public static final HostType parking = new HostType("PAKING");

        public static final HostType vehicle = new HostType("VEH");


        /**
         * MTA HOST
         */
        public static final HostType mta = new HostType("MTA");
    }

    /**
     * Get host.
     *
     * @param hostType the type of host.
     *
     * @return host.
     */
    public static String getHost(final HostType hostType) {
        String host = null;

        // 优先使用覆盖配置的 host, 获取不到时使用默认 host
        if (HostOverride.getInstance().isEnabled()) {
            // An empty or null override falls through to the default host below.
            host = HostOverride.getInstance().getOverride(hostType.key);
        }

        if (TextUtils.isEmpty(host)) {
            host = getDefaultHost(hostType);

            if (!TextUtils.isEmpty(host)
                    && !host.startsWith("http://") && !host.startsWith("https://")) {
                host = "http://" + host;
            }
        }

        // The logged and returned value may be null if neither source has the key.
        LogUtils.logWarning("HostProvider", "getHost " + host);

        return host;
    }

    /**
     * Get default host according to build type, debug or release.
     *
     * @param hostType the type of host.
     *
     * @return host.
     */
    public static String getDefaultHost(HostType hostType) {
        // defaultHostEnabled is passed as the isDebug argument.
        return resolveHost(hostType, defaultHostEnabled);
    }

    private static String resolveHost(final HostType hostType,
                                      final boolean isDebug) {
        final String key = hostType.key;
        // envHost wins whenever present, whatever isDebug says.
        if (null != envHost) {
            return envHost.resolve(key);
        } else {
            return isDebug ? debugHost.resolve(key) : releaseHost.resolve(key);
        }
    }

    private static HostResolver createDebugHost(Context context) {
        // debug_hosts must exist. getIdentifier returns 0 for a missing name, and getString then
        // throws, which is not caught here.
        String debugHostConfig = context.getResources().getString(getDebugHostResId(context));
        LogUtils.logWarning("HostProvider", String.format("init debug host %s", debugHostConfig));
        return new HostResolver(debugHostConfig);
    }

    private static int getDebugHostResId(Context context) {
        // Looks the resource up by name in the context's own package.
        return context.getResources().getIdentifier("debug_hosts", "string", context.getPackageName());
    }

    private static HostResolver createTestHost(Context context) {
        // A missing test_hosts resource is caught, and the debug hosts are used instead.
        try {
            String testHostConfig = context.getResources().getString(getTestHostResId(context));
            LogUtils.logWarning("HostProvider", String.format("init test host %s", testHostConfig));
            return new HostResolver(testHostConfig);
        } catch (Exception e) {
            return createDebugHost(context);
        }
    }

    private static int getTestHostResId(Context context) {
        return context.getResources().getIdentifier("test_hosts", "string", context.getPackageName());
    }

    private static HostResolver createReleaseHost(Context context) {
        // release_hosts must exist; as with the debug hosts, a missing resource makes getString
        // throw.
        String releaseHostConfig = context.getResources().getString(getReleaseHostResId(context));
        LogUtils.logWarning("HostProvider", String.format("init release host %s", releaseHostConfig));
        return new HostResolver(releaseHostConfig);
    }

    private static int getReleaseHostResId(Context context) {
        return context.getResources().getIdentifier("release_hosts", "string", context.getPackageName());
    }
}
