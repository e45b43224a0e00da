package com.solnorix.phantom.plugin.storecollect.app;

import com.solnorix.plugin.admin.commons.app.BaseAdminPluginApplication;

/**
 * Identity the host reads for this plugin. The application id matches this package name.
 */
public class PluginApplication extends BaseAdminPluginApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public String getApplicationId() {
        return "com.solnorix.phantom.plugin.storecollect";
    }

    @Override
    public String getPluginName() {
        return "1.0.5";
    }

    @Override
    public int getVersionCode() {
        return 10005;
    }
}
