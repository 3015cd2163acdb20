/*
 * One dispute or W2R request as Gson reads it from the refund log list. Unlike RechargeStatus, it
 * hands out status as the raw code, so the caller maps 1, 2 and 3 to text itself.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A dispute (refund) or W2R request: the recharge's number and operator, amount, status (1 pending,
 * 2 accepted, 3 rejected), request date and remark.
 */
public class RefundLog {
    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("remark")
    @Expose
    private String remark;

    public String getTid() {
        return tid;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Returned as the plain int with no check, so a code outside 1 to 3 reaches the caller
     * unchanged.
     */
    public int getStatus() {
        return status;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getRemark() {
        return remark;
    }
}
