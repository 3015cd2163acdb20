/*
 * Holds the server's reply to a login: a status code and message, feature switches, and the
 * LoginData under "data". Gson fills the fields by their serialized names. A key missing from the
 * JSON leaves its field at the Java default, so a boolean is false, statuscode is 0 and data is
 * null.
 */
package com.seldeto.rechMe.Login.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The login reply, kept whole in the login preferences.
 */
public class LoginResponse {
    /**
     * Numeric outcome of the login, read through getStatuscode; it is 0 when the reply has no
     * "statuscode" key.
     */
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("isPlanServiceUpdated")
    @Expose
    private boolean isPlanServiceUpdated;
    @SerializedName("isShowPDFPlan")
    @Expose
    private boolean isShowPDFPlan;
    @SerializedName("isDenominationIncentive")
    @Expose
    private boolean isDenominationIncentive;
    @SerializedName("isTargetShow")
    @Expose
    private boolean isTargetShow;
    @SerializedName("isAccountStatement")
    @Expose
    private boolean isAccountStatement;
    @SerializedName("isAreaMaster")
    @Expose
    private boolean isAreaMaster;
    // The recharge switches: no getters, UtilMethods reads them from the stored reply.
    @SerializedName("isDTHInfo")
    @Expose
    private boolean isDTHInfo;
    @SerializedName("isDTHInfoCall")
    @Expose
    private boolean isDTHInfoCall;
    @SerializedName("isHeavyRefresh")
    @Expose
    private boolean isHeavyRefresh;
    @SerializedName("isRealAPIPerTransaction")
    @Expose
    private boolean isRealAPIPerTransaction;
    @SerializedName("isDoubleFactor")
    @Expose
    private boolean isDoubleFactor;
    /**
     * The user's session data; null when the reply carries no "data" object.
     */
    @SerializedName("data")
    @Expose
    private LoginData data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Each getter's name is the field name as it stands, so the "is" prefix appears once, e.g.
     * isShowPDFPlan() returns isShowPDFPlan.
     */
    public boolean isPlanServiceUpdated() {
        return isPlanServiceUpdated;
    }

    public boolean isShowPDFPlan() {
        return isShowPDFPlan;
    }

    public boolean isDenominationIncentive() {
        return isDenominationIncentive;
    }

    public boolean isTargetShow() {
        return isTargetShow;
    }

    public boolean isAccountStatement() {
        return isAccountStatement;
    }

    public boolean isAreaMaster() {
        return isAreaMaster;
    }

    public LoginData getData() {
        return data;
    }
}
