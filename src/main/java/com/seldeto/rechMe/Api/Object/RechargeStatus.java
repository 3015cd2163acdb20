/*
 * One recharge of the report as Gson reads it. The amount is a number, and getStatusText turns the
 * status code into the text shown to the user.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the recharge report. status: 1 pending, 2 success, 3 failed.
 */
public class RechargeStatus {
    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    @SerializedName("liveID")
    @Expose
    private String liveID;
    @SerializedName("operator")
    @Expose
    private String operator;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("entryDate")
    @Expose
    private String entryDate;

    public String getTransactionID() {
        return transactionID;
    }

    public String getLiveID() {
        return liveID;
    }

    public String getOperator() {
        return operator;
    }

    public String getAccount() {
        return account;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Any status other than 1 or 2 reads "Failed", so 3, 0 or an unknown code all show as failed.
     * For example, status 2 gives "Success" and status 1 gives "Pending".
     */
    public String getStatusText() {
        return status == 2 ? "Success" : status == 1 ? "Pending" : "Failed";
    }

    public String getEntryDate() {
        return entryDate;
    }
}
