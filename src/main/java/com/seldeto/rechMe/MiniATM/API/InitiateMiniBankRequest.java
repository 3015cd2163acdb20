/*
 * Extends the shared session request with the SDK type, order id, amount and outlet of the
 * transaction to open. Gson emits these four under SDKType, OID, Amount and OutletID, beside the
 * fields BasicRequest exposes.
 */
package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Request.BasicRequest;

/**
 * Opens a micro-ATM / AEPS transaction on the app server before the device runs it; the reply
 * carries its TID.
 */
public class InitiateMiniBankRequest extends BasicRequest {
    @SerializedName("SDKType")
    @Expose
    private int sdkType;
    @SerializedName("OID")
    @Expose
    private String oid;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("OutletID")
    @Expose
    private String outletID;

    /**
     * The nine session values in the middle go to BasicRequest in its own order, and outletID
     * comes last, after loginTypeID, so callers must pass arguments in exactly this sequence.
     */
    public InitiateMiniBankRequest(int sdkType, String oid, String amount, String userID, String sessionID, String session, String appID, String imei, String regKey, String version, String serialNo, String loginTypeID, String outletID) {
        super(userID, sessionID, session, appID, imei, regKey, version, serialNo, loginTypeID);
        this.sdkType = sdkType;
        this.oid = oid;
        this.amount = amount;
        this.outletID = outletID;
    }
}
