/*
 * Holds status, message and data text; only status and data can be read.
 */
package com.solnorix.plugincommons.auth;

/**
 * The host's reply envelope: status 0 is success, data is JSON text of the answer.
 */
public class ResultMockModel {
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
