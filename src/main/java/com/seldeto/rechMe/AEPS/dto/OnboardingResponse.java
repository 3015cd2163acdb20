/*
 * Gson model of the onboarding reply; its fields map one-to-one to JSON names and are only read
 * through getters. Fields absent from the JSON keep Java defaults, so a missing isOnboarded reads
 * false and a missing sdkType reads 0, which matches none of the listed SDK codes.
 */
package com.seldeto.rechMe.AEPS.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The onboarding reply: whether the outlet is onboarded for the service (or BBPS operator), which
 * SDK serves it (1 Fingpay, 2/4 egram BC, 3 the emoneylib library, 6 Mosambee, 7 PaySprint), its
 * credentials and, for PAN, the agent id.
 */
public class OnboardingResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("isOnboarded")
    @Expose
    private boolean isOnboarded;
    @SerializedName("sdkType")
    @Expose
    private int sdkType;
    @SerializedName("sdkDetail")
    @Expose
    private SdkDetail sdkDetail;
    /**
     * This is the top-level copy of the BC credentials, separate from the one inside SdkDetail; it
     * is null when the key is absent.
     */
    @SerializedName("bcResponse")
    @Expose
    private List<BcResponse> bcResponse;
    @SerializedName("panid")
    @Expose
    private String panid;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOnboarded() {
        return isOnboarded;
    }

    public int getSdkType() {
        return sdkType;
    }

    public SdkDetail getSdkDetail() {
        return sdkDetail;
    }

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }

    public String getPanid() {
        return panid;
    }
}
