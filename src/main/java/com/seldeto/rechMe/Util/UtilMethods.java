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

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    /** The push token sent as RegKey. This build has no push service, so there is none: "". */
    public String getFCMRegKey(Context context) {
        return "";
    }

    // ===== end region mosambee =====


}
