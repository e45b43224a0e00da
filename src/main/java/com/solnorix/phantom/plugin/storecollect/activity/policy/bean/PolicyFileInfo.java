/*
 * Serializable record of one policy file page, parsed in lists by InsuranceFileInfoRequest.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

import java.io.Serializable;

public class PolicyFileInfo implements Serializable {
    public String url;
    public String storeId;
    public String insuranceBillNo;
    public String fieldName;
    public int pageNum;
}
