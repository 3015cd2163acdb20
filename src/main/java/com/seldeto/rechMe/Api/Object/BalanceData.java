/*
 * Holds the wallet figures that Gson reads from the balance reply. There are no setters, so the
 * fields are filled only by deserialization. Being Serializable, a whole instance can travel in an
 * Intent or Bundle extra.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's wallets: the prepaid (main) wallet and the AEPS wallet of the user's outlet.
 */
public class BalanceData implements Serializable {
    @SerializedName("balance")
    @Expose
    private double balance;
    @SerializedName("aepsBalance")
    @Expose
    private double aepsBalance;
    @SerializedName("isQRMappedToUser")
    @Expose
    private boolean isQRMappedToUser;

    public double getBalance() {
        return balance;
    }

    public double getAepsBalance() {
        return aepsBalance;
    }

    public boolean isQRMappedToUser() {
        return isQRMappedToUser;
    }
}
