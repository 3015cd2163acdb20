/*
 * One cashback slab from the incentive list, read by Gson. For example, comm 5 with isAmtType true
 * earns ₹5 on that denomination, while comm 5 with isAmtType false earns 5 percent.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cashback slab: recharging the denomination earns comm, in rupees when isAmtType, else percent.
 */
public class IncentiveDetails {
    @SerializedName("denomination")
    @Expose
    private int denomination;
    @SerializedName("comm")
    @Expose
    private double comm;
    @SerializedName("isAmtType")
    @Expose
    private boolean isAmtType;

    public int getDenomination() {
        return denomination;
    }

    public double getComm() {
        return comm;
    }

    public boolean isAmtType() {
        return isAmtType;
    }
}
