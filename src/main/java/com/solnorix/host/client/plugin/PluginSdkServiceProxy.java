/*
 * Reports the version name and version code installed for a plugin package name.
 */
package com.solnorix.host.client.plugin;

/**
 * 宿主的插件 SDK 服务，由宿主以 "PluginSdkService" 注册实现。
 */
public interface PluginSdkServiceProxy {
    String getInstalledPluginVersionName(String packageName);

    int getInstalledPluginVersionCode(String packageName);
}
