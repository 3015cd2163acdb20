/*
 * Every server call follows one path. It builds a request from the login reply stored in the login
 * preferences, plus this device's ANDROID_ID and build serial, and sends it through a Retrofit
 * proxy from endPoint(). On reply it first hides the caller's loader, then either stores the reply
 * under a fixed key and passes it on, or reports the failure by callback or dialog. The getters
 * read those stored strings back and give null or "" until the matching call has succeeded, so a
 * screen must fetch before it reads. Requests read the stored login each time, so a login must be
 * saved before any call.
 */
package com.seldeto.rechMe.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.AccountOpening.Api.AccountOpenListResponse;
import com.seldeto.rechMe.Api.Object.BalanceType;
import com.seldeto.rechMe.Api.Request.BasicRequest;
import com.seldeto.rechMe.Api.Request.HomeRequest;
import com.seldeto.rechMe.Api.Request.RechargeReportRequest;
import com.seldeto.rechMe.Api.Request.RechargeRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.BalanceResponse;
import com.seldeto.rechMe.Api.Response.BankListResponse;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Api.Response.CircleZoneListResponse;
import com.seldeto.rechMe.Api.Response.FetchBillResponse;
import com.seldeto.rechMe.Api.Response.NewsResponse;
import com.seldeto.rechMe.Api.Response.NumberSeriesListResponse;
import com.seldeto.rechMe.Api.Response.OperatorListResponse;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Api.Response.TransactionResponse;
import com.seldeto.rechMe.AppUser.API.dto.AppGetAMResponse;
import com.seldeto.rechMe.DashBoard.CustomAllTypeService;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.Notification.dto.NotificationResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Reports.dto.ReportRequest;
import com.seldeto.rechMe.addMoney.modelClass.UserQRInfo;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's shared helpers: the server calls, the caches in preferences and the common dialogs.
 */
public enum UtilMethods {
    /**
     * The only instance; callers reach every helper through UtilMethods.INSTANCE, and its two
     * location fields are shared by every screen that reads them.
     */
    INSTANCE;

    /**
     * The one-outcome callback, for calls whose failures are either silent or shown here as
     * dialogs, so the caller hears only of success.
     */
    public interface ApiCallBack {
        void onSucess(Object object);
    }

    /**
     * onError receives whatever the method passes: a reply object, a message string or null.
     * Implementers must check its type.
     */
    public interface ApiCallBackTwoMethod {
        void onSucess(Object object);

        void onError(Object object);
    }

    /**
     * Separates a server refusal (onError with the server's msg) from a transport failure
     * (onNetworkError).
     */
    public interface ApiCallBackThreeMethod {
        void onSucess(Object object);

        void onError(String msg);

        void onNetworkError(String msg);
    }

    /** The stored login reply (LoginResponse as JSON), or "" before login. */
    public String getLoginPref(Context context) {
        // storedLogin, loginFlag and every request builder depend on this string, which is kept
        // under ApplicationConstant.INSTANCE.LoginPref.
        return loginPrefs(context).getString(ApplicationConstant.INSTANCE.LoginPref, "");
    }

    /**
     * True only when an active network is reported and connected; no active network gives false.
     */
    public boolean isNetworkAvialable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /*
     * The caches below live in the login preferences file, so logout clears them with the login.
     * Shared helpers: loginPrefs, endPoint, sessionRequest, hideLoader.
     */

    public SharedPreferences loginPrefs(Context context) {
        // Opened in private mode under one fixed name. Every cache key and the dashboard flag
        // share this file, so a new key must not reuse the login key.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
    }

    /**
     * A new EndPointInterface proxy is created from the ApiClientRetrofit client on every call; no
     * proxy is kept here.
     */
    public EndPointInterface endPoint() {
        return ApiClientRetrofit.getInstance().getClient().create(EndPointInterface.class);
    }

    /** The stored login reply. */
    private LoginResponse storedLogin(Context context) {
        // Parsed anew on every call, so requests always carry the session that was stored most
        // recently.
        return new Gson().fromJson(getLoginPref(context), LoginResponse.class);
    }

    public BasicRequest sessionRequest(Context context) {
        // Bundles the stored login with the device id and serial. The Home tab calls use
        // homeRequest, the reports use reportRequest and the bill calls use billRequest instead.
        return new BasicRequest(storedLogin(context), getIMEI(context), getSerialNo(context));
    }

    public void hideLoader(CustomLoader loader) {
        // Null-safe, and a second call does nothing because isShowing is checked. Callbacks can
        // therefore call it whether or not a loader was passed or already dismissed.
        if (loader != null && loader.isShowing()) loader.dismiss();
    }

