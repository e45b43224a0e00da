/*
 * A plain holder; entries are told apart by applicationId and compared by versionCode.
 */
package com.solnorix.plugin.admin.commons.bean;

/**
 * An entry of the "pluginMinVersion" online config: the lowest versionCode a plugin may run at.
 */
public class PluginVersionConfig {
    public String applicationId;
    public String applicationName;
    public int versionCode;
}
