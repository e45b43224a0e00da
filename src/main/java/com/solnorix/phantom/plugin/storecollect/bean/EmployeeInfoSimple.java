/*
 * Serializable short employee record with only id, name, mobile and work number.
 */
package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;

public class EmployeeInfoSimple implements Serializable{
    public long userId;
    public String name;
    public String mobile;
    public String workNo;//工号
}
