/*
 * Gson model of the op-type reply: raw service data under "data", eight feature flags, and four
 * section lists that either the JSON carries or build() derives. build() overwrites those lists
 * from ServiceTypeData, passes the channel-outstanding flag into the FOS list, and returns this
 * same object. The derived lists are annotated for Gson too, so JSON written after build() carries
 * them, and reading it back restores the sections without another build().
 */
package com.seldeto.rechMe.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The op-type reply (the services of the user's package and the feature flags), with the
 * sections that the dashboard, the report list and Home show, built from it by build(). Kept as
 * JSON in the preferences.
 */
public class CustomAllTypeService {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Must be present before build() is called, because build() calls into it with no null check.
     */
    @SerializedName("data")
    @Expose
    private ServiceTypeData data;
    @SerializedName("isUpiQr")
    @Expose
    private boolean isUpiQr;
    @SerializedName("isECollect")
    @Expose
    private boolean isECollect;
    @SerializedName("isDMTWithPipe")
    @Expose
    private boolean isDMTWithPipe;
    @SerializedName("isPaymentGateway")
    @Expose
    private boolean isPaymentGateway;
    @SerializedName("isUpi")
    @Expose
    private boolean isUpi;
    @SerializedName("isVirtualAccount")
    @Expose
    private boolean isVirtualAccount;
    @SerializedName("isAddMoney")
    @Expose
    private boolean isAddMoney;
    /**
     * Has no getter; only build() reads it, passing it to the FOS list builder.
     */
    @SerializedName("isChannelOutstanding")
    @Expose
    private boolean isChannelOutstanding;
    /**
     * These lists are filled by build() or by JSON that already holds them; before either happens
     * they are null.
     */
    @SerializedName("retailerList")
    @Expose
    private List<CustomServiceTypeData> retailerList;
    @SerializedName("reportList")
    @Expose
    private List<CustomServiceTypeData> reportList;
    @SerializedName("otherList")
    @Expose
    private List<CustomServiceTypeData> otherList;
    @SerializedName("fosList")
    @Expose
    private List<CustomServiceTypeData> fosList;

    /** Builds the sections: retailer tiles, reports (Reports first, then Quick Links), FOS and other roles. */
    public CustomAllTypeService build() {
        retailerList = data.getDashBoardRetailerDataList();
        // The false and true arguments choose two different sets of other services, one for the
        // report list and one for the other-roles list.
        reportList = data.getDashBoardOtherService(false);
        otherList = data.getDashBoardOtherService(true);
        fosList = data.getFosDashBoardList(isChannelOutstanding);
        // Returns this, so a caller can parse and build in a single expression and keep the built
        // object.
        return this;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isUpiQr() {
        return isUpiQr;
    }

    public boolean isECollect() {
        return isECollect;
    }

    public boolean isDMTWithPipe() {
        return isDMTWithPipe;
    }

    public boolean isPaymentGateway() {
        return isPaymentGateway;
    }

    public boolean isUpi() {
        return isUpi;
    }

    public boolean isVirtualAccount() {
        return isVirtualAccount;
    }

    public boolean isAddMoney() {
        return isAddMoney;
    }

    public List<CustomServiceTypeData> getRetailerList() {
        return retailerList;
    }

    public List<CustomServiceTypeData> getReportList() {
        return reportList;
    }

    public List<CustomServiceTypeData> getOtherList() {
        return otherList;
    }

    public List<CustomServiceTypeData> getFosList() {
        return fosList;
    }
}
