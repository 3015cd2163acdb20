/*
 * Shows a change-password dialog and sends the change to the server. The Change button's listener
 * is replaced after show, so a tap runs checks instead of closing the dialog. An empty old or new
 * password, or a confirmation that differs, sets an error on that field. Otherwise the stored
 * login and the device ids go into a ChangePasswordRequest, and only a reply with statuscode 1
 * dismisses the dialog.
 */
package com.seldeto.rechMe.Util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.seldeto.rechMe.Api.Request.ChangePasswordRequest;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The change-password dialog: old, new and confirmed password, checked by the server.
 */
public class ChangePassUtils {
    private final Context context;

    public ChangePassUtils(Context context) {
        this.context = context;
    }

    /**
     * isPin: the PIN is not changed in this app, the menu always passes false. The dialog stays
     * open until the server accepts the change.
     */
    public void changePassword(boolean isPin, boolean isCancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_password, null);
        final EditText oldEt = view.findViewById(R.id.et_oldPassword);
        final EditText newEt = view.findViewById(R.id.et_newPassword);
        final EditText confirmEt = view.findViewById(R.id.et_confirmPassword);
        // Both buttons get null listeners here. Cancel keeps AlertDialog's default of dismissing,
        // while Change is rewired below.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Change Password").setView(view)
                .setCancelable(isCancelable)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Change", null)
                .show();
        // getButton returns the button only once the dialog is shown, which is why this listener
        // is set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String oldPass = oldEt.getText().toString(), newPass = newEt.getText().toString();
            // Checks run in order and stop at the first failure, so one tap marks at most one
            // field. Passwords are compared exactly, with no trimming.
            if (oldPass.isEmpty()) {
                oldEt.setError("Enter your old password");
            } else if (newPass.isEmpty()) {
                newEt.setError("Enter a new password");
            } else if (!newPass.equals(confirmEt.getText().toString())) {
                confirmEt.setError("The passwords do not match");
            } else {
                // The saved login pref is decoded on every submit, so the request carries whatever
                // session is stored at that moment.
                LoginResponse login = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(context), LoginResponse.class);
                UtilMethods.INSTANCE.endPoint().ChangePassword(new ChangePasswordRequest(login, UtilMethods.INSTANCE.getIMEI(context),
                        UtilMethods.INSTANCE.getSerialNo(context), oldPass, newPass)).enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        BasicResponse body = response.body();
                        if (body != null && body.getStatuscode() == 1) {
                            dialog.dismiss();
                            Toast.makeText(context, body.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-success reply or an empty body leaves the dialog open for
                            // another try. The server's msg is shown when there is a body, else a
                            // fixed text.
                            UtilMethods.INSTANCE.Error(context, body != null ? body.getMsg() : "Something went wrong, try after some time.");
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        // A transport failure also keeps the dialog open.
                        UtilMethods.INSTANCE.NetworkError(context);
                    }
                });
            }
        });
    }
}
