/*
 * One mini statement line from the server reply. It is Serializable so the statements can go into
 * an intent extra, as AEPSDA puts them; its fields are public and also have getters.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MiniStatements implements Serializable {
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("txnType")
    @Expose
    public String txnType;
    /**
     * Primitive, so it reads as 0 when the key is absent.
     */
    @SerializedName("amount")
    @Expose
    public double amount;
    @SerializedName("narration")
    @Expose
    public String narration;

    public String getDate() {
        return date;
    }

    public String getTxnType() {
        return txnType;
    }

    public double getAmount() {
        return amount;
    }

    public String getNarration() {
        return narration;
    }
}
