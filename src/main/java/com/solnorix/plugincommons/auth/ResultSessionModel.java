/*
 * The session's sid, st and tk values, exposed read-only.
 */
package com.solnorix.plugincommons.auth;

/**
 * The host user's session.
 */
public class ResultSessionModel {
    private long sid;
    private String st;
    private String tk;

    public long getSid() {
        return sid;
    }

    public String getSt() {
        return st;
    }

    public String getTk() {
        return tk;
    }
}
