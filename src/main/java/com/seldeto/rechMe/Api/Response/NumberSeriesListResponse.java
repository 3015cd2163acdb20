/*
 * Gson model of the number-series reply, with status, message and a list of series entries that
 * are kept untyped and read only through getters.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The number series (prefix to operator and circle), kept as JSON in the preferences
 * (getNumberList). NumberListResponse reads the same JSON for its operators.
 */
public class NumberSeriesListResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Each entry stays a raw JsonObject rather than a typed class, so readers pick fields by name,
     * and every field an entry carries survives a parse and a later re-serialization.
     */
    @SerializedName("numSeries")
    @Expose
    private List<JsonObject> numSeries;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public List<JsonObject> getNumSeries() {
        return numSeries;
    }
}
