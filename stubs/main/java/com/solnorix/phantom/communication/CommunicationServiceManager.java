package com.solnorix.phantom.communication;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the plug-in framework's service registry (plugin side). The program that loads the
 * plugin registers its services by name; the plugin looks them up. On the first lookup with nothing
 * registered, the class named by the system property "phantom.host" is asked to register its
 * services through its public static attach().
 */
public class CommunicationServiceManager {
    private static final Map<String, Object> services = new HashMap<>();
    private static String hostPackage;
    private static boolean attached;

    public static synchronized void registerService(String name, Object service) {
        services.put(name, service);
    }

    public static synchronized void setHostPackage(String packageName) {
        hostPackage = packageName;
    }

    public static IService getService(String name) {
        Object service = lookup(name);
        return service instanceof IService ? (IService) service : null;
    }

    public static <T> T getService(String name, Class<T> serviceClass) {
        Object service = lookup(name);
        return serviceClass.isInstance(service) ? serviceClass.cast(service) : null;
    }

    public static String getHostPackage() {
        lookup(null);
        return hostPackage;
    }

    private static synchronized Object lookup(String name) {
        if (!attached && services.isEmpty()) {
            attached = true;
            String host = System.getProperty("phantom.host");
            if (host != null && host.length() > 0) {
                try {
                    Class.forName(host).getMethod("attach").invoke(null);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot attach host " + host, e);
                }
            }
        }
        return services.get(name);
    }
}
