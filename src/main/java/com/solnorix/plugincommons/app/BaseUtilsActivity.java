/*
 * Adds a theme helper that passes the theme id straight to the shared ThemeManager instance.
 */
package com.solnorix.plugincommons.app;

import com.solnorix.core.theme.ThemeManager;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;

public abstract class BaseUtilsActivity extends PluginInterceptActivity {

    protected void applyTheme(int themeId) {
        ThemeManager.getInstance().applyTheme(themeId);
    }
}
