/*
 * Carries the fields of one JSON transaction reply, which Gson fills from the key named in each
 * @SerializedName and callers read back only through getters, since no setters exist. Every value
 * except TapitsResponse stays a string, so callers parse amounts and codes themselves. @Expose
 * marks each field so that a Gson instance built to require that annotation still maps it.
 */
package com.seldeto.rechMe.AEPS.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AEPSMosambeeResponse implements Serializable {

    @SerializedName("balanceAmount")
    @Expose
    private String balanceAmount;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("transType")
    @Expose
    private String transType;

    /**
     * Gson leaves this false when the key is absent, because a primitive boolean cannot be null,
     * so a missing key and an explicit false look the same to callers.
     */
    @SerializedName("TapitsResponse")
    @Expose
    private boolean TapitsResponse;

    @SerializedName("shipperId")
    @Expose
    private String shipperId;

    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("reftransactionId")
    @Expose
    private String reftransactionId;

    /**
     * Kept as text, so a value such as "100.50" must be parsed by the caller, and a missing key
     * yields null rather than zero.
     */
    @SerializedName("transactionAmount")
    @Expose
    private String transactionAmount;

    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("rrn")
    @Expose
    private String rrn;

    @SerializedName("result")
    @Expose
    private String result;

    public boolean isTapitsResponse() {
        return TapitsResponse;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getRrn() {
        return rrn;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResult() {
        return result;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getReftransactionId() {
        return reftransactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getShipperId() {
        return shipperId;
    }

    public String getTransType() {
        return transType;
    }

    public String getAmount() {
        return amount;
    }
}
