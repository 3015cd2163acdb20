/*
 * Builds the operator field lookup from separate values rather than from a LoginResponse.
 */
package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for an operator's extra input fields (BBPS billers), with the session and the device.
 */
public class OptionalOperatorRequest extends BasicRequest {
    @SerializedName("OID")
    @Expose
    private String oid;

    /**
     * The argument order differs from BasicRequest's, with oid first and sessionID and session
     * last. The super call reorders them, so swapping two String arguments here still compiles but
     * sends the wrong values.
     */
    public OptionalOperatorRequest(String oid, String userID, String loginTypeID, String appid, String imei, String regKey,
                                   String version, String serialNo, String sessionID, String session) {
        super(userID, sessionID, session, appid, imei, regKey, version, serialNo, loginTypeID);
        this.oid = oid;
    }
}
