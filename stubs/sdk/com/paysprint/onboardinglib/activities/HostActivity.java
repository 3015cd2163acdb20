package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the PaySprint onboarding SDK's host screen, an onboarding SDK that no registry
 * serves. It checks the merchant details it is given (pId, pApiKey, mCode, a 10-digit mobile,
 * lat/lng) and returns the SDK's result contract with RESULT_OK: status (boolean), response (int:
 * 1 onboarded, 0 refused) and message.
 */
public class HostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String error = null;
        if (empty(in.getStringExtra("pId")) || empty(in.getStringExtra("pApiKey"))) error = "Invalid partner credentials";
        else if (empty(in.getStringExtra("mCode"))) error = "Invalid merchant code";
        else if (in.getStringExtra("mobile") == null || !in.getStringExtra("mobile").matches("\\d{10}")) error = "Invalid mobile number";
        else if (!isNumber(in.getStringExtra("lat")) || !isNumber(in.getStringExtra("lng"))) error = "Location not available";
        setResult(RESULT_OK, new Intent()
                .putExtra("status", error == null)
                .putExtra("response", error == null ? 1 : 0)
                .putExtra("message", error == null ? "Onboarding completed for " + in.getStringExtra("mCode") : error));
        finish();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
