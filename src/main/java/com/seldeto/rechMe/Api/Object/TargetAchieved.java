/*
 * One entry of targetAchieveds in the list reply, as Gson reads it. Progress is targetTillDate
 * measured against target; for example, a target of 10000 with 2500 till date means a quarter has
 * been reached.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's sales target for the month, the sales towards it so far and today's sales.
 */
public class TargetAchieved {
    @SerializedName("target")
    @Expose
    private double target;
    @SerializedName("targetTillDate")
    @Expose
    private double targetTillDate;
    @SerializedName("todaySale")
    @Expose
    private double todaySale;

    public double getTarget() {
        return target;
    }

    public double getTargetTillDate() {
        return targetTillDate;
    }

    public double getTodaySale() {
        return todaySale;
    }
}
