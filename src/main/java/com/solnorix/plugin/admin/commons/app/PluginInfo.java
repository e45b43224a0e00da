/*
 * Static fields that hold null or 0 until they are assigned.
 */
package com.solnorix.plugin.admin.commons.app;

/**
 * The running plugin's id and version, filled by BaseAdminPluginApplication.onCreate.
 */
public final class PluginInfo {
    public static String applicationId;
    public static String versionName;
    public static int versionCode;
}
