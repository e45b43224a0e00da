/*
 * Holds the status and msg of a host reply as public fields.
 */
package com.solnorix.host.client.model;

/**
 * 宿主服务的应答：{"status":0,"msg":"","data":"..."}
 */
public class RespModel {
    public int status;
    public String msg;
}
