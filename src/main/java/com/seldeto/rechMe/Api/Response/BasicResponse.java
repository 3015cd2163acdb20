/*
 * Read by Gson for calls that return no data. A reply without statuscode leaves it at 0, which is
 * not the success value 1.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply that carries only its status: statuscode 1 is success, anything else comes with msg.
 */
public class BasicResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }
}
