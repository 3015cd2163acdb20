/*
 * Gson wrapper whose single list is bound to the server's JSON key exactly as that key is spelled;
 * the list is null when the key is absent.
 */
package com.seldeto.rechMe.AccountOpening.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account-opening offers of one service.
 */
public class AccountOpenListResponse {
    @SerializedName("accountOpeningDeatils")
    @Expose
    private List<AccountOpData> accountOpeningDeatils;

    public List<AccountOpData> getAccountOpeningDeatils() {
        return accountOpeningDeatils;
    }
}
