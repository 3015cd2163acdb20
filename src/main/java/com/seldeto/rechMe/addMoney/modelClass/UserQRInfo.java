/*
 * Gson model for the virtual-account reply, filled only by deserialization since it has getters
 * and no setters. Every field carries @Expose and a @SerializedName equal to its own name, so a
 * Gson set to skip unexposed fields still reads all five.
 */
package com.seldeto.rechMe.addMoney.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply with the user's virtual (collect) account: bank, IFSC and account number.
 */
public class UserQRInfo {
    /**
     * Being a primitive int, statuscode reads 0 when the reply leaves it out. The String fields
     * read null instead.
     */
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("virtualAccount")
    @Expose
    private String virtualAccount;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getVirtualAccount() {
        return virtualAccount;
    }
}
