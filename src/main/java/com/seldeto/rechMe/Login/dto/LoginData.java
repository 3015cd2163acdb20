/*
 * Gson model of a signed-in user's details as the login reply supplies them, read through getters
 * only.
 */
package com.seldeto.rechMe.Login.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {
    /**
     * Every field, ids included, is a String, so ids compare as text; Gson also accepts JSON
     * numbers for String fields and keeps their text.
     */
    @SerializedName("userID")
    @Expose
    private String userID;
    @SerializedName("loginTypeID")
    @Expose
    private String loginTypeID;
    /**
     * sessionID and session are two separate JSON keys, and this class derives neither one from
     * the other.
     */
    @SerializedName("sessionID")
    @Expose
    private String sessionID;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("outletID")
    @Expose
    private String outletID;
    @SerializedName("roleID")
    @Expose
    private String roleID;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("emailID")
    @Expose
    private String emailID;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("wid")
    @Expose
    private String wid;

    /**
     * No setters exist, so values change only when new JSON is parsed into a new object.
     */
    public String getUserID() {
        return userID;
    }

    public String getLoginTypeID() {
        return loginTypeID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getSession() {
        return session;
    }

    public String getOutletID() {
        return outletID;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getAddress() {
        return address;
    }

    public String getWid() {
        return wid;
    }
}
