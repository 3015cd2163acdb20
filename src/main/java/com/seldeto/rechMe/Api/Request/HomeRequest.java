/*
 * Extends the session block with the optional fields of the Home calls. The fields are public, so
 * callers set them directly after construction.
 */
package com.seldeto.rechMe.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Login.dto.LoginResponse;

/**
 * The request of the Home tab's calls: the session block and whichever of the other fields the
 * call needs (fields left null are not sent).
 */
public class HomeRequest extends BasicRequest {
    @SerializedName("MobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("FromDate")
    @Expose
    public String fromDate;
    @SerializedName("ToDate")
    @Expose
    public String toDate;
    @SerializedName("OID")
    @Expose
    public String oid;
    /**
     * ServiceID and IsBBPS are a boxed Integer and Boolean rather than int and boolean, so when
     * unset they stay null instead of being sent as 0 or false.
     */
    @SerializedName("ServiceID")
    @Expose
    public Integer serviceID;
    @SerializedName("IsBBPS")
    @Expose
    public Boolean isBBPS;

    public HomeRequest(LoginResponse login, String imei, String serialNo) {
        super(login, imei, serialNo);
    }
}
