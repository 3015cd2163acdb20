/*
 * One bank as sent by the server and chosen in the bank picker; it is Serializable so it can be
 * passed back in an intent extra, as AEPSDA reads it.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BLO implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    /**
     * The bank identifier that every AEPS call in AEPSDA receives.
     */
    @SerializedName("iin")
    @Expose
    private String iin;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIin() {
        return iin;
    }
}
