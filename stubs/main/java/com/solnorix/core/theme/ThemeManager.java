package com.solnorix.core.theme;

/**
 * Stand-in for the host's theme engine (not available): keeps the theme last applied.
 */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    private int themeId;

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void applyTheme(int themeId) {
        this.themeId = themeId;
    }
}
