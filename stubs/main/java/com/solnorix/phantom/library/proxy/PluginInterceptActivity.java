package com.solnorix.phantom.library.proxy;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the plug-in framework's base activity of plugin screens (the framework is not
 * available). The host runs plugin screens as ordinary FragmentActivities here.
 */
public class PluginInterceptActivity extends FragmentActivity {
}
