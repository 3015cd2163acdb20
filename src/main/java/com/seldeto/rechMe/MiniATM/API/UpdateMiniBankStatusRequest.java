/*
 * Adds the transaction id, vendor id, status code and remark to the session fields of
 * BasicRequest. All four are strings, and Gson sends them as TID, VendorID, APIStatus and Remark.
 */
package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Request.BasicRequest;

/**
 * Sets the final status of the transaction TID: APIStatus "1" pending, "2" success, "3" failed.
 */
public class UpdateMiniBankStatusRequest extends BasicRequest {
    @SerializedName("TID")
    @Expose
    private String tid;
    @SerializedName("VendorID")
    @Expose
    private String vendorID;
    @SerializedName("APIStatus")
    @Expose
    private String apiStatus;
    @SerializedName("Remark")
    @Expose
    private String remark;

    /**
     * Unlike InitiateMiniBankRequest, the four transaction values come first here. The nine
     * session values follow and pass to BasicRequest unchanged.
     */
    public UpdateMiniBankStatusRequest(String tid, String vendorID, String apiStatus, String remark, String userID, String sessionID, String session, String appID, String imei, String regKey, String version, String serialNo, String loginTypeID) {
        super(userID, sessionID, session, appID, imei, regKey, version, serialNo, loginTypeID);
        this.tid = tid;
        this.vendorID = vendorID;
        this.apiStatus = apiStatus;
        this.remark = remark;
    }
}
