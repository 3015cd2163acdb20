package com.seldeto.rechMe.Util;

// imports core
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
// end imports core

// imports home
// end imports home

// imports recharge
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.Api.Request.RechargeReportRequest;
import com.seldeto.rechMe.Api.Request.RechargeRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.FetchBillResponse;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Api.Response.TransactionResponse;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
// end imports recharge

// imports reports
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

    public interface ApiCallBackMethod {
        void onSucess(Object object);
    }

    public interface DialogCallBack {
        void onPositiveClick(String pin, Dialog dialog);

        void onCancelClick();

        void onResetCallback(String pin, Dialog dialog);
    }

    /** A feature flag of the stored login reply (false when it is absent). */
    private boolean loginFlag(Context context, String key) {
        JsonElement login = JsonParser.parseString(getLoginPref(context));
        return login.isJsonObject() && login.getAsJsonObject().has(key) && login.getAsJsonObject().get(key).getAsBoolean();
    }

    public boolean getDTHInfoPref(Context context) {
        return loginFlag(context, "isDTHInfo");
    }

    public boolean getIsDTHInfoAutoCall(Context context) {
        return loginFlag(context, "isDTHInfoCall");
    }

    public boolean getIsShowPDFPlan(Context context) {
        return loginFlag(context, "isShowPDFPlan");
    }

    public boolean getHeavyRefreshPref(Context context) {
        return loginFlag(context, "isHeavyRefresh");
    }

    public boolean getIsRealAPIPerTransaction(Context context) {
        return loginFlag(context, "isRealAPIPerTransaction");
    }

    public boolean getDoubleFactorPref(Context context) {
        return loginFlag(context, "isDoubleFactor");
    }

    public boolean isVpnConnected(Context context) {
        NetworkInfo vpn = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnected();
    }

    /** Takes a location fix into getLattitude / getLongitude. */
    public void getlocation(Activity activity) {
        GetLocation location = new GetLocation(activity);
        getLattitude = location.getLatitude();
        getLongitude = location.getLongitude();
    }

    public String getOnFailureMessage(Context context, Throwable t) {
        if (t instanceof IOException) return context.getString(R.string.err_msg_network);
        return t.getMessage() != null ? t.getMessage() : "Something went wrong, try after some time.";
    }

    private void sweetDialog(Context context, int type, String title, String msg) {
        new SweetAlertDialog(context, type).setTitleText(title).setContentText(msg).show();
    }

    public void Successful(Context context, String msg) {
        sweetDialog(context, SweetAlertDialog.SUCCESS_TYPE, "Success", msg);
    }

    public void ProcessingWithTitle(Context context, String title, String msg) {
        sweetDialog(context, SweetAlertDialog.WARNING_TYPE, title, msg);
    }

    /** Why the BBPS onboarding of the outlet is not done: the server's message. */
    public void showCallOnBoardingMsgs(Activity activity, OnboardingResponse response, CustomAlertDialog dialog, LoginResponse login) {
        Error(activity, "" + response.getMsg());
    }

    /** Asks to confirm the payment; the PIN field shows when double-factor is on. */
    public void rechargeConfirmDialog(Activity activity, boolean isReal, boolean isDoubleFactor, String iconUrl, String number,
                                      String operatorName, String amount, final DialogCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recharge_confirm_dialog, null);
        Glide.with(activity).load(iconUrl).into((ImageView) view.findViewById(R.id.confirmIcon));
        ((TextView) view.findViewById(R.id.confirmDetail)).setText(operatorName + "\n" + number + "\n"
                + activity.getString(R.string.rupiya) + " " + amount);
        final EditText pin = view.findViewById(R.id.confirmPin);
        pin.setVisibility(isDoubleFactor ? View.VISIBLE : View.GONE);
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("Confirm")
                .setView(view)
                .setPositiveButton("Pay", (dialog, which) -> callBack.onPositiveClick(pin.getText().toString().trim(), (Dialog) dialog))
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onCancelClick())
                .show();
    }

    private EndPointInterface rechargeApi() {
        return ApiClientRetrofit.getInstance().getClient().create(EndPointInterface.class);
    }

    private void dismissLoader(CustomLoader loader) {
        if (loader != null && loader.isShowing()) loader.dismiss();
    }

    /** The request with the stored login's session, the device and the operator. */
    private <T extends RechargeRequest> T withSession(Activity activity, T request, String oid) {
        LoginResponse login = new Gson().fromJson(getLoginPref(activity), LoginResponse.class);
        request.userID = login.getData().getUserID();
        request.loginTypeID = login.getData().getLoginTypeID();
        request.sessionID = login.getData().getSessionID();
        request.session = login.getData().getSession();
        request.appid = ApplicationConstant.INSTANCE.APP_ID;
        request.imei = getIMEI(activity);
        request.version = "1.6";
        request.serialNo = getSerialNo(activity);
        request.oid = oid;
        return request;
    }

    private RechargeRequest billRequest(Activity activity, String oid, String accountNo, String o1, String o2, String o3, String o4,
                                        String customerNo, String geoCode) {
        RechargeRequest request = withSession(activity, new RechargeRequest(), oid);
        request.accountNo = accountNo;
        request.optional1 = o1;
        request.optional2 = o2;
        request.optional3 = o3;
        request.optional4 = o4;
        request.customerNumber = customerNo;
        request.geoCode = geoCode;
        return request;
    }

    /**
     * onSucess(FetchBillResponse) for a fetched bill; onError(FetchBillResponse) when the server
     * explains the failure in its bill part, else onError(message).
     */
    public void FetchBillApi(final Activity activity, String customerNo, String oid, String accountNo, String o1, String o2, String o3,
                             String o4, String geoCode, String requestMode, final CustomLoader loader, final ApiCallBackTwoMethod callBack) {
        rechargeApi().FetchBill(billRequest(activity, oid, accountNo, o1, o2, o3, o4, customerNo, geoCode)).enqueue(new Callback<FetchBillResponse>() {
            @Override
            public void onResponse(Call<FetchBillResponse> call, Response<FetchBillResponse> response) {
                dismissLoader(loader);
                FetchBillResponse body = response.body();
                if (body != null && body.getbBPSResponse() != null) {
                    if (body.getStatuscode() != null && body.getStatuscode() == 1) callBack.onSucess(body);
                    else callBack.onError(body);
                } else {
                    callBack.onError(body != null ? "" + body.getMsg() : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<FetchBillResponse> call, Throwable t) {
                dismissLoader(loader);
                callBack.onError(getOnFailureMessage(activity, t));
            }
        });
    }

    /**
     * Pays a recharge or bill and shows the result (success, pending or failed, with the
     * transaction id). onSucess when the payment went through or is pending, onError otherwise.
     */
    public void Recharge(final Activity activity, boolean isReal, int oid, String accountNo, String amount, String o1, String o2,
                         String o3, String o4, String customerNo, String refId, String geoCode, String pin, int fetchBillId,
                         final CustomLoader loader, final ApiCallBackTwoMethod callBack) {
        RechargeRequest request = billRequest(activity, "" + oid, accountNo, o1, o2, o3, o4, customerNo, geoCode);
        request.isReal = isReal;
        request.amount = amount;
        request.refID = refId;
        request.pin = pin;
        request.fetchBillID = fetchBillId;
        rechargeApi().Recharge(request).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                dismissLoader(loader);
                TransactionResponse body = response.body();
                if (body != null && body.getStatuscode() != null && body.getStatuscode() == 1) {
                    boolean failed = body.getStatus() != 1 && body.getStatus() != 2;
                    sweetDialog(activity, body.getStatus() == 2 ? SweetAlertDialog.SUCCESS_TYPE : failed ? SweetAlertDialog.ERROR_TYPE : SweetAlertDialog.WARNING_TYPE,
                            body.getStatus() == 2 ? "Success" : failed ? "Failed" : "Pending",
                            body.getMsg() + "\nTransaction ID: " + body.getTransactionID());
                    if (failed) callBack.onError(body);
                    else callBack.onSucess(body);
                } else {
                    String msg = body != null ? "" + body.getMsg() : "Something went wrong, try after some time.";
                    Error(activity, msg);
                    callBack.onError(msg);
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                dismissLoader(loader);
                Error(activity, getOnFailureMessage(activity, t));
                callBack.onError(t.getMessage());
            }
        });
    }

    /** The operator's cashback slabs (AppUserListResponse.getIncentiveDetails()). */
    public void IncentiveDetail(final Activity activity, String oid, final CustomLoader loader, LoginResponse login, String imei,
                                String serialNo, final ApiCallBackMethod callBack) {
        rechargeApi().IncentiveDetail(withSession(activity, new RechargeRequest(), oid)).enqueue(new Callback<AppUserListResponse>() {
            @Override
            public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                dismissLoader(loader);
                AppUserListResponse body = response.body();
                if (body != null && Integer.valueOf(1).equals(body.getStatuscode())) callBack.onSucess(body);
                else Error(activity, body != null ? "" + body.getMsg() : "Something went wrong, try after some time.");
            }

            @Override
            public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                dismissLoader(loader);
                Error(activity, getOnFailureMessage(activity, t));
            }
        });
    }

    /** The user's recharges, newest first; isRecent ignores the dates. status 0 = all. */
    public void RechargeReport(final Activity activity, String oid, int status, String fromDate, String toDate, String transactionId,
                               String accountNo, String childMobile, boolean isRecent, int topRows, String isExport,
                               final CustomLoader loader, final ApiCallBackThreeMethod callBack) {
        RechargeReportRequest request = withSession(activity, new RechargeReportRequest(), oid);
        request.status = status;
        request.fromDate = fromDate;
        request.toDate = toDate;
        request.transactionID = transactionId;
        request.accountNo = accountNo;
        request.childMobile = childMobile;
        request.isRecent = isRecent;
        request.topRows = topRows;
        request.isExport = isExport;
        rechargeApi().RechargeReport(request).enqueue(new Callback<RechargeReportResponse>() {
            @Override
            public void onResponse(Call<RechargeReportResponse> call, Response<RechargeReportResponse> response) {
                dismissLoader(loader);
                RechargeReportResponse body = response.body();
                if (body != null && body.getStatuscode() != null && body.getStatuscode() == 1) callBack.onSucess(body);
                else callBack.onError(body != null ? "" + body.getMsg() : "Something went wrong, try after some time.");
            }

            @Override
            public void onFailure(Call<RechargeReportResponse> call, Throwable t) {
                dismissLoader(loader);
                callBack.onNetworkError(getOnFailureMessage(activity, t));
            }
        });
    }

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
