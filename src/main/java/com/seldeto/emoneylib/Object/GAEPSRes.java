/*
 * Envelope for a reply whose data part is a GAEPSD, read from the exact lowercase keys msg,
 * statuscode and data.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GAEPSRes
{
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("statuscode")
    @Expose
    public int statuscode;
    /**
     * Null when the reply has no data key; setData can replace it after parsing.
     */
    @SerializedName("data")
    @Expose
    public GAEPSD data;

    public GAEPSD getData() {
        return data;
    }

    public void setData(GAEPSD data) {
        this.data = data;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }
}
