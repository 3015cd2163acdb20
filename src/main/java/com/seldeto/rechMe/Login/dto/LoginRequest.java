/*
 * Carries the credentials and device identity of a login call. Gson writes each exposed field
 * under its serialized name, so the JSON keys are MobileNo, Password, APPID, IMEI, SerialNo and
 * Version.
 */
package com.seldeto.rechMe.Login.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Util.ApplicationConstant;

public class LoginRequest {
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("APPID")
    @Expose
    private String appID = ApplicationConstant.INSTANCE.APP_ID;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    @SerializedName("SerialNo")
    @Expose
    private String serialNo;
    @SerializedName("Version")
    @Expose
    private String version = "1.6";

    /**
     * Sets only the user and device values; APPID and Version keep their field defaults.
     */
    public LoginRequest(String mobileNo, String password, String imei, String serialNo) {
        this.mobileNo = mobileNo;
        this.password = password;
        this.imei = imei;
        this.serialNo = serialNo;
    }
}
