/*
 * Holds sdkType as an int and sdkDetail as an SD, read with Gson from the keys sdkType and
 * sdkDetail; a missing sdkType reads as 0.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SDKTD
{

    @SerializedName("sdkType")
    @Expose
    public int sdkType;
    @SerializedName("sdkDetail")
    @Expose
    public SD sdkDetail;

    public int getSdkType() {
        return sdkType;
    }

    public SD getSdkDetail() {
        return sdkDetail;
    }

}
