/*
 * A latitude and longitude pair with read-only access.
 */
package com.solnorix.plugincommons.location;

/**
 * A location from the host.
 */
public class ResultLatLonModel {
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
