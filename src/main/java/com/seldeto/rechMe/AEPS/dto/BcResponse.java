package com.seldeto.rechMe.AEPS.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outlet's BC credentials with a BC provider (egram), from the onboarding reply. errorCode 0
 * means they are usable.
 */
public class BcResponse implements Serializable {
    @SerializedName("errorCode")
    @Expose
    private int errorCode;
    @SerializedName("bcid")
    @Expose
    private String bcid;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("mobileno")
    @Expose
    private String mobileno;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("secretKey")
    @Expose
    private String secretKey;
    @SerializedName("saltKey")
    @Expose
    private String saltKey;
    @SerializedName("cpid")
    @Expose
    private String cpid;

    public int getErrorCode() {
        return errorCode;
    }

    public String getBcid() {
        return bcid;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getCpid() {
        return cpid;
    }
}
