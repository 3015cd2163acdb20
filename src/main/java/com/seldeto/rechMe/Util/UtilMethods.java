package com.seldeto.rechMe.Util;

// imports core
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
// end imports core

// imports home
// end imports home

// imports recharge
// end imports recharge

// imports reports
import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldeto.rechMe.AccountOpening.Api.AccountOpenListResponse;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.BankListResponse;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Reports.dto.ReportRequest;
import com.seldeto.rechMe.usefull.CustomLoader;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
// end imports reports

// imports mosambee
// end imports mosambee

/**
 * The app's shared helpers: the server calls, the caches in preferences and the common dialogs.
 */
public enum UtilMethods {
    INSTANCE;

    // ===== region core: only the core helper writes here =====

    public interface ApiCallBack {
        void onSucess(Object object);
    }

    public interface ApiCallBackThreeMethod {
        void onSucess(Object object);

        void onError(String msg);

        void onNetworkError(String msg);
    }

    /** The stored login reply (LoginResponse as JSON), or "" before login. */
    public String getLoginPref(Context context) {
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                .getString(ApplicationConstant.INSTANCE.LoginPref, "");
    }

    public boolean isNetworkAvialable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ===== end region core =====


    // ===== region home: only the home helper writes here =====

    // ===== end region home =====


    // ===== region recharge: only the recharge helper writes here =====

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    /** The money transfers (DMT and UPI pay). oid is the callers' "0" (all): a transfer has no operator. */
    public void DMTReport(Activity activity, int statusId, String oid, String fromDate, String toDate, String transactionId,
                          String accountNo, String childMobile, boolean isRecent, int topRows, CustomLoader loader,
                          ApiCallBackThreeMethod callBack) {
        ReportRequest request = reportRequest(activity);
        request.status = statusId;
        request.fromDate = fromDate;
        request.toDate = toDate;
        request.transactionID = transactionId;
        request.accountNo = accountNo;
        request.childMobile = childMobile;
        request.isRecent = isRecent;
        request.topRows = topRows;
        reportCall(activity, reportApi().DMTReport(request), RechargeReportResponse.class, loader, callBack);
    }

    /** The dispute (refund) requests; criteriaId picks the field that criteriaValue must match. */
    public void RefundLog(Activity activity, int topRows, int criteriaId, String criteriaText, int statusId, String fromDate,
                          String toDate, int dateTypeId, String criteriaValue, CustomLoader loader,
                          ApiCallBackThreeMethod callBack) {
        reportCall(activity, reportApi().RefundLog(logRequest(activity, topRows, criteriaId, statusId, fromDate, toDate,
                dateTypeId, criteriaValue)), AppUserListResponse.class, loader, callBack);
    }

    /** The W2R (wrong to right number) requests, read as RefundLog rows. */
    public void WTRLogReport(Activity activity, int topRows, int criteriaId, String criteriaText, int statusId, String fromDate,
                             String toDate, int dateTypeId, String criteriaValue, CustomLoader loader,
                             ApiCallBackThreeMethod callBack) {
        reportCall(activity, reportApi().WTRLogReport(logRequest(activity, topRows, criteriaId, statusId, fromDate, toDate,
                dateTypeId, criteriaValue)), AppUserListResponse.class, loader, callBack);
    }

    /** The banks; the reply is kept for getBankList. Failures show an alert. */
    public void GetBanklist(final Activity activity, CustomLoader loader, final ApiCallBack callBack) {
        reportCall(activity, reportApi().GetBanklist(reportRequest(activity)), BankListResponse.class, loader,
                reportDialogOnError(activity, object -> {
                    activity.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                            .edit().putString("BankList", new Gson().toJson(object)).apply();
                    callBack.onSucess(object);
                }));
    }

    /** The bank list JSON kept by GetBanklist, "" before it. */
    public String getBankList(Context context) {
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                .getString("BankList", "");
    }

    /** The account-opening offers of one service. Failures show an alert. */
    public void GetAccountOpenlist(Activity activity, int serviceId, CustomLoader loader, ApiCallBack callBack) {
        ReportRequest request = reportRequest(activity);
        request.serviceID = serviceId;
        reportCall(activity, reportApi().GetAccountOpenlist(request), AccountOpenListResponse.class, loader,
                reportDialogOnError(activity, callBack));
    }

    /** A stored offer list: there is none, since the offers differ per service and GetAccountOpenlist keeps none. */
    public String getAccountOpenList(Context context) {
        return "";
    }

    /** The logged-in user's mobile number, "" before login. */
    public String getUserMobile(Context context) {
        LoginResponse login = new Gson().fromJson(getLoginPref(context), LoginResponse.class);
        return login == null ? "" : login.getData().getMobileNo();
    }

    /** An alert with an OK button: type 2 is an error, any other a success. */
    public void dialogOk(Context context, String title, String message, int type) {
        new SweetAlertDialog(context, type == 2 ? SweetAlertDialog.ERROR_TYPE : SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title).setContentText(message).setConfirmText("OK").show();
    }

    private EndPointInterface reportApi() {
        return ApiClientRetrofit.getInstance().getClient().create(EndPointInterface.class);
    }

    /** A request carrying the stored login's session keys. */
    private ReportRequest reportRequest(Context context) {
        ReportRequest request = new ReportRequest();
        LoginResponse login = new Gson().fromJson(getLoginPref(context), LoginResponse.class);
        if (login != null) {
            request.userID = login.getData().getUserID();
            request.sessionID = login.getData().getSessionID();
            request.session = login.getData().getSession();
            request.loginTypeID = login.getData().getLoginTypeID();
        }
        return request;
    }

    private ReportRequest logRequest(Context context, int topRows, int criteriaId, int statusId, String fromDate,
                                     String toDate, int dateTypeId, String criteriaValue) {
        ReportRequest request = reportRequest(context);
        request.topRows = topRows;
        request.criteriaID = criteriaId;
        request.status = statusId;
        request.fromDate = fromDate;
        request.toDate = toDate;
        request.dateTypeID = dateTypeId;
        request.criteriaValue = criteriaValue;
        return request;
    }

    /**
     * Sends a report call with the loader up, and dismisses it on every outcome. statuscode 1 hands the reply,
     * read as type, to onSucess; another statuscode gives onError(msg); no reply gives onNetworkError.
     */
    private void reportCall(final Activity activity, Call<JsonObject> call, final Class<?> type,
                            final CustomLoader loader, final ApiCallBackThreeMethod callBack) {
        if (loader != null) loader.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (loader != null && loader.isShowing()) loader.dismiss();
                JsonObject body = response.body();
                if (body != null && body.has("statuscode") && body.get("statuscode").getAsInt() == 1) {
                    callBack.onSucess(new Gson().fromJson(body, type));
                } else {
                    callBack.onError(body != null && body.has("msg") ? body.get("msg").getAsString()
                            : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (loader != null && loader.isShowing()) loader.dismiss();
                callBack.onNetworkError(activity.getString(R.string.err_msg_network));
            }
        });
    }

    /** For the list calls whose callers take only the success: a failure shows an alert. */
    private ApiCallBackThreeMethod reportDialogOnError(final Activity activity, final ApiCallBack callBack) {
        return new ApiCallBackThreeMethod() {
            @Override
            public void onSucess(Object object) {
                callBack.onSucess(object);
            }

            @Override
            public void onError(String msg) {
                dialogOk(activity, "Error", msg, 2);
            }

            @Override
            public void onNetworkError(String msg) {
                dialogOk(activity, activity.getString(R.string.network_error_title), msg, 2);
            }
        };
    }

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
