/*
 * Gson model of the area-mapping reply: status, message and a list of AreaMaster entries, each an
 * id paired with its name.
 */
package com.seldeto.rechMe.AppUser.API.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The areas mapped to the user, kept as JSON in the preferences.
 */
public class AppGetAMResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no "areaMaster" key; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("areaMaster")
    @Expose
    private List<AreaMaster> areaMaster;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public List<AreaMaster> getAreaMaster() {
        return areaMaster;
    }
}
