/*
 * Gson model of the reply to a recharge or bill payment: result code, message, transaction status
 * and transaction id.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of a recharge or bill payment. status: 1 pending, 2 success, 3 failed.
 */
public class TransactionResponse {
    /**
     * Boxed, unlike status, so a missing statuscode shows as null instead of 0.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Primitive int, so a reply without "status" reads as 0, which is none of the three listed
     * codes.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionID() {
        return transactionID;
    }
}
