/*
 * Carries the data for one phone call: contract name, contract id, phone number and a number type.
 * Nothing is bound to JSON; callers fill it through setters. numberType accepts any String, and
 * the PHONE_TYPE_ constants give the values callers can compare against with equals.
 */
package com.selraren.android.catalouge.model;

import java.io.Serializable;

public class CallModelData implements Serializable {
    private String contractName;
    private String contractId;
    private String phoneNumber;
    private String numberType;

    /**
     * Each constant's value is its own name; setNumberType does not check against them, so
     * matching is left to callers.
     */
    public static String PHONE_TYPE_VNUMBER = "PHONE_TYPE_VNUMBER";
    public static String PHONE_TYPE_MOBILE = "PHONE_TYPE_MOBILE";
    public static String PHONE_TYPE_CONTACT = "PHONE_TYPE_CONTACT";
    public static String PHONE_TYPE_TOLLFREE = "PHONE_TYPE_TOLLFREE";


    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getNumberType() {
        return numberType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
