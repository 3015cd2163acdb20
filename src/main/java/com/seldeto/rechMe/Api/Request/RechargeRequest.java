/*
 * Carries the fields of one bill or recharge payment on top of the session block. The constructor
 * sets only OID, and callers assign the rest directly because the fields are public.
 */
package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Login.dto.LoginResponse;

/**
 * The request of fetch bill, recharge / bill payment and cashback slabs: the session, the device
 * and the payment fields (those left null are not sent).
 */
public class RechargeRequest extends BasicRequest {
    @SerializedName("OID")
    @Expose
    public String oid;
    @SerializedName("AccountNo")
    @Expose
    public String accountNo;
    /**
     * The amount travels as a String, exactly as the caller provides it, not as a number.
     */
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
    /**
     * refID and fetchBillID match the values of the same names in FetchBillResponse, which tie a
     * payment to the fetch that produced the bill.
     */
    @SerializedName("RefID")
    @Expose
    public String refID;
    @SerializedName("GEOCode")
    @Expose
    public String geoCode;
    @SerializedName("PIN")
    @Expose
    public String pin;
    /**
     * fetchBillID and isReal are boxed, so leaving them null leaves them out of the request
     * instead of sending 0 or false.
     */
    @SerializedName("FetchBillID")
    @Expose
    public Integer fetchBillID;
    @SerializedName("IsReal")
    @Expose
    public Boolean isReal;

    public RechargeRequest(LoginResponse login, String imei, String serialNo, String oid) {
        super(login, imei, serialNo);
        this.oid = oid;
    }
}
