/*
 * Serializable full employee record: identity, contact, work number, status, picture, company and
 * the organization the employee belongs to, as both a path name and an id path.
 */
package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;

public class EmployeeInfo implements Serializable{
    public long userId;
    public int companyId;
    public String name;
    public String mobile;
    public String workNo;//工号
    public int status;//员工状态
    public String picture;
    //组织架构全路径名称
    public String organizationPath;
    public long organizationId;
    public String companyName;
    //组织架构ID编码
    public String organizationCodePath;
}
