/*
 * Wraps the bankMasters array. Its entries arrive with isSection false, and they stay that way
 * until the bank picker inserts its letter headers.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Object.BankListObject;

import java.util.ArrayList;

/**
 * The bank list reply, also kept as JSON by UtilMethods.GetBanklist for getBankList.
 */
public class BankListResponse {
    @SerializedName("bankMasters")
    @Expose
    private ArrayList<BankListObject> bankMasters;

    public ArrayList<BankListObject> getBankMasters() {
        return bankMasters;
    }
}
