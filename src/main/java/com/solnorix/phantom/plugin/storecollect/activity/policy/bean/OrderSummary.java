/*
 * Read-only summary view implemented by ConsignorInfo and PolicyOrderInfo.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

public interface OrderSummary {
    String getCompanyName();

    String getConsignorName();

    String getPhoneNumber();

    String getOrderNumber();
}
