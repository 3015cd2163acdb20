/*
 * Reply of the bank list call, holding a status code, a message and the banks. Gson fills the
 * fields from the JSON keys shown, and with no setters nothing else writes them.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BLRes implements Serializable {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("bankMasters")
    @Expose
    private ArrayList<BLO> bankMasters;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<BLO> getBankMasters() {
        return bankMasters;
    }
}
