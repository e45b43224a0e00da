/*
 * Groups the failure kinds that a task reports through onFailure.
 */
package com.solnorix.host.client.http.wlqq;

/**
 * 请求结果
 */
public class WlqqTaskResult {

    /**
     * 请求失败的原因（onFailure）
     */
    public enum Status {
        /**
         * 无法连接服务器
         */
        NETWORK_ERROR,
        /**
         * 域名解析失败
         */
        DNS_ERROR,
        /**
         * 连接超时
         */
        TIMEOUT_ERROR,
        /**
         * HTTP 状态码不是 200
         */
        SERVER_ERROR,
        /**
         * 应答无法解析
         */
        JSON_ERROR,
        /**
         * Reported when host + path does not form a valid URL.
         */
        UNKNOWN_ERROR
    }
}
