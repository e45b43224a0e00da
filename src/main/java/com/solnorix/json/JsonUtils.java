/*
 * Holds one JSON implementation in a static field; each init call replaces the previous one.
 */
package com.solnorix.json;

/**
 * The JSON implementation the application registers at start.
 */
public abstract class JsonUtils {
    private static JsonUtils instance;

    public static void init(JsonUtils jsonUtils) {
        instance = jsonUtils;
    }
}
