/*
 * Envelope for a reply whose data part is a GAEPSDD, read from the exact keys msg, statuscode and
 * data.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GAEPSDDRes {
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Reads as 0 when the key is absent from the JSON.
     */
    @SerializedName("statuscode")
    @Expose
    public int statuscode;
    @SerializedName("data")
    @Expose
    public GAEPSDD data;

    public GAEPSDD getData() {
        return data;
    }

    public void setData(GAEPSDD data) {
        this.data = data;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }
}
