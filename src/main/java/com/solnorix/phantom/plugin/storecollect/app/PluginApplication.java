/*
 * Plugin entry application: after the base setup it initializes the shared image loader once with
 * a default configuration, and it reports a fixed application id, version name and version code
 * through the base class overrides.
 */
package com.solnorix.phantom.plugin.storecollect.app;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnorix.plugin.admin.commons.app.BaseAdminPluginApplication;

public class PluginApplication extends BaseAdminPluginApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The picture steps show stored and picked images through the image loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    public String getApplicationId() {
        return "com.solnorix.phantom.plugin.storecollect";
    }

    @Override
    public String getVersionName() {
        return "1.0.5";
    }

    @Override
    public int getVersionCode() {
        return 10005;
    }
}
