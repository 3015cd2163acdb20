/*
 * Builds the JSON body shared by the calls made after login, with Gson writing each exposed field
 * under its SerializedName key. Subclasses add their own call fields. They either pass a
 * LoginResponse, whose data supplies the user and session fields, or pass every value explicitly.
 */
package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Login.dto.LoginData;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.Util.ApplicationConstant;

/**
 * The block that every app call after login carries: the session from the login and the device.
 */
public class BasicRequest {
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("LoginTypeID")
    @Expose
    private String loginTypeID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("Session")
    @Expose
    private String session;
    /**
     * Starts as the app constant. The full constructor overwrites it with its appID argument,
     * while the login constructor keeps it.
     */
    @SerializedName("APPID")
    @Expose
    private String appID = ApplicationConstant.INSTANCE.APP_ID;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    /**
     * regKey and version keep these defaults only on the login constructor path; the full
     * constructor sets whatever the caller passes, null included.
     */
    @SerializedName("RegKey")
    @Expose
    private String regKey = "";
    @SerializedName("Version")
    @Expose
    private String version = "1.6";
    @SerializedName("SerialNo")
    @Expose
    private String serialNo;

    public BasicRequest(String userID, String sessionID, String session, String appID, String imei, String regKey, String version, String serialNo, String loginTypeID) {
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

    public BasicRequest(LoginResponse login, String imei, String serialNo) {
        // If getData() returns null, the next line throws a NullPointerException, so the login
        // reply must carry its data.
        LoginData data = login.getData();
        this.userID = data.getUserID();
        this.loginTypeID = data.getLoginTypeID();
        this.sessionID = data.getSessionID();
        this.session = data.getSession();
        this.imei = imei;
        this.serialNo = serialNo;
    }
}
