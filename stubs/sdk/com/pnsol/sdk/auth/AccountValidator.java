package com.pnsol.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.pnsol.sdk.vo.response.LoginResponse;

/**
 * Stand-in for the card-reader SDK's account check (the real SDK is not served by any registry).
 * The activation is kept in the app's preferences. accountActivation stores it when both API keys
 * are given and answers on the handler with 1018 and a LoginResponse, else with 1019 and a message.
 */
public class AccountValidator {
    private final SharedPreferences prefs;

    public AccountValidator(Context context) {
        prefs = context.getSharedPreferences("pnsol_account", Context.MODE_PRIVATE);
    }

    public boolean isAccountActivated() {
        return prefs.getBoolean("activated", false);
    }

    public void accountActivation(Handler handler, String merchantAPIKey, String partnerAPIKey) {
        if (merchantAPIKey == null || merchantAPIKey.trim().isEmpty() || partnerAPIKey == null || partnerAPIKey.trim().isEmpty()) {
            handler.sendMessage(handler.obtainMessage(1019, "Invalid API key"));
            return;
        }
        prefs.edit().putBoolean("activated", true).apply();
        handler.sendMessage(handler.obtainMessage(1018, new LoginResponse()));
    }
}
