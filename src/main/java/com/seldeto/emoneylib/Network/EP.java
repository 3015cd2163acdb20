/*
 * Declares the library's server calls as Retrofit POST methods. Each path is resolved against AC's
 * base address, the request object is sent as a Gson JSON body, and the reply body is converted
 * into the named response type.
 */
package com.seldeto.emoneylib.Network;

import com.seldeto.emoneylib.Object.AEPSDReq;
import com.seldeto.emoneylib.Object.AEPSMSReq;
import com.seldeto.emoneylib.Object.AEPSWReq;
import com.seldeto.emoneylib.Object.BLRes;
import com.seldeto.emoneylib.Object.GAEPSDDRes;
import com.seldeto.emoneylib.Object.GAEPSRes;
import com.seldeto.emoneylib.Object.IMBReq;
import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.Object.SDKDReq;
import com.seldeto.emoneylib.Object.SDKDRes;
import com.seldeto.emoneylib.Object.UMBSReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EP {
    @POST("Lib/SDKDetails")
    Call<SDKDRes> SDKDetails(@Body SDKDReq req);

    @POST("Lib/InitiateMiniBank")
    Call<IMiniBRes> InitiateMiniBank(@Body IMBReq req);

    @POST("Lib/UpdateMiniBankStatus")
    Call<IMiniBRes> UpdateMiniBankStatus(@Body UMBSReq req);

    /**
     * The only call without a request body.
     */
    @POST("Lib/GetBank")
    Call<BLRes> GetBank();

    @POST("Lib/AEPSWithdrawal")
    Call<GAEPSRes> AEPSWithdrawal(@Body AEPSWReq req);

    /**
     * Balance enquiry reuses the withdrawal request type.
     */
    @POST("Lib/GetBalanceAEPS")
    Call<GAEPSRes> GetBalanceAEPS(@Body AEPSWReq req);

    @POST("Lib/MiniStatement")
    Call<GAEPSRes> MiniStatement(@Body AEPSMSReq req);

    /**
     * The three deposit steps share one request type and one reply type, GAEPSDDRes.
     */
    @POST("Lib/GenerateDepositOTP")
    Call<GAEPSDDRes> GenerateDepositOTP(@Body AEPSDReq req);

    @POST("Lib/VerifyDepositOTP")
    Call<GAEPSDDRes> VerifyDepositOTP(@Body AEPSDReq req);

    @POST("Lib/DepositNow")
    Call<GAEPSDDRes> DepositNow(@Body AEPSDReq req);
}
