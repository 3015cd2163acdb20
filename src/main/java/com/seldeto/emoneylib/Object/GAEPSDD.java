/*
 * Its public fields are read directly by AEPSDA after Gson fills them. One type serves the OTP
 * generation, OTP verification and deposit replies, so which fields are set depends on the step.
 */
package com.seldeto.emoneylib.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of the deposit calls: the references that OTP verification and the deposit send back, the
 * beneficiary, and the transaction once deposited.
 */
public class GAEPSDD {
    @SerializedName("reff1")
    @Expose
    public String reff1;
    @SerializedName("reff2")
    @Expose
    public String reff2;
    /**
     * Kept as text, but AEPSDA parses the deposit reply's value with Double.parseDouble, so it
     * must be numeric there.
     */
    @SerializedName("reff3")
    @Expose
    public String reff3;
    @SerializedName("beneficiaryName")
    @Expose
    public String beneficiaryName;
    @SerializedName("accountNo")
    @Expose
    public String accountNo;
    @SerializedName("transactionID")
    @Expose
    public String transactionID;
    @SerializedName("liveID")
    @Expose
    public String liveID;
    /**
     * Primitive, so it reads as 0 when the key is absent; the same holds for balance.
     */
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("balance")
    @Expose
    public double balance;
}
