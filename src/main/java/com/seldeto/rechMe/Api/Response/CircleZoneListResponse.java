/*
 * Keeps each circle as a raw JsonObject rather than a typed class, so its keys are read by name
 * wherever the circle is used. Note that the getter is spelled getCirlces, which does not match
 * the field name.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The circles (telecom zones), kept as JSON in the preferences (getCirceZoneList).
 */
public class CircleZoneListResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("circles")
    @Expose
    private List<JsonObject> circles;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public List<JsonObject> getCirlces() {
        return circles;
    }
}
