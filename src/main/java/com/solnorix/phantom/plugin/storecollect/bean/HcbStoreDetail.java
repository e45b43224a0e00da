/*
 * Serializable store detail record: status, position, address, owning organization and region, one
 * principal and a list of contact people.
 */
package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;
import java.util.List;

public class HcbStoreDetail implements Serializable{

    public long id;
    public long lastUpdateTime;
    public String status;
    public String name;
    public double lat;
    public double lng;
    public String address;
    public long organizationId;
    /**
     * The principal is the short employee form, the same type the contact list holds.
     */
    public EmployeeInfoSimple principal;
    public List<EmployeeInfoSimple> contactPersonList;
    public String organizationFullName; //组织架构全路径名称
    public long regionId;
    public String regionName;
}
