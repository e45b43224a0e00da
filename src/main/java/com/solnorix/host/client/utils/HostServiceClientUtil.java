/*
 * Forwards a service name, operation code, parameter and callback to the host's registered service
 * in one synchronous call.
 */
package com.solnorix.host.client.utils;

import com.solnorix.host.HostService;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

/**
 * 通过宿主的 "hostService" 入口调用宿主服务
 */
public class HostServiceClientUtil {

    /**
     * Only static methods; no instances.
     */
    private HostServiceClientUtil() {
    }

    /**
     * @return 宿主的同步应答；异步结果经 callback 返回
     */
    public static Object callHostService(String service, int op, String param, HostService.Callback callback) throws Exception {
        // Looked up on every call; when the host has not registered it, an Exception is thrown
        // instead of returning null.
        IService iService = CommunicationServiceManager.getService("hostService");
        if (iService == null) {
            throw new Exception("service is null");
        }
        // The synchronous reply is returned as is; any later result arrives through callback.
        return iService.call("hostServiceMethod", service, op, param, callback);
    }
}
