package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for an operator's extra input fields (BBPS billers), with the session and the device.
 */
public class OptionalOperatorRequest {
    @SerializedName("OID")
    @Expose
    private String oid;
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("LoginTypeID")
    @Expose
    private String loginTypeID;
    @SerializedName("APPID")
    @Expose
    private String appid;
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
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("Session")
    @Expose
    private String session;

    public OptionalOperatorRequest(String oid, String userID, String loginTypeID, String appid, String imei, String regKey,
                                   String version, String serialNo, String sessionID, String session) {
        this.oid = oid;
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
    }
}
