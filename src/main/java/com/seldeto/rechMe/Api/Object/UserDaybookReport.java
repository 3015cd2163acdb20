/*
 * One day book row as Gson reads it. For each status it holds an amount and a hit count, plus the
 * total hits and two commission figures.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the day book: a service's transactions of the day, summed per status.
 */
public class UserDaybookReport {
    @SerializedName("successAmount")
    @Expose
    private double successAmount;
    @SerializedName("successHits")
    @Expose
    private int successHits;
    @SerializedName("failedAmount")
    @Expose
    private double failedAmount;
    @SerializedName("failedHits")
    @Expose
    private int failedHits;
    @SerializedName("pendingAmount")
    @Expose
    private double pendingAmount;
    @SerializedName("pendingHits")
    @Expose
    private int pendingHits;
    /**
     * Taken as the server sends it, not summed here from the three status counts. A caller that
     * needs success plus failed plus pending hits must add them itself.
     */
    @SerializedName("totalHits")
    @Expose
    private int totalHits;
    /**
     * commission and selfCommission arrive as separate figures, and this class neither relates nor
     * adds them.
     */
    @SerializedName("commission")
    @Expose
    private double commission;
    @SerializedName("selfCommission")
    @Expose
    private double selfCommission;

    public double getSuccessAmount() {
        return successAmount;
    }

    public int getSuccessHits() {
        return successHits;
    }

    public double getFailedAmount() {
        return failedAmount;
    }

    public int getFailedHits() {
        return failedHits;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public int getPendingHits() {
        return pendingHits;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public double getCommission() {
        return commission;
    }

    public double getSelfCommission() {
        return selfCommission;
    }
}
