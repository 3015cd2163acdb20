/*
 * Entry screen that opens DashboardLayout straight away when the login preferences already hold
 * data, and otherwise shows the login form. login() checks both inputs, shows a loader, and sends
 * the credentials together with the device's IMEI and serial number. When the reply has statuscode
 * 1, it stores the whole reply as JSON before opening the dashboard; every other outcome dismisses
 * the loader and shows an error.
 */
package com.seldeto.rechMe.Login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.Login.dto.LoginRequest;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: mobile number and password, the login call, the reply kept in the login
 * preferences, then the dashboard. A stored login goes straight to the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText mobileEt, passwordEt;
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView and ends with return, so with a stored login no
        // views are inflated and no listener is set.
        if (!UtilMethods.INSTANCE.getLoginPref(this).isEmpty()) {
            openDashboard();
            return;
        }
        setContentView(R.layout.activity_login);
        mobileEt = findViewById(R.id.et_mobile);
        passwordEt = findViewById(R.id.et_password);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The mobile number is trimmed but the password is not, so any spaces typed in the
        // password are sent as they are.
        String mobile = mobileEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Only the first empty field is flagged, so a blank password shows its error only after
        // the mobile number is filled in.
        if (mobile.isEmpty()) {
            mobileEt.setError("Enter your mobile number");
            return;
        }
        if (password.isEmpty()) {
            passwordEt.setError("Enter your password");
            return;
        }
        // Shown before the call and dismissed first in both callbacks, so it never stays on screen
        // once Retrofit answers.
        loader.show();
        UtilMethods.INSTANCE.endPoint().Login(new LoginRequest(mobile, password, UtilMethods.INSTANCE.getIMEI(this),
                UtilMethods.INSTANCE.getSerialNo(this))).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                loader.dismiss();
                LoginResponse body = response.body();
                // A null body, from a non-2xx reply or an empty body, counts as failure, and so
                // does any statuscode other than 1; the server's msg is shown whenever a body
                // exists.
                if (body != null && body.getStatuscode() == 1) {
                    // The reply is saved under LoginPref before navigating, so the check in
                    // onCreate finds it on the next launch and skips the form.
                    UtilMethods.INSTANCE.loginPrefs(LoginActivity.this).edit()
                            .putString(ApplicationConstant.INSTANCE.LoginPref, new Gson().toJson(body)).apply();
                    openDashboard();
                } else {
                    UtilMethods.INSTANCE.Error(LoginActivity.this, body != null ? body.getMsg() : "Something went wrong, try after some time.");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loader.dismiss();
                // Retrofit calls onFailure for transport errors, such as no connection, and for
                // replies it cannot convert; both are shown as a network error.
                UtilMethods.INSTANCE.NetworkError(LoginActivity.this);
            }
        });
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardLayout.class));
        // finish removes the login screen from the back stack, so pressing Back on the dashboard
        // does not return here.
        finish();
    }
}
