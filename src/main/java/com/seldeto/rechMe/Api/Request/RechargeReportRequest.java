/*
 * Adds the report filters to a RechargeRequest, which supplies the OID and the session block.
 */
package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Login.dto.LoginResponse;

/**
 * The recharge report's filter. IsRecent asks for the newest rows whatever their date.
 */
public class RechargeReportRequest extends RechargeRequest {
    /**
     * status, isRecent and topRows are primitives, so unless set they are always sent as 0, false
     * and 0. Unlike the parent's boxed fields, they never drop out of the JSON.
     */
    @SerializedName("Status")
    @Expose
    public int status;
    @SerializedName("FromDate")
    @Expose
    public String fromDate;
    @SerializedName("ToDate")
    @Expose
    public String toDate;
    @SerializedName("TransactionID")
    @Expose
    public String transactionID;
    @SerializedName("ChildMobile")
    @Expose
    public String childMobile;
    @SerializedName("IsRecent")
    @Expose
    public boolean isRecent;
    @SerializedName("TopRows")
    @Expose
    public int topRows;
    /**
     * A String rather than a boolean, so it is sent only when a caller sets it.
     */
    @SerializedName("IsExport")
    @Expose
    public String isExport;

    public RechargeReportRequest(LoginResponse login, String imei, String serialNo, String oid) {
        super(login, imei, serialNo, oid);
    }
}
