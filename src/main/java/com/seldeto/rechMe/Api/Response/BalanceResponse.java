/*
 * Maps a JSON reply carrying a status code, message, check ID, a nested BalanceData object and a
 * set of flags, using Gson field annotations. Gson fills the fields by reflection from the JSON
 * key named in each annotation, so no setter runs during parsing. Only popup, data and the lookup
 * flag have setters, so other values change only through parsing or direct writes to the public
 * fields.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Object.BalanceData;

import java.io.Serializable;

public class BalanceResponse implements Serializable {
    /**
     * Expose matters only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation, in which case any field lacking it is skipped in both
     * directions.
     */
    @Expose
    @SerializedName("checkID")
    public Integer checkID;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("data")
    private BalanceData data;
    @Expose
    @SerializedName("statuscode")
    public Integer statuscode;
    /**
     * Primitive booleans keep their default of false when the key is absent or null, so a missing
     * flag reads the same as an explicit false.
     */
    @Expose
    @SerializedName("isVersionValid")
    public boolean isVersionValid;
    @Expose
    @SerializedName("isAppValid")
    public boolean isAppValid;
    @Expose
    @SerializedName("isPasswordExpired")
    public boolean isPasswordExpired;
    @Expose
    @SerializedName("isShowPDFPlan")
    public boolean isShowPDFPlan;

    @Expose
    @SerializedName("isDTHInfoCall")
    public boolean isDTHInfoCall;
    @Expose
    @SerializedName("isDTHInfo")
    public boolean isDTHInfo;
    /**
     * Gson accepts either IsRoffer or isRoffer when reading, and writes the primary name IsRoffer
     * when serializing.
     */
    @Expose
    @SerializedName(value = "IsRoffer", alternate = "isRoffer")
    public boolean isRoffer;
    @Expose
    @SerializedName("popup")
    private String popup;
    @Expose
    @SerializedName("isFlatCommission")
    private boolean isFlatCommission;
    @Expose
    @SerializedName(value = "IsAutoVerifyVPA", alternate = "isAutoVerifyVPA")
    private boolean isAutoVerifyVPA;
    @Expose
    @SerializedName("isLookUpFromAPI")
    public boolean isLookUpFromAPI;
    @Expose
    @SerializedName("isReferral")
    private boolean isReferral;
    @Expose
    @SerializedName("isDrawOpImage")
    public boolean isDrawOpImage;
    @Expose
    @SerializedName("isWalletToWallet")
    public boolean isWalletToWallet;
    @Expose
    @SerializedName("isBulkQRGeneration")
    public boolean isBulkQRGeneration;

    public boolean isDrawOpImage() {
        return isDrawOpImage;
    }

    public boolean isWalletToWallet() {
        return isWalletToWallet;
    }

    public boolean isBulkQRGeneration() {
        return isBulkQRGeneration;
    }

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    /**
     * Reads the same field as isLookUpFromAPI(), so both getters always return the same value.
     */
    public boolean getLookUpFromAPI() {
        return isLookUpFromAPI;
    }

    public void setLookUpFromAPI(boolean isLookUpFromAPI) {
        this.isLookUpFromAPI = isLookUpFromAPI;
    }

    public BalanceData getData() {
        return data;
    }

    public void setData(BalanceData data) {
        this.data = data;
    }

    /**
     * The field is a boxed Integer, so this returns null when the key is missing from the JSON,
     * and callers must check for null before unboxing.
     */
    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getVersionValid() {
        return isVersionValid;
    }

    public boolean getAppValid() {
        return isAppValid;
    }

    public Integer getCheckID() {
        return checkID;
    }

    public boolean getPasswordExpired() {
        return isPasswordExpired;
    }

    public boolean isShowPDFPlan() {
        return isShowPDFPlan;
    }

    public boolean isDTHInfoCall() {
        return isDTHInfoCall;
    }

    public boolean isDTHInfo() {
        return isDTHInfo;
    }

    public boolean isRoffer() {
        return isRoffer;
    }

    public boolean isFlatCommission() {
        return isFlatCommission;
    }

    public boolean isLookUpFromAPI() {
        return isLookUpFromAPI;
    }

    public boolean isReferral() {
        return isReferral;
    }

    public boolean isAutoVerifyVPA() {
        return isAutoVerifyVPA;
    }


}
