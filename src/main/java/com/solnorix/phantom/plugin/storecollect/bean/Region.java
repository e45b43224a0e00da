/*
 * Serializable region record with a parent id, level and a center position, exposed through plain
 * getters.
 */
package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;

public class Region implements Serializable{

    public long id;
    public String name;
    public long parent;
    public int level;
    public double lat;
    public double lng;
    /**
     * Starts at 1 for each new instance and is read back through getStatus.
     */
    public int mStatus = 1;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getStatus() {
        return mStatus;
    }
}
