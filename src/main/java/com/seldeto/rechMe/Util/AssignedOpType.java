/*
 * Describes one service tile: its ids, names, active and display flags, and upline contacts. Gson
 * fills it from the server's op type list, or the app builds it with a constructor. The first
 * constructor is for grouped tiles and copies the given children into a new list. The second
 * leaves the display flag, upline fields and children unset, so getSubOpTypeList returns null for
 * those tiles.
 */
package com.seldeto.rechMe.Util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One service of the user's package as the server sends it (op types), or a tile the app builds
 * itself (reports, quick links, grouped recharge tiles).
 */
public class AssignedOpType {
    /**
     * Gson sets fields from the JSON without running a constructor, so any key the server leaves
     * out keeps its Java default: 0, false or null.
     */
    @SerializedName("serviceID")
    @Expose
    private int serviceID;
    @SerializedName("parentID")
    @Expose
    private int parentID;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("isServiceActive")
    @Expose
    private boolean isServiceActive;
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    @SerializedName("isDisplayService")
    @Expose
    private boolean isDisplayService;
    @SerializedName("upline")
    @Expose
    private String upline;
    @SerializedName("uplineMobile")
    @Expose
    private String uplineMobile;
    @SerializedName("ccContact")
    @Expose
    private String ccContact;
    /** Built by the app for grouped tiles, never sent by the server. */
    @SerializedName("subOpTypeList")
    @Expose
    private ArrayList<AssignedOpType> subOpTypeList;

    /**
     * Parameter order differs from the second constructor: isServiceActive and name swap places,
     * and parentID moves. Arguments must be matched by position.
     */
    public AssignedOpType(int serviceID, int parentID, boolean isServiceActive, String name, String service,
                          boolean isActive, boolean isDisplayService, List<AssignedOpType> subOpTypeList) {
        this.serviceID = serviceID;
        this.parentID = parentID;
        this.isServiceActive = isServiceActive;
        this.name = name;
        this.service = service;
        this.isActive = isActive;
        this.isDisplayService = isDisplayService;
        // The copy means later changes to the caller's list do not reach this tile. A null list
        // throws NullPointerException from the ArrayList constructor.
        this.subOpTypeList = new ArrayList<>(subOpTypeList);
    }

    public AssignedOpType(int serviceID, String name, boolean isServiceActive, boolean isActive, int parentID, String service) {
        this.serviceID = serviceID;
        this.name = name;
        this.isServiceActive = isServiceActive;
        this.isActive = isActive;
        this.parentID = parentID;
        this.service = service;
    }

    public int getServiceID() {
        return serviceID;
    }

    public int getParentID() {
        return parentID;
    }

    public String getName() {
        return name;
    }

    public String getService() {
        return service;
    }

    public boolean getIsServiceActive() {
        return isServiceActive;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsDisplayService() {
        return isDisplayService;
    }

    public String getUpline() {
        return upline;
    }

    public String getUplineMobile() {
        return uplineMobile;
    }

    public String getCcContact() {
        return ccContact;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the tile's children.
     */
    public ArrayList<AssignedOpType> getSubOpTypeList() {
        return subOpTypeList;
    }
}
