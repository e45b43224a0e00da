/*
 * Mutable holder for the insurance policy form. Every field is a String reached through a plain
 * getter and setter pair with no validation, so null and empty values pass through unchanged.
 * PolicyChangeChecker compares two instances by their JsonHelper output, so the fields held here
 * decide whether a policy counts as changed. Unlike PolicyInfo, the start and end dates are kept
 * as text rather than long values.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can go through Java object serialization, for example
 * into an Android Bundle; every field is a String, which is itself Serializable.
 */
public class PolicyBean implements Serializable {
    private String mInsuranceBillNum;//保险单号
    private String mTerritoryId;//承保区域ID
    private String mInsuranceAgencyTemitoryDetail;//承保区域详情
    private String mCompanyName;//公司名称
    private String mConsignorPhone;//联系人电话
    private String mConsignorName;//联系人
    /**
     * Amounts are strings too, so a value such as "1200.50" is stored exactly as given; no limit
     * on digits or format is applied by these setters.
     */
    private String mCommercialInsuranceAmount;//商业险金额
    private String mCompulsoryInsuranceAmount;//交强险金额
    /**
     * Both commencement bounds are free text; nothing here checks that the start precedes the end
     * or that either parses as a date.
     */
    private String mCommencementStartDate;//保险起始日期起
    private String mCommencementEndDate;//保险起始日期止
    private String mVehicleAndVesselTaxAmount;//车船税金额
    private String mPolicyHolder;//投保人
    private String mInsuranceInsured;//被保险人
    private String mFirstBeneficiary;//第一受益人
    private String mInsuranceCompanyName;//保险公司名称
    private String mInsuranceAgency;//保险代理机构
    private String mInsuranceAgencyAddress;//保险代理机构地址

    public String getInsuranceBillNum() {
        return mInsuranceBillNum;
    }

    public void setInsuranceBillNum(String insuranceBillNum) {
        mInsuranceBillNum = insuranceBillNum;
    }

    public String getCommercialInsuranceAmount() {
        return mCommercialInsuranceAmount;
    }

    public void setCommercialInsuranceAmount(String commercialInsuranceAmount) {
        mCommercialInsuranceAmount = commercialInsuranceAmount;
    }

    public String getCompulsoryInsuranceAmount() {
        return mCompulsoryInsuranceAmount;
    }

    public void setCompulsoryInsuranceAmount(String compulsoryInsuranceAmount) {
        mCompulsoryInsuranceAmount = compulsoryInsuranceAmount;
    }

    public String getCommencementStartDate() {
        return mCommencementStartDate;
    }

    public void setCommencementStartDate(String commencementStartDate) {
        mCommencementStartDate = commencementStartDate;
    }

    public String getCommencementEndDate() {
        return mCommencementEndDate;
    }

    public void setCommencementEndDate(String commencementEndDate) {
        mCommencementEndDate = commencementEndDate;
    }

    public String getVehicleAndVesselTaxAmount() {
        return mVehicleAndVesselTaxAmount;
    }

    public void setVehicleAndVesselTaxAmount(String vehicleAndVesselTaxAmount) {
        mVehicleAndVesselTaxAmount = vehicleAndVesselTaxAmount;
    }

    public String getPolicyHolder() {
        return mPolicyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        mPolicyHolder = policyHolder;
    }

    public String getInsuranceInsured() {
        return mInsuranceInsured;
    }

    public void setInsuranceInsured(String insuranceInsured) {
        mInsuranceInsured = insuranceInsured;
    }

    public String getFirstBeneficiary() {
        return mFirstBeneficiary;
    }

    public void setFirstBeneficiary(String firstBeneficiary) {
        mFirstBeneficiary = firstBeneficiary;
    }

    public String getInsuranceCompanyName() {
        return mInsuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        mInsuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceAgency() {
        return mInsuranceAgency;
    }

    public void setInsuranceAgency(String insuranceAgency) {
        mInsuranceAgency = insuranceAgency;
    }

    public String getInsuranceAgencyAddress() {
        return mInsuranceAgencyAddress;
    }

    public void setInsuranceAgencyAddress(String insuranceAgencyAddress) {
        mInsuranceAgencyAddress = insuranceAgencyAddress;
    }

    /**
     * Territory id and its detail text are independent fields; setting one does not update the
     * other.
     */
    public String getTerritoryId() {
        return mTerritoryId;
    }

    public void setTerritoryId(String territoryId) {
        mTerritoryId = territoryId;
    }

    public String getInsuranceAgencyTemitoryDetail() {
        return mInsuranceAgencyTemitoryDetail;
    }

    public void setInsuranceAgencyTemitoryDetail(String insuranceAgencyTemitoryDetail) {
        mInsuranceAgencyTemitoryDetail = insuranceAgencyTemitoryDetail;
    }

    /**
     * getCompanyName and getConsignorName share names with OrderSummary methods, but this class
     * does not implement that interface, and the phone is read with getConsignorPhone rather than
     * getPhoneNumber.
     */
    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getConsignorPhone() {
        return mConsignorPhone;
    }

    public void setConsignorPhone(String consignorPhone) {
        mConsignorPhone = consignorPhone;
    }

    public String getConsignorName() {
        return mConsignorName;
    }

    public void setConsignorName(String consignorName) {
        mConsignorName = consignorName;
    }
}
