/*
 * One entry of the banners list in the home reply. Gson fills url, the image address that the
 * carousel loads.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner of the home carousel: its image address.
 */
public class Banners {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
