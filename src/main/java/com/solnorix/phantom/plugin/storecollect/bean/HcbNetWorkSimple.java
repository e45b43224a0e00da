/*
 * Serializable list entry for a nearby store: id, name, address and distance.
 */
package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;

public class HcbNetWorkSimple implements Serializable{

    public long id;
    public String name;
    public String address;
    public double distance;
}
