/*
 * Gson model of the DTH subscriber lookup reply. Each of data, dataPA and dthciData is null when
 * its key is absent, so readers test them for null before use. statuscode is kept as a String
 * here, unlike the int or Integer codes of the other replies.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The DTH subscriber lookup, in one of its shapes: data, dataPA or dthciData (key/value rows).
 */
public class DTHInfoResponse {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private DTHInfoData data;
    @SerializedName("dataPA")
    @Expose
    private DTHInfoData dataPA;
    @SerializedName("dthciData")
    @Expose
    private DthCIData dthciData;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public DTHInfoData getData() {
        return data;
    }

    public DTHInfoData getDataPA() {
        return dataPA;
    }

    public DthCIData getDthciData() {
        return dthciData;
    }
}
