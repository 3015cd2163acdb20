/*
 * A plain value that Gson writes out, each field under its SerializedName key such as "OID" or
 * "AccountNo". The constructor fills every field, and there are no setters or getters, so an
 * instance is built once and only serialized. The @Expose marks matter only to a Gson configured
 * to require them.
 */
package com.seldeto.rechMe.Util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request of the plan and DTH calls: operator, account number and the device.
 */
public class ROfferRequest {
    @SerializedName("OID")
    @Expose
    private String oid;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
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

    public ROfferRequest(String oid, String accountNo, String appid, String imei, String regKey, String version, String serialNo) {
        this.oid = oid;
        this.accountNo = accountNo;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
    }
}
