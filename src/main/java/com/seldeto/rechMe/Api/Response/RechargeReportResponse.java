/*
 * Gson model of the report reply, carrying status, message and two optional lists: RechargeStatus
 * rows and DmtReportObject rows.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Object.RechargeStatus;

import java.util.ArrayList;

/**
 * The recharge report's rows (the DMT report's rows come in the same reply shape).
 */
public class RechargeReportResponse {
    /**
     * Boxed, so a reply without statuscode gives null rather than 0.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Only the list whose key appears in the JSON is filled and the other stays null, so a reader
     * must use the getter that matches the report it asked for.
     */
    @SerializedName("rechargeReport")
    @Expose
    private ArrayList<RechargeStatus> rechargeReport;
    @SerializedName("dmtReport")
    @Expose
    private ArrayList<DmtReportObject> dmtReport;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<RechargeStatus> getRechargeReport() {
        return rechargeReport;
    }

    public ArrayList<DmtReportObject> getDmtReport() {
        return dmtReport;
    }
}
