/*
 * Immutable row built by the caller, not parsed from JSON. isAmount is what makes DthInfoRNAdapter
 * add the rupee sign and the tap handler.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.dto;

/**
 * A row of the DTH info list; the amount row returns its value when tapped.
 */
public class DthCustomerInfoData {
    private final String key, value;
    private final boolean isAmount;

    public DthCustomerInfoData(String key, String value, boolean isAmount) {
        this.key = key;
        this.value = value;
        this.isAmount = isAmount;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isAmount() {
        return isAmount;
    }
}
