/*
 * Pairs a wallet's name with its amount for the home balance strip. It is built in code through
 * the constructor and can also be read by Gson from the name and balance keys.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet shown on the home balance strip.
 */
public class BalanceType {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("balance")
    @Expose
    private double balance;

    public BalanceType(String name, double balance) {
        this.name = name;
        this.balance = balance;
    }

    public String getName() {
        return name;
    }

    public double getBalance() {
        return balance;
    }
}
