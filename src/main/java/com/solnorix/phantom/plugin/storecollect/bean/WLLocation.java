package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;

/**
 * Serializable location fix holding an address, city details and the same position in three
 * coordinate sets: unsuffixed, GCJ-02 and WGS-84.
 */
public class WLLocation implements Serializable {

    public String address;
    public double longitude;
    public double latitude;
    public double longitudeGCJ02;
    public double latitudeGCJ02;
    public double longitudeWGS84;
    public double latitudeWGS84;
    public String cityCode;
    /**
     * Altitude is kept as text, unlike the numeric coordinates.
     */
    public String altitude;
    /**
     * Time of the fix, set by whoever fills the record.
     */
    public long refreshTimestamp;
    public int locType;
    public String city;

    public String district;

    public String province;

}
