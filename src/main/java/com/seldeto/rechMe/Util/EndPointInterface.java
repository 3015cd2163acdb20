/*
 * Declares the app server's calls for Retrofit. Each method posts its request object as a JSON
 * body to a path under App/, resolved against the client's base URL, and returns a Call that the
 * caller runs with enqueue or execute. Replies with a model class are decoded straight into it;
 * the rest come back as a raw Gson JsonObject for the caller to read. Methods are grouped by the
 * request type they take, so one request class serves every call in its group.
 */
package com.seldeto.rechMe.Util;

import com.google.gson.JsonObject;
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DTHInfoResponse;
import com.seldeto.rechMe.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.seldeto.rechMe.Api.Request.BasicRequest;
import com.seldeto.rechMe.Api.Request.ChangePasswordRequest;
import com.seldeto.rechMe.Api.Request.HeavyrefreshRequest;
import com.seldeto.rechMe.Api.Request.HomeRequest;
import com.seldeto.rechMe.Api.Request.OptionalOperatorRequest;
import com.seldeto.rechMe.Api.Request.RechargeReportRequest;
import com.seldeto.rechMe.Api.Request.RechargeRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.BalanceResponse;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Api.Response.FetchBillResponse;
import com.seldeto.rechMe.Api.Response.NewsResponse;
import com.seldeto.rechMe.Api.Response.OperatorOptionalResponse;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Api.Response.TransactionResponse;
import com.seldeto.rechMe.AppUser.API.dto.AppGetAMResponse;
import com.seldeto.rechMe.DashBoard.CustomAllTypeService;
import com.seldeto.rechMe.Login.dto.LoginRequest;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.Notification.dto.NotificationResponse;
import com.seldeto.rechMe.Reports.dto.ReportRequest;
import com.seldeto.rechMe.addMoney.modelClass.UserQRInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's calls (the stub server answers them under /App/).
 */
public interface EndPointInterface {

    @POST("App/Login")
    Call<LoginResponse> Login(@Body LoginRequest req);

    /**
     * CustomAlertDialog does not look at this reply: any response, even an error, clears the local
     * login.
     */
    @POST("App/Logout")
    Call<BasicResponse> Logout(@Body BasicRequest req);

    /**
     * ChangePassUtils treats statuscode 1 in this reply as success and shows msg in either case.
     */
    @POST("App/ChangePassword")
    Call<BasicResponse> ChangePassword(@Body ChangePasswordRequest req);

    @POST("App/GetBalance")
    Call<BalanceResponse> GetBalance(@Body BasicRequest req);

    /**
     * Decoded into CustomAllTypeService, unlike the neighbouring session calls that return
     * JsonObject.
     */
    @POST("App/GetOpTypes")
    Call<CustomAllTypeService> GetOpTypes(@Body BasicRequest req);

    /**
     * These replies stay raw JsonObject, so their keys are read by hand and a renamed key only
     * shows up where it is read, not in a Gson mapping.
     */
    @POST("App/GetOperators")
    Call<JsonObject> GetOperators(@Body BasicRequest req);

    @POST("App/GetNumberSeries")
    Call<JsonObject> GetNumberSeries(@Body BasicRequest req);

    @POST("App/GetCircles")
    Call<JsonObject> GetCircles(@Body BasicRequest req);

    @POST("App/GetNotifications")
    Call<NotificationResponse> GetNotifications(@Body BasicRequest req);

    @POST("App/ReadNotifications")
    Call<BasicResponse> ReadNotifications(@Body BasicRequest req);

    @POST("App/GetAreaList")
    Call<AppGetAMResponse> GetAreaList(@Body BasicRequest req);

    @POST("App/GetCompanyProfile")
    Call<JsonObject> GetCompanyProfile(@Body BasicRequest req);

    @POST("App/GetWalletTypes")
    Call<JsonObject> GetWalletTypes(@Body BasicRequest req);

    @POST("App/MyCommission")
    Call<JsonObject> MyCommission(@Body BasicRequest req);

    @POST("App/AppPopup")
    Call<JsonObject> AppPopup(@Body BasicRequest req);

    /**
     * AppUserListResponse is shared by banners, day book, targets and incentive details, so a
     * change to that class affects all four calls.
     */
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

    /**
     * Both mini bank calls decode into InitiateMiniBankResponse.
     */
    @POST("App/InitiateMiniBank")
    Call<InitiateMiniBankResponse> InitiateMiniBank(@Body InitiateMiniBankRequest request);

    @POST("App/UpdateMiniBankStatus")
    Call<InitiateMiniBankResponse> UpdateMiniBankStatus(@Body UpdateMiniBankStatusRequest request);

    @POST("App/GetOperatorOptionals")
    Call<OperatorOptionalResponse> GetOperatorOptionals(@Body OptionalOperatorRequest request);

    @POST("App/DTHSimplePlanInfo")
    Call<DthPlanInfoResponse> DTHSimplePlanInfo(@Body ROfferRequest request);

    @POST("App/GetRNPDTHCustInfo")
    Call<DTHInfoResponse> GetRNPDTHCustInfo(@Body ROfferRequest request);

    @POST("App/DTHCustomerInfo")
    Call<DTHInfoResponse> DTHCustomerInfo(@Body ROfferRequest request);

    @POST("App/GetRNPDTHHeavyRefresh")
    Call<DthPlanInfoResponse> GetRNPDTHHeavyRefresh(@Body HeavyrefreshRequest request);

    @POST("App/DTHHeavyRefresh")
    Call<DthPlanInfoResponse> DTHHeavyRefresh(@Body HeavyrefreshRequest request);

    /**
     * FetchBill, Recharge and IncentiveDetail share RechargeRequest but decode into different
     * replies.
     */
    @POST("App/FetchBill")
    Call<FetchBillResponse> FetchBill(@Body RechargeRequest request);

    @POST("App/Recharge")
    Call<TransactionResponse> Recharge(@Body RechargeRequest request);

    @POST("App/IncentiveDetail")
    Call<AppUserListResponse> IncentiveDetail(@Body RechargeRequest request);

    @POST("App/RechargeReport")
    Call<RechargeReportResponse> RechargeReport(@Body RechargeReportRequest request);

    // The replies are read as JSON first: UtilMethods checks statuscode and msg, then reads the rows.
    @POST("App/DMTReport")
    Call<JsonObject> DMTReport(@Body ReportRequest request);

    @POST("App/RefundLog")
    Call<JsonObject> RefundLog(@Body ReportRequest request);

    @POST("App/WTRLogReport")
    Call<JsonObject> WTRLogReport(@Body ReportRequest request);

    /**
     * These list calls also take ReportRequest; int filters they leave unset go out as 0.
     */
    @POST("App/GetBanklist")
    Call<JsonObject> GetBanklist(@Body ReportRequest request);

    @POST("App/GetAccountOpenlist")
    Call<JsonObject> GetAccountOpenlist(@Body ReportRequest request);

}
