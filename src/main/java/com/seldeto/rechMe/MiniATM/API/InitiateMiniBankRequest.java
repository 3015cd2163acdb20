package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opens a micro-ATM / AEPS transaction on the app server before the device runs it; the reply
 * carries its TID.
 */
public class InitiateMiniBankRequest {
    @SerializedName("SDKType")
    @Expose
    private int sdkType;
    @SerializedName("OID")
    @Expose
    private String oid;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("Session")
    @Expose
    private String session;
    @SerializedName("APPID")
    @Expose
    private String appID;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    @SerializedName("RegKey")
    @Expose
    private String regKey;
    @SerializedName("Version")
    @Expose
    private String version;
    @SerializedName("SerialNo")
    @Expose
    private String serialNo;
    @SerializedName("LoginTypeID")
    @Expose
    private String loginTypeID;
    @SerializedName("OutletID")
    @Expose
    private String outletID;

    public InitiateMiniBankRequest(int sdkType, String oid, String amount, String userID, String sessionID, String session, String appID, String imei, String regKey, String version, String serialNo, String loginTypeID, String outletID) {
        this.sdkType = sdkType;
        this.oid = oid;
        this.amount = amount;
        this.userID = userID;
        this.sessionID = sessionID;
        this.session = session;
        this.appID = appID;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.loginTypeID = loginTypeID;
        this.outletID = outletID;
    }
}