    private void saveCache(Context context, String key, Object value) {
        // apply() updates the in-memory preferences at once and the file later, so a getter called
        // right after sees the new value.
        loginPrefs(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    public String getIMEI(Context context) {
        // The ANDROID_ID setting serves as the device identifier in every request.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id becomes "", so requests never carry null here.
        return id != null ? id : "";
    }

    public String getSerialNo(Context context) {
        // Build.SERIAL is returned as is; the context is not consulted.
        return Build.SERIAL;
    }

    public void Error(Context context, String msg) {
        // The same OK-only alert as NetworkError, with the fixed title "Error".
        NetworkError(context, "Error", msg);
    }

    public void NetworkError(Context context) {
        // Both the title and the message come from string resources.
        NetworkError(context, context.getString(R.string.err_msg_network_title), context.getString(R.string.err_msg_network));
    }

    public void NetworkError(Context context, String title, String msg) {
        // The OK button has no listener, so it only closes the dialog. The context must be able to
        // host a dialog window, such as an Activity.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Whether Home is the fragment on show (Back then asks to exit). */
    public void setDashboardStatus(Context context, boolean isOnDashboard) {
        loginPrefs(context).edit().putBoolean("DashboardStatus", isOnDashboard).apply();
    }

    public boolean isOnDashboard(Context context) {
        // False until setDashboardStatus has been called since the preferences were last cleared.
        return loginPrefs(context).getBoolean("DashboardStatus", false);
    }

    /** The services of the user's package, built into the dashboard's sections and cached. */
    public void GetOpTypes(final Activity activity, final CustomLoader loader, final ApiCallBackThreeMethod callBack, final View refresh) {
        endPoint().GetOpTypes(sessionRequest(activity)).enqueue(new Callback<CustomAllTypeService>() {
            @Override
            public void onResponse(Call<CustomAllTypeService> call, Response<CustomAllTypeService> response) {
                hideLoader(loader);
                // Stops the animation on the refresh view passed in, on success and on failure
                // alike.
                if (refresh != null) refresh.clearAnimation();
                CustomAllTypeService body = response.body();
                if (body != null && body.getStatuscode() == 1) {
                    // The cache holds the result of body.build(), which is what getOPTypeResponse
                    // returns, while the callback gets the reply itself.
                    saveCache(activity, "OpTypes", body.build());
                    callBack.onSucess(body);
                } else {
                    // A missing body, as with an HTTP error status, falls back to a fixed message.
                    callBack.onError(body != null ? body.getMsg() : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<CustomAllTypeService> call, Throwable t) {
                hideLoader(loader);
                if (refresh != null) refresh.clearAnimation();
                // Any transport failure, a timeout or a parse error alike, gives the same resource
                // message through onNetworkError.
                callBack.onNetworkError(activity.getString(R.string.err_msg_network));
            }
        });
    }

    /** The cached op types (CustomAllTypeService JSON), or null before the first fetch. */
    public String getOPTypeResponse(Context context) {
        // null, not "", means no fetch has succeeded yet; Gson turns a null string into a null
        // object, which isDMTWithPipe relies on.
        return loginPrefs(context).getString("OpTypes", null);
    }

    /** The same cached op types as getOPTypeResponse. */
    public String GetOperatortypes(Context context) {
        return getOPTypeResponse(context);
    }

    public boolean isDMTWithPipe(Context context) {
        CustomAllTypeService service = new Gson().fromJson(getOPTypeResponse(context), CustomAllTypeService.class);
        // False until op types are cached, because the null cache parses to a null service.
        return service != null && service.isDMTWithPipe();
    }

    /** The user's wallets and flags; cached for getBalanceCheck. A refusal shows the server's message. */
    public void BalanceCheckDashBoard(final Activity activity, final CustomLoader loader, CustomAlertDialog customAlertDialog,
                                      ChangePassUtils changePassUtils, final ApiCallBack callBack) {
        endPoint().GetBalance(sessionRequest(activity)).enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                hideLoader(loader);
                BalanceResponse body = response.body();
                // The null check comes first because comparing a null Integer with 1 would unbox
                // it and throw.
                if (body != null && body.getStatuscode() != null && body.getStatuscode() == 1) {
                    saveCache(activity, "BalanceCheck", body);
                    callBack.onSucess(body);
                } else if (body != null) {
                    // A missing body shows nothing and does not call back, so the callback runs
                    // only on success.
                    Error(activity, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                // Transport failures are silent apart from hiding the loader.
                hideLoader(loader);
            }
        });
    }

    public String getBalanceCheck(Context context) {
        // The BalanceResponse JSON saved by BalanceCheckDashBoard, or null before its first
        // success; getIsReferral parses it.
        return loginPrefs(context).getString("BalanceCheck", null);
    }

    /** The count of unread notifications, as an Integer. */
    public void GetNotifications(Activity activity, final ApiCallBack callBack) {
        endPoint().GetNotifications(sessionRequest(activity)).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse body = response.body();
                // Only a statuscode-1 reply calls back, with the unread count; refusals and
                // transport failures call nothing.
                if (body != null && body.getStatuscode() == 1) callBack.onSucess(body.getUnreadCount());
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
            }
        });
    }

    /** The number series (with the operators), cached for getNumberList. callBack may be null. */
    public void NumberSeriesList(final Activity activity, final CustomLoader loader, String imei, String serialNo, final ApiCallBack callBack) {
        LoginResponse login = storedLogin(activity);
        // Sends the imei and serialNo passed in, not getIMEI and getSerialNo, together with the
        // stored login.
        cacheCall(activity, endPoint().GetNumberSeries(new BasicRequest(login, imei, serialNo)), "NumberList", loader, callBack, NumberSeriesListResponse.class);
    }

    public String getNumberList(Context context) {
        return loginPrefs(context).getString("NumberList", null);
    }

    public boolean getIsNumberList(Context context) {
        // True once any number-series reply has been cached; its content is not checked.
        return getNumberList(context) != null;
    }

    /** The operator catalogue, cached for getOperatorList. callBack may be null. */
    public void OperatorList(final Activity activity, String imei, String serialNo, LoginResponse login, final ApiCallBack callBack) {
        // No loader is passed, so this fetch shows no spinner. The login comes from the caller,
        // not from the stored reply.
        cacheCall(activity, endPoint().GetOperators(new BasicRequest(login, imei, serialNo)), "OperatorList", null, callBack, OperatorListResponse.class);
    }

    public String getOperatorList(Context context) {
        return loginPrefs(context).getString("OperatorList", null);
    }

    public boolean getIsOperatorList(Context context) {
        return getOperatorList(context) != null;
    }

    /** The circles, cached for getCirceZoneList. callBack may be null. */
    public void CircleZoneList(final Activity activity, String imei, String serialNo, final ApiCallBack callBack) {
        LoginResponse login = storedLogin(activity);
        cacheCall(activity, endPoint().GetCircles(new BasicRequest(login, imei, serialNo)), "CircleZoneList", null, callBack, CircleZoneListResponse.class);
    }

    public String getCirceZoneList(Context context) {
        return loginPrefs(context).getString("CircleZoneList", null);
    }

    public boolean getIsCirceZoneList(Context context) {
        return getCirceZoneList(context) != null;
    }

    /** The areas mapped to the user, cached under "AreaList". */
    public void GetArealist(final Activity activity, final CustomLoader loader, LoginResponse login, final ApiCallBack callBack) {
        // Built from the login argument with this device's id and serial, unlike sessionRequest,
        // which reads the stored login.
        endPoint().GetAreaList(new BasicRequest(login, getIMEI(activity), getSerialNo(activity))).enqueue(new Callback<AppGetAMResponse>() {
            @Override
            public void onResponse(Call<AppGetAMResponse> call, Response<AppGetAMResponse> response) {
                hideLoader(loader);
                AppGetAMResponse body = response.body();
                if (body != null && body.getStatuscode() == 1) {
                    // getAreaListPref reads this key with "" as its default.
                    saveCache(activity, "AreaList", body);
                    callBack.onSucess(body);
                } else if (body != null) {
                    Error(activity, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AppGetAMResponse> call, Throwable t) {
                hideLoader(loader);
                // Unlike the cacheCall fetches, a transport failure here shows the network alert.
                NetworkError(activity);
            }
        });
    }

    public void GetCompanyProfile(Activity activity, CustomLoader loader, ApiCallBack callBack) {
        // type is JsonObject here, so the callback gets the reply as a JsonObject parsed from the
        // cached JSON.
        cacheCall(activity, endPoint().GetCompanyProfile(sessionRequest(activity)), "CompanyProfile", loader, callBack, JsonObject.class);
    }

    public boolean isCompanyProfileDataCall(Context context) {
        // Tells whether GetCompanyProfile has succeeded since the file was last cleared; how old
        // the stored profile is does not matter.
        return loginPrefs(context).contains("CompanyProfile");
    }

    public void WalletType(Activity activity, CustomLoader loader, ApiCallBack callBack) {
        cacheCall(activity, endPoint().GetWalletTypes(sessionRequest(activity)), "WalletType", loader, callBack, JsonObject.class);
    }

    public boolean isWalletTypeCall(Context context) {
        return loginPrefs(context).contains("WalletType");
    }

    public void MyCommission(Activity activity, CustomLoader loader, ApiCallBack callBack) {
        // Cached under "MyCommission"; the callback gets the reply as a JsonObject.
        cacheCall(activity, endPoint().MyCommission(sessionRequest(activity)), "MyCommission", loader, callBack, JsonObject.class);
    }

    /** Keeps the whole reply as JSON under key; callBack (may be null) gets it as type. */
    private void cacheCall(final Activity activity, Call<JsonObject> call, final String key, final CustomLoader loader, final ApiCallBack callBack, final Class<?> type) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoader(loader);
                JsonObject body = response.body();
                // Any statuscode other than 1 leaves the old cache in place and calls nothing
                // back.
                if (body != null && body.get("statuscode").getAsInt() == 1) {
                    saveCache(activity, key, body);
                    // The callback gets an object parsed from the same JSON that was just cached,
                    // so the cache and the callback hold the same data.
                    if (callBack != null) callBack.onSucess(new Gson().fromJson(body, type));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures are silent, and any earlier cache stays.
                hideLoader(loader);
            }
        });
    }

