package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request of fetch bill, recharge / bill payment and cashback slabs: the session, the device
 * and the payment fields (those left null are not sent).
 */
public class RechargeRequest {
    @SerializedName("UserID")
    @Expose
    public String userID;
    @SerializedName("LoginTypeID")
    @Expose
    public String loginTypeID;
    @SerializedName("SessionID")
    @Expose
    public String sessionID;
    @SerializedName("Session")
    @Expose
    public String session;
    @SerializedName("APPID")
    @Expose
    public String appid;
    @SerializedName("IMEI")
    @Expose
    public String imei;
    @SerializedName("Version")
    @Expose
    public String version;
    @SerializedName("SerialNo")
    @Expose
    public String serialNo;
    @SerializedName("OID")
    @Expose
    public String oid;
    @SerializedName("AccountNo")
    @Expose
    public String accountNo;
    @SerializedName("Amount")
    @Expose
    public String amount;
    @SerializedName("Optional1")
    @Expose
    public String optional1;
    @SerializedName("Optional2")
    @Expose
    public String optional2;
    @SerializedName("Optional3")
    @Expose
    public String optional3;
    @SerializedName("Optional4")
    @Expose
    public String optional4;
    @SerializedName("CustomerNumber")
    @Expose
    public String customerNumber;
    @SerializedName("RefID")
    @Expose
    public String refID;
    @SerializedName("GEOCode")
    @Expose
    public String geoCode;
    @SerializedName("PIN")
    @Expose
    public String pin;
    @SerializedName("FetchBillID")
    @Expose
    public Integer fetchBillID;
    @SerializedName("IsReal")
    @Expose
    public Boolean isReal;
}
