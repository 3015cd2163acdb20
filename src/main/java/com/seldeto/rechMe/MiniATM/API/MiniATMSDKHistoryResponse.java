/*
 * A Gson-mapped reply that carries a history table plus session details. There are no setters, so
 * values arrive only through deserialization, and any key missing from the JSON leaves its field
 * null.
 */
package com.seldeto.rechMe.MiniATM.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MiniATMSDKHistoryResponse implements Serializable {

    /**
     * Each inner list is one row of text cells; the outer list stays null when the history key is
     * absent.
     */
    @SerializedName("history")
    @Expose
    private List<List<String>> history = null;
    @SerializedName("transType")
    @Expose
    private String transType;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("deviceId")
    @Expose
    private Integer deviceId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public String getResult() {
        return result;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<List<String>> getHistory() {
        return history;
    }

    public String getTransType() {
        return transType;
    }


}
