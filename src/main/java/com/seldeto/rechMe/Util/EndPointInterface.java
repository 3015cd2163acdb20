package com.seldeto.rechMe.Util;

// imports core
// end imports core

// imports home
// end imports home

// imports recharge
// end imports recharge

// imports reports
import com.google.gson.JsonObject;
import com.seldeto.rechMe.Reports.dto.ReportRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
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

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // The replies are read as JSON first: UtilMethods checks statuscode and msg, then reads the rows.
    @POST("App/DMTReport")
    Call<JsonObject> DMTReport(@Body ReportRequest request);

    @POST("App/RefundLog")
    Call<JsonObject> RefundLog(@Body ReportRequest request);

    @POST("App/WTRLogReport")
    Call<JsonObject> WTRLogReport(@Body ReportRequest request);

    @POST("App/GetBanklist")
    Call<JsonObject> GetBanklist(@Body ReportRequest request);

    @POST("App/GetAccountOpenlist")
    Call<JsonObject> GetAccountOpenlist(@Body ReportRequest request);

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
