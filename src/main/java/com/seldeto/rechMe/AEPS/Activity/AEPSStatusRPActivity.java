/*
 * Renders an AEPS transaction receipt from the launching intent's extras through the shared static
 * show. AEPSMiniStatementRPActivity also calls show, with its own key list, before adding its
 * rows. show owns the whole screen: it sets the layout, so callers may look up views only after it
 * returns.
 */
package com.seldeto.rechMe.AEPS.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;

/**
 * The receipt of an AEPS transaction: the result extras that the library returned, one line each.
 */
public class AEPSStatusRPActivity extends AppCompatActivity {
    /**
     * Even indexes are extra keys and the following odd index is the label shown for that key. The
     * array must have even length, since show reads keys[i + 1]. The order here is the order of
     * lines on the receipt.
     */
    private static final String[] KEYS = {"TRANS_TYPE", "Transaction", "MESSAGE", "Status", "BANK_NAME", "Bank",
            "AADHAR_NUM", "Aadhaar", "ACCOUNT_NUM", "Account", "BENEFICIARY_NAME", "Beneficiary", "TRANS_AMOUNT", "Amount",
            "BALANCE_AMOUNT", "Balance", "RRN", "RRN", "TRANS_ID", "Transaction ID", "TRANS_TIME", "Date", "DEVICE_NAME", "Device"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(this, "AEPS Receipt", KEYS);
    }

    /**
     * Shows home_result with the title and, for each key/label pair whose extra is present and not
     * empty, a line "label: value" (amounts with the rupee sign). Done closes the screen.
     */
    public static void show(Activity activity, String title, String[] keys) {
        activity.setContentView(R.layout.home_result);
        ((TextView) activity.findViewById(R.id.resultTitle)).setText(title);
        // A launch with no extras gets an empty bundle, so every key is skipped and only the title
        // shows.
        Bundle extras = activity.getIntent().getExtras() == null ? new Bundle() : activity.getIntent().getExtras();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < keys.length; i += 2) {
            Object value = extras.get(keys[i]);
            if (value == null || value.toString().isEmpty()) continue;
            // Only Double extras get the rupee sign and formatting; an amount passed as a String
            // or int shows as it is. For example, 1500.0 put as a Double becomes the rupee sign
            // plus the formatted amount, while "1500" as a String prints plain.
            String text = value instanceof Double ? activity.getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount("" + value) : "" + value;
            lines.append(keys[i + 1]).append(": ").append(text).append("\n");
        }
        ((TextView) activity.findViewById(R.id.resultDetails)).setText(lines.toString().trim());
        activity.findViewById(R.id.resultClose).setOnClickListener(v -> activity.finish());
    }
}
