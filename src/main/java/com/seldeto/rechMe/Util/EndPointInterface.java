package com.seldeto.rechMe.Util;

// imports core
// end imports core

// imports home
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.Api.Request.HomeRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Api.Response.NewsResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.addMoney.modelClass.UserQRInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
// end imports home

// imports recharge
// end imports recharge

// imports reports
// end imports reports

// imports mosambee
// end imports mosambee

/**
 * The app server's calls (the stub server answers them under /App/).
 */
public interface EndPointInterface {

    // ===== region core: only the core helper writes here =====

    // ===== end region core =====


    // ===== region home: only the home helper writes here =====

    @POST("App/GetBanners")
    Call<AppUserListResponse> GetBanners(@Body HomeRequest request);

    @POST("App/GetNews")
    Call<NewsResponse> GetNews(@Body HomeRequest request);

    @POST("App/GetVADetail")
    Call<UserQRInfo> GetVADetail(@Body HomeRequest request);

    @POST("App/UserDayBook")
    Call<AppUserListResponse> UserDayBook(@Body HomeRequest request);

    @POST("App/UserAchieveTarget")
    Call<AppUserListResponse> UserAchieveTarget(@Body HomeRequest request);

    @POST("App/CallMeUserReq")
    Call<BasicResponse> CallMeUserReq(@Body HomeRequest request);

    @POST("App/CallOnboarding")
    Call<OnboardingResponse> CallOnboarding(@Body HomeRequest request);

    @POST("App/InitiateMiniBank")
    Call<InitiateMiniBankResponse> InitiateMiniBank(@Body InitiateMiniBankRequest request);

    @POST("App/UpdateMiniBankStatus")
    Call<InitiateMiniBankResponse> UpdateMiniBankStatus(@Body UpdateMiniBankStatusRequest request);

    // ===== end region home =====


    // ===== region recharge: only the recharge helper writes here =====

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
