/*
 * Gson-bound reply holding a status code, a message and a transaction id; tid is null when the
 * reply has no "tid" key.
 */
package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to InitiateMiniBank (the TID of the new transaction) and to UpdateMiniBankStatus.
 */
public class InitiateMiniBankResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("tid")
    @Expose
    private String tid;

    /**
     * The status exactly as sent; it is 0 when the key is absent.
     */
    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public String getTid() {
        return tid;
    }
}
