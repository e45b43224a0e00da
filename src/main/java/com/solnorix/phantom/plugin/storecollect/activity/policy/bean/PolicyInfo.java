/*
 * Full policy record that GetInsuranceInfoRequest parses its response into. The commencement dates
 * are long values here, while PolicyBean holds them as String, so moving data between the two
 * needs a conversion.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

import java.io.Serializable;

public class PolicyInfo implements Serializable {
    public String id;
    public String uid;
    public String insuranceBillNum;
    public String insuranceAgencyTemitoryDetail;
    public String companyName;
    public String consignorPhone;
    public String consignorName;
    public String commercialInsuranceAmount;
    public String compulsoryInsuranceAmount;
    public long commencementStartDate;
    public long commencementEndDate;
    public String vehicleAndVesselTaxAmount;
    public String policyHolder;
    public String insuranceInsured;
    public String firstBeneficiary;
    public String insuranceCompanyName;
    public String insuranceAgency;
    public String insuranceAgencyAddress;
    public String territoryId;


}
