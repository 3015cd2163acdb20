/*
 * Gson-bound description of an operator input. The getters return every field unchanged, and
 * booleans and lengths read false and 0 when their keys are absent.
 */
package com.seldeto.rechMe.RechargeBillPayment.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One extra input of a BBPS operator: a dropdown (values in OpOptionalDic with optionalID == id)
 * or a text field with its length and pattern rules; 0 lengths mean unset.
 */
public class OperatorParams {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("paramName")
    @Expose
    private String paramName;
    /**
     * Kept as the server's text rather than a fixed set of types, so any value passes through as
     * sent.
     */
    @SerializedName("dataType")
    @Expose
    private String dataType;
    /**
     * With min 10 and max 0, the text needs at least 10 characters and has no upper limit; with
     * both at 0, no length rule applies.
     */
    @SerializedName("minLength")
    @Expose
    private int minLength;
    @SerializedName("maxLength")
    @Expose
    private int maxLength;
    /**
     * The pattern string for the value; null when the reply has no "regEx" key.
     */
    @SerializedName("regEx")
    @Expose
    private String regEx;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("customRemark")
    @Expose
    private String customRemark;
    @SerializedName("isDropDown")
    @Expose
    private boolean isDropDown;
    @SerializedName("isCustomerNo")
    @Expose
    private boolean isCustomerNo;

    public int getId() {
        return id;
    }

    public String getParamName() {
        return paramName;
    }

    public String getDataType() {
        return dataType;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getRegEx() {
        return regEx;
    }

    public String getRemark() {
        return remark;
    }

    public String getCustomRemark() {
        return customRemark;
    }

    public boolean isDropDown() {
        return isDropDown;
    }

    public boolean isCustomerNo() {
        return isCustomerNo;
    }
}
