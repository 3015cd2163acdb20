/*
 * One transfer of the DMT report as Gson reads it. It pairs the sender's mobile with the
 * beneficiary's name, account and bank, and keeps status as the raw code for the caller to map to
 * text.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A money transfer of the DMT report: sender mobile, beneficiary name, account and bank, amount,
 * status (1 pending, 2 success, 3 failed, 4 refund) and date.
 */
public class DmtReportObject {
    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("entryDate")
    @Expose
    private String entryDate;

    public String getTid() {
        return tid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Codes run from 1 to 4. Code 4 (refund) has no counterpart in RechargeStatus, whose
     * getStatusText would show it as "Failed", so DMT rows need their own mapping.
     */
    public int getStatus() {
        return status;
    }

    public String getEntryDate() {
        return entryDate;
    }
}