    /** Shows the server's popup text, when it has one. */
    public void AppPopup(final Activity activity, final CustomLoader loader) {
        endPoint().AppPopup(sessionRequest(activity)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoader(loader);
                JsonObject body = response.body();
                // A reply without a popup key shows nothing. isFinishing keeps the dialog off an
                // activity that is closing, which could not host its window.
                if (body != null && body.has("popup") && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setMessage(body.get("popup").getAsString())
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoader(loader);
            }
        });
    }

    /** The last known position, shared by the screens that send one; 0 means unknown. */
    public double getLattitude, getLongitude;

    public interface ApiCallBackOnBoardingMethod {
        void onSucess(Object object);

        void onOnBoarding(Object object);

        void onError(Object object);
    }

    /** The session block and the fields of the Home tab's calls (the shared helpers above do the rest). */
    private HomeRequest homeRequest(Context context) {
        return new HomeRequest(storedLogin(context), getIMEI(context), getSerialNo(context));
    }

    /** The referral flag of the last balance reply. */
    public boolean getIsReferral(Context context) {
        // False both before the first balance fetch, when the null cache parses to null, and when
        // the flag is off.
        BalanceResponse balance = new Gson().fromJson(getBalanceCheck(context), BalanceResponse.class);
        return balance != null && balance.isReferral();
    }

    /** The cached virtual-account reply (UserQRInfo JSON), or null before the first one. */
    public String getAvDetailsData(Context context) {
        return loginPrefs(context).getString("VADetailPref", null);
    }

    public String getDayBookData(Context context) {
        // The day book reply cached by UserDayBook. Before its first success this gives "", where
        // most caches here give null.
        return loginPrefs(context).getString("DayBookPref", "");
    }

    public String getTotalTargetData(Context context) {
        // The target reply cached by UserAchieveTarget, "" before its first success.
        return loginPrefs(context).getString("TargetPref", "");
    }

    /** The cached area list (AppGetAMResponse JSON) that GetArealist stores under "AreaList". */
    public String getAreaListPref(Context context) {
        return loginPrefs(context).getString("AreaList", "");
    }

    public void setAppLogoUrl(Context context, String url) {
        loginPrefs(context).edit().putString("AppLogoUrlPref", url).apply();
    }

    /** The active money-transfer operators (type 14) of the cached operator list. */
    public ArrayList<OperatorList> getDMTOperatorList(Context context) {
        ArrayList<OperatorList> list = new ArrayList<>();
        // A null cache parses to null, and a missing operators array is checked too. Both give an
        // empty list, never null.
        OperatorListResponse operators = new Gson().fromJson(getOperatorList(context), OperatorListResponse.class);
        if (operators != null && operators.getOperators() != null) {
            for (OperatorList op : operators.getOperators()) {
                // Example: cached operators of type 14 active, type 14 inactive and type 1 active
                // give a list of one.
                if (op.getOpType() == 14 && op.isActive()) list.add(op);
            }
        }
        return list;
    }

    /** The wallets of the balance strip: the prepaid wallet and the AEPS wallet. */
    public ArrayList<BalanceType> getBalanceDashBoardData(BalanceResponse balanceResponse, boolean showAccountStatement) {
        ArrayList<BalanceType> list = new ArrayList<>();
        // getData() must not be null. The order is fixed: the prepaid wallet at index 0, the AEPS
        // wallet at index 1.
        list.add(new BalanceType("Prepaid Wallet", balanceResponse.getData().getBalance()));
        list.add(new BalanceType("AEPS Wallet", balanceResponse.getData().getAepsBalance()));
        return list;
    }

    /** Only retailers (role 3) use the services; the other roles have reports and links. */
    public boolean CheckActiveOperator(Context context, String roleId) {
        // "3".equals is null-safe, so a null roleId gives false.
        return "3".equals(roleId);
    }

    public void Failed(Context context, String msg) {
        // An alert titled "Failed" with the plain OK button.
        NetworkError(context, "Failed", msg);
    }

    public void displayingOnFailuireMessage(Context context, String msg) {
        // A null message, as from a missing body or a Throwable without one, is replaced by the
        // some_thing_error string.
        Error(context, msg == null ? context.getString(R.string.some_thing_error) : msg);
    }

    /** The amount without trailing zeros: "2500.00" gives "2500", "12.5" gives "12.50". */
    public String formatedAmount(String amount) {
        try {
            double value = Double.parseDouble(amount);
            // Whole values print with no decimals through the long cast. Others are rounded to two
            // places in Locale.US, so the separator is always a dot. Example: "7.456" gives "7.46"
            // and "-3" gives "-3".
            return value == (long) value ? "" + (long) value : String.format(Locale.US, "%.2f", value);
        } catch (Exception e) {
            // Input that parseDouble rejects, null included, is returned unchanged, so "abc" stays
            // "abc".
            return amount;
        }
    }

    /** A client reference for a micro-ATM session: the user id and the time. */
    public String getUniqueId(String userId) {
        // Two calls for the same user within the same millisecond give the same reference.
        return userId + System.currentTimeMillis();
    }

    public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 ask for no extra details; only whether the lookup throws matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void BannerApi(Activity activity, ApiCallBack callBack) {
        endPoint().GetBanners(homeRequest(activity)).enqueue(new Callback<AppUserListResponse>() {
            @Override
            public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                // Only a statuscode-1 reply is passed on; refusals and transport failures are
                // silent.
                if (response.body() != null && response.body().getStatuscode() == 1) callBack.onSucess(response.body());
            }

            @Override
            public void onFailure(Call<AppUserListResponse> call, Throwable t) {
            }
        });
    }

    /** Writes the server's news into the strip; calls back only when there is none. */
    public void NewsApi(Activity activity, boolean isLoader, WebView newsWeb, ApiCallBack callBack) {
        endPoint().GetNews(homeRequest(activity)).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                NewsResponse news = response.body();
                // The news text is wrapped in a MARQUEE tag and loaded as HTML, so any markup in
                // it is rendered.
                if (news != null && news.getStatuscode() == 1 && news.getNews() != null && !news.getNews().isEmpty()) {
                    newsWeb.loadData("<html><body><MARQUEE>" + news.getNews() + "</MARQUEE></body></html>", "text/html", "utf-8");
                } else {
                    // Reached for a refusal or for empty news. news is null when the body is
                    // missing, so the callback must accept null.
                    callBack.onSucess(news);
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // A transport failure also reaches onSucess, with null.
                callBack.onSucess(null);
            }
        });
    }

    /** Calls back with the virtual account (cached for getAvDetailsData), or null when there is none. */
    public void getVADetail(Activity activity, ApiCallBack callBack) {
        endPoint().GetVADetail(homeRequest(activity)).enqueue(new Callback<UserQRInfo>() {
            @Override
            public void onResponse(Call<UserQRInfo> call, Response<UserQRInfo> response) {
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    // Cached before calling back, so getAvDetailsData already holds the new reply
                    // inside the callback.
                    loginPrefs(activity).edit().putString("VADetailPref", new Gson().toJson(response.body())).apply();
                    callBack.onSucess(response.body());
                } else {
                    // A refusal or missing body calls back with null rather than an error, and the
                    // old cache stays.
                    callBack.onSucess(null);
                }
            }

            @Override
            public void onFailure(Call<UserQRInfo> call, Throwable t) {
                callBack.onSucess(null);
            }
        });
    }

    /** The day book of fromDate..toDate ("dd MMM yyyy") for mobileNo ("" = the user), cached. */
    public void UserDayBook(Activity activity, String mobileNo, String fromDate, String toDate, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        HomeRequest request = homeRequest(activity);
        // These filters are set on the request after homeRequest has filled the session fields.
        request.mobileNo = mobileNo;
        request.fromDate = fromDate;
        request.toDate = toDate;
        // listCallBack caches the reply under "DayBookPref", which getDayBookData reads.
        endPoint().UserDayBook(request).enqueue(listCallBack(activity, "DayBookPref", loader, callBack));
    }

    /** The user's sales target, cached. */
    public void UserAchieveTarget(Activity activity, boolean isLoader, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        // The loader is only hidden here, never shown, so a caller that wants it visible shows it
        // first.
        endPoint().UserAchieveTarget(homeRequest(activity)).enqueue(listCallBack(activity, "TargetPref", loader, callBack));
    }

    private Callback<AppUserListResponse> listCallBack(Activity activity, String cacheKey, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        return new Callback<AppUserListResponse>() {
            @Override
            public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                hideLoader(loader);
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    // Cached before calling back, under the key the caller chose.
                    loginPrefs(activity).edit().putString(cacheKey, new Gson().toJson(response.body())).apply();
                    callBack.onSucess(response.body());
                } else {
                    // onError gets the server's msg, or null when the body is missing, as with an
                    // HTTP error status.
                    callBack.onError(response.body() == null ? null : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                hideLoader(loader);
                // On transport failure onError gets the Throwable's message, which may be null.
                callBack.onError(t.getMessage());
            }
        };
    }

    /** Asks the company to call the user back on mobile, and shows the server's answer. */
    public void GetCallMeUserReq(Activity activity, String mobile, CustomLoader loader) {
        HomeRequest request = homeRequest(activity);
        request.mobileNo = mobile;
        // loader must not be null, because it is shown here before the request goes out.
        loader.show();
        endPoint().CallMeUserReq(request).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                hideLoader(loader);
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    // Success shows a SweetAlert success dialog with the server's message.
                    Successful(activity, response.body().getMsg());
                } else {
                    displayingOnFailuireMessage(activity, response.body() == null ? null : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                hideLoader(loader);
                displayingOnFailuireMessage(activity, t.getMessage());
            }
        });
    }

    /**
     * Whether the outlet is onboarded for the service (serviceId) or BBPS operator (oid): onSucess
     * when it is, onOnBoarding when it still has to onboard with the provider, onError (after
     * showing the server's message) otherwise. The other parameters are the OTP and biometric steps'
     * fields, which this app never sends.
     */
    public void CallOnBoarding(Activity activity, boolean isBBPS, String oid, int serviceId, String otp, String otpRefId,
                               String pidData, int reff, boolean isBiometric, FragmentManager fragmentManager, Object extra1,
                               Object extra2, Object extra3, CustomLoader loader, ApiCallBackOnBoardingMethod callBack) {
        HomeRequest request = homeRequest(activity);
        // Only oid, serviceID and isBBPS are added to the Home session fields.
        request.oid = oid;
        request.serviceID = serviceId;
        request.isBBPS = isBBPS;
        endPoint().CallOnboarding(request).enqueue(new Callback<OnboardingResponse>() {
            @Override
            public void onResponse(Call<OnboardingResponse> call, Response<OnboardingResponse> response) {
                hideLoader(loader);
                OnboardingResponse onboarding = response.body();
                if (onboarding != null && onboarding.getStatuscode() == 1) {
                    // A statuscode-1 reply splits on isOnboarded: true calls onSucess and false
                    // calls onOnBoarding, both with the same reply.
                    if (onboarding.isOnboarded()) callBack.onSucess(onboarding);
                    else callBack.onOnBoarding(onboarding);
                } else {
                    displayingOnFailuireMessage(activity, onboarding == null ? null : onboarding.getMsg());
                    // After the message dialog, onError gets the reply itself, or null when the
                    // body is missing.
                    callBack.onError(onboarding);
                }
            }

            @Override
            public void onFailure(Call<OnboardingResponse> call, Throwable t) {
                hideLoader(loader);
                displayingOnFailuireMessage(activity, t.getMessage());
                // On transport failure onError gets a String rather than a reply, so implementers
                // must check the type.
                callBack.onError(t.getMessage());
            }
        });
    }

    /** Opens a micro-ATM / AEPS transaction on the server; calls back with its TID. */
    public void initiateMiniBank(Activity activity, InitiateMiniBankRequest request, ApiCallBack callBack, CustomLoader loader) {
        // loader must not be null, as it is shown before sending.
        loader.show();
        endPoint().InitiateMiniBank(request).enqueue(miniBankCallBack(activity, callBack, loader));
    }

    /** Sets the transaction's final status on the server. */
    public void updateMiniBankStatus(Activity activity, UpdateMiniBankStatusRequest request, ApiCallBack callBack, CustomLoader loader) {
        loader.show();
        endPoint().UpdateMiniBankStatus(request).enqueue(miniBankCallBack(activity, callBack, loader));
    }

    /**
     * Shared by both mini-bank calls, which reply with the same InitiateMiniBankResponse shape.
     */
    private Callback<InitiateMiniBankResponse> miniBankCallBack(Activity activity, ApiCallBack callBack, CustomLoader loader) {
        return new Callback<InitiateMiniBankResponse>() {
            @Override
            public void onResponse(Call<InitiateMiniBankResponse> call, Response<InitiateMiniBankResponse> response) {
                hideLoader(loader);
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    callBack.onSucess(response.body());
                } else {
                    // Refusals show a message and do not call back.
                    displayingOnFailuireMessage(activity, response.body() == null ? null : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<InitiateMiniBankResponse> call, Throwable t) {
                hideLoader(loader);
                displayingOnFailuireMessage(activity, t.getMessage());
            }
        };
    }

    public interface ApiCallBackMethod {
        /**
         * Same shape as ApiCallBack; IncentiveDetail takes this one.
         */
        void onSucess(Object object);
    }

    public interface DialogCallBack {
        /**
         * pin is the trimmed text of the confirm dialog's PIN field, and dialog is that alert.
         */
        void onPositiveClick(String pin, Dialog dialog);

        void onCancelClick();

        void onResetCallback(String pin, Dialog dialog);
    }

    /** A feature flag of the stored login reply (false when it is absent). */
    private boolean loginFlag(Context context, String key) {
        // Parsing to a JSON tree lets any flag be read by name, with no matching field needed in
        // LoginResponse.
        JsonElement login = JsonParser.parseString(getLoginPref(context));
        // A missing key, or a stored text that is not a JSON object, gives false. Example:
        // {"isDTHInfo":true} gives true for getDTHInfoPref and false for every other flag.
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
        // Checks only the VPN network type; a null info, as when there is no VPN network, gives
        // false.
        NetworkInfo vpn = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnected();
    }

    /** Takes a location fix into getLattitude / getLongitude. */
    public void getlocation(Activity activity) {
        // Every call makes a new one-time reading, so the fields change only when this is called;
        // they hold 0 when no fix or permission is available.
        GetLocation location = new GetLocation(activity);
        getLattitude = location.getLatitude();
        getLongitude = location.getLongitude();
    }

    public String getOnFailureMessage(Context context, Throwable t) {
        // Any IOException, including timeouts and connection failures, becomes the network string.
        // Other errors use their own message, or a fixed fallback when that is null.
        if (t instanceof IOException) return context.getString(R.string.err_msg_network);
        return t.getMessage() != null ? t.getMessage() : "Something went wrong, try after some time.";
    }

    private void sweetDialog(Context context, int type, String title, String msg) {
        // No confirm listener is set, so the dialog's own button only closes it.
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
        // Inflated with no parent, since the alert hosts the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.recharge_confirm_dialog, null);
        // Glide loads the operator icon asynchronously into the dialog's image view.
        Glide.with(activity).load(iconUrl).into((ImageView) view.findViewById(R.id.confirmIcon));
        ((TextView) view.findViewById(R.id.confirmDetail)).setText(operatorName + "\n" + number + "\n"
                + activity.getString(R.string.rupiya) + " " + amount);
        final EditText pin = view.findViewById(R.id.confirmPin);
        // The field is hidden unless double-factor is on; the Pay callback still receives its
        // text.
        pin.setVisibility(isDoubleFactor ? View.VISIBLE : View.GONE);
        // Pay hands the trimmed PIN and the dialog to onPositiveClick; Cancel calls onCancelClick.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("Confirm")
                .setView(view)
                .setPositiveButton("Pay", (dialog, which) -> callBack.onPositiveClick(pin.getText().toString().trim(), (Dialog) dialog))
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onCancelClick())
                .show();
    }

    private RechargeRequest billRequest(Activity activity, String oid, String accountNo, String o1, String o2, String o3, String o4,
                                        String customerNo, String geoCode) {
        // Starts from the stored login and this device, so the bill fetch and the payment send the
        // same account and optional fields.
        RechargeRequest request = new RechargeRequest(storedLogin(activity), getIMEI(activity), getSerialNo(activity), oid);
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
        endPoint().FetchBill(billRequest(activity, oid, accountNo, o1, o2, o3, o4, customerNo, geoCode)).enqueue(new Callback<FetchBillResponse>() {
            @Override
            public void onResponse(Call<FetchBillResponse> call, Response<FetchBillResponse> response) {
                hideLoader(loader);
                FetchBillResponse body = response.body();
                // The bill part decides the path. With it, statuscode 1 means a fetched bill, and
                // anything else, a null statuscode included, calls onError with the reply.
                if (body != null && body.getbBPSResponse() != null) {
                    if (body.getStatuscode() != null && body.getStatuscode() == 1) callBack.onSucess(body);
                    else callBack.onError(body);
                } else {
                    // Without a bill part, onError gets the server's msg as a String, or a fixed
                    // message when the body is missing.
                    callBack.onError(body != null ? "" + body.getMsg() : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<FetchBillResponse> call, Throwable t) {
                hideLoader(loader);
                // Transport failures go through getOnFailureMessage, so a timeout reads as the
                // network message.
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
        // The int oid becomes a String for the shared builder; 45 becomes "45".
        RechargeRequest request = billRequest(activity, "" + oid, accountNo, o1, o2, o3, o4, customerNo, geoCode);
        request.isReal = isReal;
        request.amount = amount;
        request.refID = refId;
        request.pin = pin;
        request.fetchBillID = fetchBillId;
        endPoint().Recharge(request).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                hideLoader(loader);
                TransactionResponse body = response.body();
                if (body != null && body.getStatuscode() != null && body.getStatuscode() == 1) {
                    // statuscode 1 means the server took the request. The transaction status then
                    // decides: 2 is success, 1 is pending and any other value is failed.
                    boolean failed = body.getStatus() != 1 && body.getStatus() != 2;
                    // Example: status 1 shows a warning titled "Pending" and calls onSucess;
                    // status 3 shows an error titled "Failed" and calls onError with the reply.
                    sweetDialog(activity, body.getStatus() == 2 ? SweetAlertDialog.SUCCESS_TYPE : failed ? SweetAlertDialog.ERROR_TYPE : SweetAlertDialog.WARNING_TYPE,
                            body.getStatus() == 2 ? "Success" : failed ? "Failed" : "Pending",
                            body.getMsg() + "\nTransaction ID: " + body.getTransactionID());
                    if (failed) callBack.onError(body);
                    else callBack.onSucess(body);
                } else {
                    // A refusal shows an alert and passes the same message to onError.
                    String msg = body != null ? "" + body.getMsg() : "Something went wrong, try after some time.";
                    Error(activity, msg);
                    callBack.onError(msg);
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                hideLoader(loader);
                Error(activity, getOnFailureMessage(activity, t));
                // The alert shows the derived message, while onError gets the raw Throwable
                // message, which may be null.
                callBack.onError(t.getMessage());
            }
        });
    }

    /** The operator's cashback slabs (AppUserListResponse.getIncentiveDetails()). */
    public void IncentiveDetail(final Activity activity, String oid, final CustomLoader loader, LoginResponse login, String imei,
                                String serialNo, final ApiCallBackMethod callBack) {
        // The request uses the stored login and this device, not the login, imei and serialNo
        // arguments.
        endPoint().IncentiveDetail(new RechargeRequest(storedLogin(activity), getIMEI(activity), getSerialNo(activity), oid)).enqueue(new Callback<AppUserListResponse>() {
            @Override
            public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                hideLoader(loader);
                AppUserListResponse body = response.body();
                // Integer.valueOf(1).equals avoids unboxing, so a null statuscode counts as
                // failure.
                if (body != null && Integer.valueOf(1).equals(body.getStatuscode())) callBack.onSucess(body);
                else Error(activity, body != null ? "" + body.getMsg() : "Something went wrong, try after some time.");
            }

            @Override
            public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                hideLoader(loader);
                Error(activity, getOnFailureMessage(activity, t));
            }
        });
    }

    /** The user's recharges, newest first; isRecent ignores the dates. status 0 = all. */
    public void RechargeReport(final Activity activity, String oid, int status, String fromDate, String toDate, String transactionId,
                               String accountNo, String childMobile, boolean isRecent, int topRows, String isExport,
                               final CustomLoader loader, final ApiCallBackThreeMethod callBack) {
        RechargeReportRequest request = new RechargeReportRequest(storedLogin(activity), getIMEI(activity), getSerialNo(activity), oid);
        request.status = status;
        request.fromDate = fromDate;
        request.toDate = toDate;
        request.transactionID = transactionId;
        request.accountNo = accountNo;
        request.childMobile = childMobile;
        request.isRecent = isRecent;
        request.topRows = topRows;
        request.isExport = isExport;
        endPoint().RechargeReport(request).enqueue(new Callback<RechargeReportResponse>() {
            @Override
            public void onResponse(Call<RechargeReportResponse> call, Response<RechargeReportResponse> response) {
                hideLoader(loader);
                RechargeReportResponse body = response.body();
                // Server refusals go to onError with the msg; transport failures go to
                // onNetworkError through getOnFailureMessage.
                if (body != null && body.getStatuscode() != null && body.getStatuscode() == 1) callBack.onSucess(body);
                else callBack.onError(body != null ? "" + body.getMsg() : "Something went wrong, try after some time.");
            }

            @Override
            public void onFailure(Call<RechargeReportResponse> call, Throwable t) {
                hideLoader(loader);
                callBack.onNetworkError(getOnFailureMessage(activity, t));
            }
        });
    }

    /** The money transfers (DMT and UPI pay). oid is the callers' "0" (all): a transfer has no operator. */
    public void DMTReport(Activity activity, int statusId, String oid, String fromDate, String toDate, String transactionId,
                          String accountNo, String childMobile, boolean isRecent, int topRows, CustomLoader loader,
                          ApiCallBackThreeMethod callBack) {
        // reportRequest copies only the session keys, so without a stored login the request
        // carries none.
        ReportRequest request = reportRequest(activity);
        request.status = statusId;
        request.fromDate = fromDate;
        request.toDate = toDate;
        request.transactionID = transactionId;
        request.accountNo = accountNo;
        request.childMobile = childMobile;
        request.isRecent = isRecent;
        request.topRows = topRows;
        // The reply is read as RechargeReportResponse, the type the recharge report uses.
        reportCall(activity, endPoint().DMTReport(request), RechargeReportResponse.class, loader, callBack);
    }

    /** The dispute (refund) requests; criteriaId picks the field that criteriaValue must match. */
    public void RefundLog(Activity activity, int topRows, int criteriaId, String criteriaText, int statusId, String fromDate,
                          String toDate, int dateTypeId, String criteriaValue, CustomLoader loader,
                          ApiCallBackThreeMethod callBack) {
        // Filters come from logRequest, which WTRLogReport shares.
        reportCall(activity, endPoint().RefundLog(logRequest(activity, topRows, criteriaId, statusId, fromDate, toDate,
                dateTypeId, criteriaValue)), AppUserListResponse.class, loader, callBack);
    }

    /** The W2R (wrong to right number) requests, read as RefundLog rows. */
    public void WTRLogReport(Activity activity, int topRows, int criteriaId, String criteriaText, int statusId, String fromDate,
                             String toDate, int dateTypeId, String criteriaValue, CustomLoader loader,
                             ApiCallBackThreeMethod callBack) {
        reportCall(activity, endPoint().WTRLogReport(logRequest(activity, topRows, criteriaId, statusId, fromDate, toDate,
                dateTypeId, criteriaValue)), AppUserListResponse.class, loader, callBack);
    }

    /** The banks; the reply is kept for getBankList. Failures show an alert. */
    public void GetBanklist(final Activity activity, CustomLoader loader, final ApiCallBack callBack) {
        // reportDialogOnError turns refusals and network errors into alerts, so callBack runs only
        // on success.
        reportCall(activity, endPoint().GetBanklist(reportRequest(activity)), BankListResponse.class, loader,
                reportDialogOnError(activity, object -> {
                    // Written to the file loginPrefs opens, before the callback, so getBankList
                    // already sees it.
                    activity.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                            .edit().putString("BankList", new Gson().toJson(object)).apply();
                    callBack.onSucess(object);
                }));
    }

    /** The bank list JSON kept by GetBanklist, "" before it. */
    public String getBankList(Context context) {
        return loginPrefs(context).getString("BankList", "");
    }

    /** The account-opening offers of one service. Failures show an alert. */
    public void GetAccountOpenlist(Activity activity, int serviceId, CustomLoader loader, ApiCallBack callBack) {
        ReportRequest request = reportRequest(activity);
        // serviceID selects whose offers come back; nothing is cached.
        request.serviceID = serviceId;
        reportCall(activity, endPoint().GetAccountOpenlist(request), AccountOpenListResponse.class, loader,
                reportDialogOnError(activity, callBack));
    }

    /** A stored offer list: there is none, since the offers differ per service and GetAccountOpenlist keeps none. */
    public String getAccountOpenList(Context context) {
        return "";
    }

    /** The logged-in user's mobile number, "" before login. */
    public String getUserMobile(Context context) {
        LoginResponse login = storedLogin(context);
        // A null login gives "", but a stored login must carry its data part.
        return login == null ? "" : login.getData().getMobileNo();
    }

    /** An alert with an OK button: type 2 is an error, any other a success. */
    public void dialogOk(Context context, String title, String message, int type) {
        // Example: type 2 shows an error alert, and types 0 or 1 show a success alert.
        new SweetAlertDialog(context, type == 2 ? SweetAlertDialog.ERROR_TYPE : SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title).setContentText(message).setConfirmText("OK").show();
    }

    /** A request carrying the stored login's session keys. */
    private ReportRequest reportRequest(Context context) {
        ReportRequest request = new ReportRequest();
        LoginResponse login = storedLogin(context);
        // Without a stored login the request keeps its default fields and carries no session.
        if (login != null) {
            request.userID = login.getData().getUserID();
            request.sessionID = login.getData().getSessionID();
            request.session = login.getData().getSession();
            request.loginTypeID = login.getData().getLoginTypeID();
        }
        return request;
    }

    /**
     * Adds the shared log filters to the session keys, for RefundLog and WTRLogReport.
     */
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
        // Unlike cacheCall, which only hides the loader, reportCall shows it itself before
        // sending.
        if (loader != null) loader.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoader(loader);
                JsonObject body = response.body();
                // The has check makes a missing statuscode count as failure.
                if (body != null && body.has("statuscode") && body.get("statuscode").getAsInt() == 1) {
                    callBack.onSucess(new Gson().fromJson(body, type));
                } else {
                    // The fixed message covers a missing body or a reply without msg.
                    callBack.onError(body != null && body.has("msg") ? body.get("msg").getAsString()
                            : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoader(loader);
                // Transport failures always give the fixed network string, not the Throwable's
                // message.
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
                // Type 2, so the alert shows as an error titled "Error".
                dialogOk(activity, "Error", msg, 2);
            }

            @Override
            public void onNetworkError(String msg) {
                dialogOk(activity, activity.getString(R.string.network_error_title), msg, 2);
            }
        };
    }

    /** The push token sent as RegKey. This build has no push service, so there is none: "". */
    public String getFCMRegKey(Context context) {
        return "";
    }

}
