/*
 * Parses a hosts setting once, in the constructor, into a key-to-host map that resolve reads.
 */
package com.solnorix.plugincommons.host;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves hosts from a hosts setting: entries "KEY=host" separated by ';', ',' or white space,
 * e.g. "TBASE=127.0.0.1:8080;UC=127.0.0.1:8080". The keys are HostType keys.
 */
public class HostResolver {
    private final Map<String, String> hosts = new HashMap<>();

    public HostResolver(String config) {
        if (config == null) {
            return;
        }
        // Runs of separators count as one. A null config leaves the map empty. Empty tokens, such
        // as the one from a leading separator, have no '=' and are skipped.
        for (String entry : config.split("[;,\\s]+")) {
            int separator = entry.indexOf('=');
            // Entries without '=' or starting with it are ignored. Text after the first '=' is the
            // host, even if it holds another '='. A repeated key keeps the last value.
            if (separator > 0) {
                hosts.put(entry.substring(0, separator).trim(), entry.substring(separator + 1).trim());
            }
        }
    }

    /**
     * @return the host configured for the key, or null when there is none.
     */
    public String resolve(String key) {
        return hosts.get(key);
    }
}
