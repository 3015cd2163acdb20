/*
 * Gson writes each public field under the key in its SerializedName, so the Java names can change
 * freely but the keys are what the request body carries. Callers set fields directly, with no
 * constructor or checks.
 */
package com.seldeto.rechMe.Reports.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request of the report and list calls: the session keys and the filters. Each call fills the
 * filters it has; ids 0 mean all.
 */
public class ReportRequest {
    @SerializedName("UserID")
    @Expose
    public String userID;
    @SerializedName("SessionID")
    @Expose
    public String sessionID;
    @SerializedName("Session")
    @Expose
    public String session;
    @SerializedName("LoginTypeID")
    @Expose
    public String loginTypeID;
    /**
     * An int left unset goes out as 0 and a boolean as false, so Status, TopRows, CriteriaID,
     * DateTypeID and ServiceID mean all until set. An unset String stays null, which Gson leaves
     * out of the JSON by default.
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
    @SerializedName("AccountNo")
    @Expose
    public String accountNo;
    @SerializedName("ChildMobile")
    @Expose
    public String childMobile;
    @SerializedName("IsRecent")
    @Expose
    public boolean isRecent;
    @SerializedName("TopRows")
    @Expose
    public int topRows;
    @SerializedName("CriteriaID")
    @Expose
    public int criteriaID;
    @SerializedName("CriteriaValue")
    @Expose
    public String criteriaValue;
    @SerializedName("DateTypeID")
    @Expose
    public int dateTypeID;
    @SerializedName("ServiceID")
    @Expose
    public int serviceID;
}
