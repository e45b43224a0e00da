/*
 * Sets up shared plugin services when the plugin application starts. onCreate initializes the app
 * and JSON utilities, then the environment. Last, it copies the subclass's application id, version
 * name and version code into the static PluginInfo fields, which request tasks read later.
 */
package com.solnorix.plugin.admin.commons.app;

import com.solnorix.json.JsonUtils;
import com.solnorix.phantom.library.proxy.PluginInterceptApplication;
import com.solnorix.plugin.admin.commons.env.EnvironmentSetup;
import com.solnorix.utils.AppUtils;

public abstract class BaseAdminPluginApplication extends PluginInterceptApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        // The anonymous subclass overrides nothing, so JsonUtils is initialized with its default
        // behaviour.
        JsonUtils.init(new JsonUtils() {
        });

        EnvironmentSetup.setup();
        applyPluginInfo();
    }

    private void applyPluginInfo() {
        PluginInfo.applicationId = getApplicationId();
        PluginInfo.versionName = getVersionName();
        PluginInfo.versionCode = getVersionCode();
    }

    /**
     * Subclasses supply these three values; onCreate reads them once, so later changes never reach
     * PluginInfo.
     */
    public abstract String getApplicationId();

    public abstract String getVersionName();

    public abstract int getVersionCode();
}
