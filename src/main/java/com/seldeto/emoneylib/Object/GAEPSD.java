/*
 * Maps a response data object read with Gson. Each field accepts either a capitalized or a
 * lowercase JSON key, and the capitalized name is the one used when writing. Statements holds a
 * list of MiniStatements entries.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GAEPSD {
    @SerializedName(value ="TransactionID",alternate = "transactionID")
    @Expose
    public String transactionID;
    @SerializedName(value ="Balance",alternate = "balance")
    @Expose
    public double balance;
    /**
     * Stays null rather than empty when the key is absent, so check it before iterating.
     */
    @SerializedName(value ="Statements",alternate = "statements")
    @Expose
    public ArrayList<MiniStatements> statements;
    @SerializedName(value ="ServerDate",alternate = "serverDate")
    @Expose
    public String serverDate;
    @SerializedName(value ="LiveID",alternate = "liveID")
    @Expose
    public String liveID;
    /**
     * A missing Status key leaves 0, which cannot be told apart from a sent 0; a missing Balance
     * likewise reads as 0.0.
     */
    @SerializedName(value ="Status",alternate = "status")
    @Expose
    public int status;

    public double getBalance() {
        return balance;
    }

    public int getStatus() {
        return status;
    }

    public String getLiveID() {
        return liveID;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getServerDate() {
        return serverDate;
    }

    /**
     * This is the only setter, and it lets a caller replace the parsed balance.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public ArrayList<MiniStatements> getStatements() {
        return statements;
    }
}
