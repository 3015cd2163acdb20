/*
 * Gson wrapper around the bcResponse list of BcRes entries, written only by Gson like the other
 * models.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SD implements Serializable {
    @SerializedName("bcResponse")
    @Expose
    private ArrayList<BcRes> bcResponse;

    public ArrayList<BcRes> getBcResponse() {
        return bcResponse;
    }
}
