package com.solnorix.phantom.communication;

/**
 * Stand-in for the plug-in framework's service interface: a service that the host registers is
 * called by method name with its arguments.
 */
public interface IService {
    Object call(String method, Object... args);
}
