/*
 * A singleton view of one private SharedPreferences file. isEnabled and getOverride both read it
 * afresh on each call, so edits to the file take effect at once. It needs AppUtils.init to have
 * run first, because the preferences come from the held application context.
 */
package com.solnorix.plugincommons.host.override;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnorix.utils.AppContextHolder;

/**
 * Host overrides kept in the plugin's preferences file "host_override": each entry maps a HostType
 * key (e.g. "TBASE") to a full host such as "http://127.0.0.1:8080". Overrides are enabled when any
 * entry is set.
 */
public class HostOverride {
    public static final String PREFS_NAME = "host_override";
    private static final HostOverride INSTANCE = new HostOverride();

    private HostOverride() {
    }

    public static HostOverride getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // Loads every entry just to test for emptiness; any key with any value enables overrides.
        return !getPrefs().getAll().isEmpty();
    }

    public String getOverride(String key) {
        // Null when the key has no entry.
        return getPrefs().getString(key, null);
    }

    private SharedPreferences getPrefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
