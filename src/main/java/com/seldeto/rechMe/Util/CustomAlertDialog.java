package com.seldeto.rechMe.Util;

// imports core
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Login.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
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
 * The app's dialogs.
 */
public class CustomAlertDialog {

    // ===== region core: only the core helper writes here =====

    /** The screen the dialogs show on; any region may use it. */
    Context context;
    /** Whether Back or a tap outside closes the dialogs. */
    boolean isCancelable;

    public CustomAlertDialog(Context context, boolean isCancelable) {
        this.context = context;
        this.isCancelable = isCancelable;
    }

    public interface DialogSingleCallBack {
        void onPositiveClick(String data, String from);
    }

    /** Yes ends the session on the server, clears the stored login and opens the login screen. */
    public void Successfullogout(String msg, final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Logout").setMessage(msg).setCancelable(isCancelable)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, which) ->
                        UtilMethods.INSTANCE.endPoint().Logout(UtilMethods.INSTANCE.sessionRequest(activity)).enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                UtilMethods.INSTANCE.loginPrefs(activity).edit().clear().apply();
                                activity.startActivity(new Intent(activity, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                activity.finish();
                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {
                                UtilMethods.INSTANCE.NetworkError(activity);
                            }
                        }))
                .show();
    }

    /** Yes closes the activity. */
    public void SuccessfulWithCallBack(String msg, final Activity activity) {
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(isCancelable)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, which) -> activity.finish())
                .show();
    }

    /** The service is not in the user's package: who to ask (msg); Upgrade calls back. */
    public void upgradePackageDialog(String msg, final DialogSingleCallBack callBack) {
        new AlertDialog.Builder(context).setTitle("Upgrade your package").setMessage(msg).setCancelable(isCancelable)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Upgrade", (dialog, which) -> callBack.onPositiveClick(msg, "UpgradePackage"))
                .show();
    }

    // ===== end region core =====


    // ===== region home: only the home helper writes here =====

    // ===== end region home =====


    // ===== region recharge: only the recharge helper writes here =====

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
