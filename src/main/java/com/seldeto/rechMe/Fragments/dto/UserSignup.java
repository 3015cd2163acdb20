/*
 * Carries a user-signup request as thirteen string fields, set once by the constructor and read
 * only through Gson, since the class has no getters or setters. Each field is written under the
 * capitalized JSON key named in its SerializedName annotation.
 */
package com.seldeto.rechMe.Fragments.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSignup {
    /**
     * Arguments are positional and all strings, so swapping two of them compiles without error.
     * Values are stored as given, and Gson by default leaves out null fields.
     */
    public UserSignup(String address, String mobileNo, String name, String outletName, String emailID, String roleID, String role, String referalID, String slabID, String prefix, String outletID, String pinCode, String wID) {
        this.address = address;
        this.mobileNo = mobileNo;
        this.name = name;
        this.outletName = outletName;
        this.emailID = emailID;
        this.roleID = roleID;
        this.role = role;
        this.referalID = referalID;
        this.slabID = slabID;
        this.prefix = prefix;
        this.outletID = outletID;
        this.pincode = pinCode;
        this.wID = wID;
    }

    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("OutletName")
    @Expose
    private String outletName;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("RoleID")
    @Expose
    private String roleID;
    @SerializedName("Role")
    @Expose
    private String role;
    @SerializedName("ReferalID")
    @Expose
    private String referalID;
    @SerializedName("SlabID")
    @Expose
    private String slabID;
    @SerializedName("Prefix")
    @Expose
    private String prefix;
    @SerializedName("OutletID")
    @Expose
    private String outletID;
    /**
     * The key is "Pincode" and is filled from the constructor's pinCode argument.
     */
    @SerializedName("Pincode")
    @Expose
    private String pincode;

    /**
     * Serialized under the key "WID".
     */
    @SerializedName("WID")
    @Expose
    private String wID;
}
