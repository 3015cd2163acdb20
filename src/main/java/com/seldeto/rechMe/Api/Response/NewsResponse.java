/*
 * Gson model of the news reply, with fields set only by parsing and read through getters.
 * statuscode stays 0, and msg and news stay null, when the JSON leaves them out.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The news reply: the text of the home news strip.
 */
public class NewsResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("news")
    @Expose
    private String news;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public String getNews() {
        return news;
    }
}
