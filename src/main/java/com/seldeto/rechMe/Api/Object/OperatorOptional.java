/*
 * One extra input that an operator asks for. optionalType picks which of Optional1 to Optional4 in
 * RechargeRequest the entered value fills, and displayName is the field's label.
 */
package com.seldeto.rechMe.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An operator's extra field by position: optionalType 1 to 4 is the field it fills.
 */
public class OperatorOptional {
    @SerializedName("optionalType")
    @Expose
    private int optionalType;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("remark")
    @Expose
    private String remark;

    public int getOptionalType() {
        return optionalType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRemark() {
        return remark;
    }
}
