/*
 * Gson model of one outlet's provider credentials, read only through getters. It is Serializable
 * so that a whole instance can travel in an intent extra. Any added non-transient field needs a
 * Serializable type too, or writing the extra fails.
 */
package com.seldeto.rechMe.AEPS.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The outlet's credentials with the provider SDK that serves a service, from the onboarding reply.
 * Passed to the provider screens as the "SDKDetails" extra.
 */
public class SdkDetail implements Serializable {
    /**
     * Each field is bound to its JSON key through SerializedName, so renaming the Java field is
     * harmless. A change of JSON key must be mirrored here, or the field stays null.
     */
    @SerializedName("apiPartnerID")
    @Expose
    private String apiPartnerID;
    @SerializedName("apiOutletID")
    @Expose
    private String apiOutletID;
    @SerializedName("apiOutletPassword")
    @Expose
    private String apiOutletPassword;
    @SerializedName("apiOutletMob")
    @Expose
    private String apiOutletMob;
    @SerializedName("serviceOutletPIN")
    @Expose
    private String serviceOutletPIN;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("emailID")
    @Expose
    private String emailID;
    /**
     * This is the nested copy of the BC credentials, apart from OnboardingResponse.getBcResponse;
     * it is null when the JSON lacks it.
     */
    @SerializedName("bcResponse")
    @Expose
    private List<BcResponse> bcResponse;

    public String getApiPartnerID() {
        return apiPartnerID;
    }

    public String getApiOutletID() {
        return apiOutletID;
    }

    public String getApiOutletPassword() {
        return apiOutletPassword;
    }

    public String getApiOutletMob() {
        return apiOutletMob;
    }

    public String getServiceOutletPIN() {
        return serviceOutletPIN;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getEmailID() {
        return emailID;
    }

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }
}
