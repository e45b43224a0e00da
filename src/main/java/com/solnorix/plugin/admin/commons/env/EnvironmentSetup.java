/*
 * Decides at plugin start whether the host reports a non-production wallet environment, and if so
 * enables HostProvider's default host.
 */
package com.solnorix.plugin.admin.commons.env;

import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.host.HostProvider;

public class EnvironmentSetup {
    private static boolean isDebug = false;

    public static void setup() {
        isDebug = !isProEnvironment();
        HostProvider.defaultHostEnabled = isDebug;
    }

    private static boolean isProEnvironment() {
        ConfigurationService.PluginWalletEnv env = HostServiceClient.getInstance().getPluginWalletEnv();
        // A null environment counts as production; any non-null value other than PRO makes setup
        // set isDebug and defaultHostEnabled to true.
        return env == null || env == ConfigurationService.PluginWalletEnv.PRO;
    }
}
