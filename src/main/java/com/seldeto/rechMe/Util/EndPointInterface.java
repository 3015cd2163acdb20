package com.seldeto.rechMe.Util;

// imports core
// end imports core

// imports home
// end imports home

// imports recharge
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DTHInfoResponse;
import com.seldeto.rechMe.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.seldeto.rechMe.Api.Request.HeavyrefreshRequest;
import com.seldeto.rechMe.Api.Request.OptionalOperatorRequest;
import com.seldeto.rechMe.Api.Request.RechargeReportRequest;
import com.seldeto.rechMe.Api.Request.RechargeRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.FetchBillResponse;
import com.seldeto.rechMe.Api.Response.OperatorOptionalResponse;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Api.Response.TransactionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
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

    // ===== end region home =====


    // ===== region recharge: only the recharge helper writes here =====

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

    @POST("App/FetchBill")
    Call<FetchBillResponse> FetchBill(@Body RechargeRequest request);

    @POST("App/Recharge")
    Call<TransactionResponse> Recharge(@Body RechargeRequest request);

    @POST("App/IncentiveDetail")
    Call<AppUserListResponse> IncentiveDetail(@Body RechargeRequest request);

    @POST("App/RechargeReport")
    Call<RechargeReportResponse> RechargeReport(@Body RechargeReportRequest request);

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
