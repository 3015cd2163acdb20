/*
 * Gson model of one area entry: a numeric id and its display name, read only through getters; a
 * missing areaID reads as 0.
 */
package com.seldeto.rechMe.AppUser.API.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One area mapped to the user.
 */
public class AreaMaster {
    @SerializedName("areaID")
    @Expose
    private int areaID;
    @SerializedName("area")
    @Expose
    private String area;

    public int getAreaID() {
        return areaID;
    }

    public String getArea() {
        return area;
    }
}
