/*
 * Image source modes with the int code sent for each one.
 */
package com.solnorix.plugin.admin.commons.constant;

/**
 * How the host's image picker offers its sources; sent to it as "select_mode".
 */
public enum SelectImageMode {
    MODE_DEFAULT(0);

    private final int mode;

    SelectImageMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
