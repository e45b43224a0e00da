package com.solnorix.host.client.http.wlqq;

/**
 * 请求结果回调，在主线程调用。
 */
public interface WlqqTaskListener<T> {
    /**
     * 应答 status 为 OK，content 已解析为任务的类型
     */
    void onSuccess(T result);

    /**
     * 应答 status 为 ERROR（业务错误）
     */
    void onError(String errorCode, String errorMsg);

    /**
     * 无法连接、HTTP 状态码错误或应答无法解析
     */
    void onFailure(WlqqTaskResult.Status status, String reason);
}
