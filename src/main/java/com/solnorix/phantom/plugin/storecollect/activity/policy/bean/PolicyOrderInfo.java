/*
 * Short policy row that ListInsuranceInfoRequest returns in a list, exposed through OrderSummary.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

import java.io.Serializable;

public class PolicyOrderInfo implements OrderSummary, Serializable {
    public String id;
    public String uid;
    public String insuranceBillNum;
    public String companyName;
    public String consignorPhone;
    public String consignorName;

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getConsignorName() {
        return consignorName;
    }

    @Override
    public String getPhoneNumber() {
        return consignorPhone;
    }

    @Override
    public String getOrderNumber() {
        // Unlike ConsignorInfo, which returns null, the order number here is the insurance bill
        // number.
        return insuranceBillNum;
    }
}
