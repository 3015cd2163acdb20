/*
 * Envelope read with Gson from the keys statuscode, msg and data, where data is an SDKTD.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SDKDRes
{
    @SerializedName("statuscode")
    @Expose
    private int statuscode;

    /**
     * Has no Expose or SerializedName annotation, so a Gson built to require Expose skips it and
     * it stays 0; a default Gson reads it from the key oid.
     */
    int oid;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    SDKTD data;

    public int getOid() {
        return oid;
    }

    public SDKTD getData() {
        return data;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }
}
