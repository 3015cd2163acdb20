package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sets the final status of the transaction TID: APIStatus "1" pending, "2" success, "3" failed.
 */
public class UpdateMiniBankStatusRequest {
    @SerializedName("TID")
    @Expose
    private String tid;
    @SerializedName("VendorID")
    @Expose
    private String vendorID;
    @SerializedName("APIStatus")
    @Expose
    private String apiStatus;
    @SerializedName("Remark")
    @Expose
    private String remark;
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

    public UpdateMiniBankStatusRequest(String tid, String vendorID, String apiStatus, String remark, String userID, String sessionID, String session, String appID, String imei, String regKey, String version, String serialNo, String loginTypeID) {
        this.tid = tid;
        this.vendorID = vendorID;
        this.apiStatus = apiStatus;
        this.remark = remark;
        this.userID = userID;
        this.sessionID = sessionID;
        this.session = session;
        this.appID = appID;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.loginTypeID = loginTypeID;
    }
}
