/*
 * Reply of both micro-ATM server calls. Gson fills it, and MAA reads only data.tid, from the
 * initiation reply.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IMiniBRes {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested holder for the data object; a missing data key makes getData() return null.
     */
    public static class Data {
        @SerializedName("tid")
        @Expose
        private String tid;

        public String getTid() {
            return tid;
        }
    }
}
