/*
 * Adapts a consignor record to OrderSummary; it carries no order number, so getOrderNumber returns
 * null.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ConsignorInfo implements OrderSummary, Serializable {
    public int domainId;
    public long id;
    public String companyName;
    public String realName;
    public String bindMobile;
    public String companyContactPerson;

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getConsignorName() {
        // A null or empty realName falls back to companyContactPerson, which may itself be null.
        return TextUtils.isEmpty(realName)?companyContactPerson:realName;
    }

    @Override
    public String getPhoneNumber() {
        return bindMobile;
    }

    @Override
    public String getOrderNumber() {
        return null;
    }
}
