package com.solnorix.phantom.library.proxy;

import android.app.Application;

/**
 * Stand-in for the plug-in framework's base application of a plugin (the framework is not
 * available). The plugin application runs as an ordinary Application here.
 */
public class PluginInterceptApplication extends Application {
}
