package com.solnorix.host;

/**
 * Stand-in for the host API's ConfigurationService types: the environments the host reports.
 */
public interface ConfigurationService {

    enum PluginWalletEnv {
        DEV, TEST, PRO
    }
}
