package com.seldeto.rechMe.Util;

// imports core
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
// end imports core

// imports home
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.Api.Object.BalanceType;
import com.seldeto.rechMe.Api.Request.HomeRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.BalanceResponse;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Api.Response.NewsResponse;
import com.seldeto.rechMe.Api.Response.OperatorListResponse;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.addMoney.modelClass.UserQRInfo;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
// end imports home

// imports recharge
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

    /** The last known position, shared by the screens that send one; 0 means unknown. */
    public double getLattitude, getLongitude;

    public interface ApiCallBackOnBoardingMethod {
        void onSucess(Object object);

        void onOnBoarding(Object object);

        void onError(Object object);
    }

    /** The session block and the fields of the Home tab's calls (core's helpers do the rest). */
    private HomeRequest homeRequest(Context context) {
        return new HomeRequest(new Gson().fromJson(getLoginPref(context), LoginResponse.class), getIMEI(context), getSerialNo(context));
    }

    /** The referral flag of the last balance reply. */
    public boolean getIsReferral(Context context) {
        BalanceResponse balance = new Gson().fromJson(getBalanceCheck(context), BalanceResponse.class);
        return balance != null && balance.isReferral();
    }

    /** The cached virtual-account reply (UserQRInfo JSON), or null before the first one. */
    public String getAvDetailsData(Context context) {
        return loginPrefs(context).getString("VADetailPref", null);
    }

    public String getDayBookData(Context context) {
        return loginPrefs(context).getString("DayBookPref", "");
    }

    public String getTotalTargetData(Context context) {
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
        OperatorListResponse operators = new Gson().fromJson(getOperatorList(context), OperatorListResponse.class);
        if (operators != null && operators.getOperators() != null) {
            for (OperatorList op : operators.getOperators()) {
                if (op.getOpType() == 14 && op.isActive()) list.add(op);
            }
        }
        return list;
    }

    /** The wallets of the balance strip: the prepaid wallet and the AEPS wallet. */
    public ArrayList<BalanceType> getBalanceDashBoardData(BalanceResponse balanceResponse, boolean showAccountStatement) {
        ArrayList<BalanceType> list = new ArrayList<>();
        list.add(new BalanceType("Prepaid Wallet", balanceResponse.getData().getBalance()));
        list.add(new BalanceType("AEPS Wallet", balanceResponse.getData().getAepsBalance()));
        return list;
    }

    /** Only retailers (role 3) use the services; the other roles have reports and links. */
    public boolean CheckActiveOperator(Context context, String roleId) {
        return "3".equals(roleId);
    }

    public void Failed(Context context, String msg) {
        NetworkError(context, "Failed", msg);
    }

    public void displayingOnFailuireMessage(Context context, String msg) {
        Error(context, msg == null ? context.getString(R.string.some_thing_error) : msg);
    }

    /** The amount without trailing zeros: "2500.00" gives "2500", "12.5" gives "12.50". */
    public String formatedAmount(String amount) {
        try {
            double value = Double.parseDouble(amount);
            return value == (long) value ? "" + (long) value : String.format(Locale.US, "%.2f", value);
        } catch (Exception e) {
            return amount;
        }
    }

    /** A client reference for a micro-ATM session: the user id and the time. */
    public String getUniqueId(String userId) {
        return userId + System.currentTimeMillis();
    }

    public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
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
                if (news != null && news.getStatuscode() == 1 && news.getNews() != null && !news.getNews().isEmpty()) {
                    newsWeb.loadData("<html><body><MARQUEE>" + news.getNews() + "</MARQUEE></body></html>", "text/html", "utf-8");
                } else {
                    callBack.onSucess(news);
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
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
                    loginPrefs(activity).edit().putString("VADetailPref", new Gson().toJson(response.body())).apply();
                    callBack.onSucess(response.body());
                } else {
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
        request.mobileNo = mobileNo;
        request.fromDate = fromDate;
        request.toDate = toDate;
        endPoint().UserDayBook(request).enqueue(listCallBack(activity, "DayBookPref", loader, callBack));
    }

    /** The user's sales target, cached. */
    public void UserAchieveTarget(Activity activity, boolean isLoader, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        endPoint().UserAchieveTarget(homeRequest(activity)).enqueue(listCallBack(activity, "TargetPref", loader, callBack));
    }

    private Callback<AppUserListResponse> listCallBack(Activity activity, String cacheKey, CustomLoader loader, ApiCallBackTwoMethod callBack) {
        return new Callback<AppUserListResponse>() {
            @Override
            public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                hideLoader(loader);
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    loginPrefs(activity).edit().putString(cacheKey, new Gson().toJson(response.body())).apply();
                    callBack.onSucess(response.body());
                } else {
                    callBack.onError(response.body() == null ? null : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                hideLoader(loader);
                callBack.onError(t.getMessage());
            }
        };
    }

    /** Asks the company to call the user back on mobile, and shows the server's answer. */
    public void GetCallMeUserReq(Activity activity, String mobile, CustomLoader loader) {
        HomeRequest request = homeRequest(activity);
        request.mobileNo = mobile;
        loader.show();
        endPoint().CallMeUserReq(request).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                hideLoader(loader);
                if (response.body() != null && response.body().getStatuscode() == 1) {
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
        request.oid = oid;
        request.serviceID = serviceId;
        request.isBBPS = isBBPS;
        endPoint().CallOnboarding(request).enqueue(new Callback<OnboardingResponse>() {
            @Override
            public void onResponse(Call<OnboardingResponse> call, Response<OnboardingResponse> response) {
                hideLoader(loader);
                OnboardingResponse onboarding = response.body();
                if (onboarding != null && onboarding.getStatuscode() == 1) {
                    if (onboarding.isOnboarded()) callBack.onSucess(onboarding);
                    else callBack.onOnBoarding(onboarding);
                } else {
                    displayingOnFailuireMessage(activity, onboarding == null ? null : onboarding.getMsg());
                    callBack.onError(onboarding);
                }
            }

            @Override
            public void onFailure(Call<OnboardingResponse> call, Throwable t) {
                hideLoader(loader);
                displayingOnFailuireMessage(activity, t.getMessage());
                callBack.onError(t.getMessage());
            }
        });
    }

    /** Opens a micro-ATM / AEPS transaction on the server; calls back with its TID. */
    public void initiateMiniBank(Activity activity, InitiateMiniBankRequest request, ApiCallBack callBack, CustomLoader loader) {
        loader.show();
        endPoint().InitiateMiniBank(request).enqueue(miniBankCallBack(activity, callBack, loader));
    }

    /** Sets the transaction's final status on the server. */
    public void updateMiniBankStatus(Activity activity, UpdateMiniBankStatusRequest request, ApiCallBack callBack, CustomLoader loader) {
        loader.show();
        endPoint().UpdateMiniBankStatus(request).enqueue(miniBankCallBack(activity, callBack, loader));
    }

    private Callback<InitiateMiniBankResponse> miniBankCallBack(Activity activity, ApiCallBack callBack, CustomLoader loader) {
        return new Callback<InitiateMiniBankResponse>() {
            @Override
            public void onResponse(Call<InitiateMiniBankResponse> call, Response<InitiateMiniBankResponse> response) {
                hideLoader(loader);
                if (response.body() != null && response.body().getStatuscode() == 1) {
                    callBack.onSucess(response.body());
                } else {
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

    // ===== end region home =====


    // ===== region recharge: only the recharge helper writes here =====

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
