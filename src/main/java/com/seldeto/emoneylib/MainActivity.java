/*
 * Demo host screen that starts EMoneyLoginActivity with fixed user, outlet, partner, PIN and
 * service-type extras and reads back its result. onActivityResult branches on request code: 123,
 * 456 and 789 each read their own set of extras into locals, and 456 reads further fields chosen
 * by TYPE. Each of those branches shows only the error code and message in a toast. Any other code
 * or a non-OK result falls to a final branch that toasts the error extras or "Canceled". This
 * screen only ever launches with request code 456.
 */
package com.seldeto.emoneylib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.Utils.KeyConstant;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The button is the only entry point; each tap starts a fresh login screen for a result.
        findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 456 must match the branch in onActivityResult that reads the AEPS
                // result. If the two differ, the result lands in the fallback branch and
                // only the error toast is shown.
                startActivityForResult(new Intent(MainActivity.this, EMoneyLoginActivity.class)
                        .putExtra("USER_ID", 112)
                        .putExtra("OUTLET_ID", 10022)
                        .putExtra("PARTNER_ID", 0)
                        .putExtra("IS_BALANCE_OUTSIDE", true)
                        .putExtra("PIN", "8832")
                        .putExtra("SERVICE_TYPE", KeyConstant.AEPS)
                        , 456);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code and RESULT_OK must match; a matching code with a cancel result goes to
        // the final branch instead.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // Missing extras come back as defaults: false for booleans, 0 or 0.0 for numbers, null
            // for strings.
            boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
            String MESSAGE = data.getStringExtra("MESSAGE");
            String BANK_MESSAGE = data.getStringExtra("BANK_MESSAGE");
            double TRANS_AMOUNT = data.getDoubleExtra("TRANS_AMOUNT", 0.0);
            double BALANCE_AMOUNT = data.getDoubleExtra("BALANCE_AMOUNT", 0.0);
            String RRN = data.getStringExtra("RRN");
            String TRANS_TYPE = data.getStringExtra("TRANS_TYPE");
            int TYPE = data.getIntExtra("TYPE", 0);
            String CARD_NAME = data.getStringExtra("CARD_NAME");
            String BANK_NAME = data.getStringExtra("BANK_NAME");
            String CARD_TYPE = data.getStringExtra("CARD_TYPE");

            String TERMINAL_ID = data.getStringExtra("TERMINAL_ID");
            String FP_TRANS_ID = data.getStringExtra("FP_TRANS_ID");
            String RNP_TRANS_ID = data.getStringExtra("RNP_TRANS_ID");
            String RNP_LIVE_ID = data.getStringExtra("RNP_LIVE_ID");
            String TRANS_TIME = data.getStringExtra("TRANS_TIME");
            String TRANS_ID = data.getStringExtra("TRANS_ID");

            // ERROR_CODE is an int here and in the 456 branch, but a string in the 789 branch, so
            // each branch must read it with the matching getter.
            int ERROR_CODE = data.getIntExtra("ERROR_CODE", 0);
            String STATUS_CODE = data.getStringExtra("STATUS_CODE");
            String ERROR_MSG = data.getStringExtra("ERROR_MSG");

            String INVOICE = data.getStringExtra("INVOICE_NUM");
            String MID = data.getStringExtra("MID");
            String CLIENT_REFID = data.getStringExtra("CLIENT_REFID");
            String VENDOR_ID = data.getStringExtra("VENDOR_ID");
            String STAN_NO = data.getStringExtra("STAN_NO");

            String UDF1 = data.getStringExtra("UDF1");
            String UDF2 = data.getStringExtra("UDF2");
            String UDF3 = data.getStringExtra("UDF3");
            String UDF4 = data.getStringExtra("UDF4");

            // Only these two values reach the user; an absent ERROR_MSG shows as the text "null"
            // through string concatenation.
            Toast.makeText(this, ERROR_CODE + "\n" + ERROR_MSG, Toast.LENGTH_SHORT).show();

        } else if (requestCode == 456 && resultCode == RESULT_OK) {
            // Fields read for every TYPE come first; the TYPE-specific ones follow.
            boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
            String MESSAGE = data.getStringExtra("MESSAGE");
            String BANK_MESSAGE = data.getStringExtra("BANK_MESSAGE");
            String TRANS_TYPE = data.getStringExtra("TRANS_TYPE");
            String ADHAAR_NUM = data.getStringExtra("AADHAR_NUM");
            String BANK_NAME = data.getStringExtra("BANK_NAME");
            String STAN_NO = data.getStringExtra("STAN_NO");
            String DEVICE_NAME = data.getStringExtra("DEVICE_NAME");
            String RRN = data.getStringExtra("RRN");

            int ERROR_CODE = data.getIntExtra("ERROR_CODE", 0);
            String ERROR_MSG = data.getStringExtra("ERROR_MSG");
            String STATUS_CODE = data.getStringExtra("STATUS_CODE");
            // TXN_STATUS is read as an int, separately from the boolean TRANS_STATUS.
            int TXN_STATUS = data.getIntExtra("TXN_STATUS", 0);

            String BC_NAME = data.getStringExtra("BC_NAME");
            String BC_CODE = data.getStringExtra("BC_CODE");
            String UIDAI_CODE = data.getStringExtra("UIDAL_CODE");
            String BC_LOC = data.getStringExtra("BC_LOC");
            String CUSTOMER_NUM = data.getStringExtra("CUSTOMER_NUM");
            String TRANS_TIME = data.getStringExtra("TRANS_TIME");

            // TYPE decides which of the later extras are read; it defaults to 0 when absent.
            int TYPE = data.getIntExtra("TYPE", 0);
            double BALANCE_AMOUNT = data.getDoubleExtra("BALANCE_AMOUNT", 0.0);

            // Declared without values because only some TYPE branches assign them.
            String ACCOUNT_NUM, BENEFICIARY_NAME, RNP_LIVE_ID, RNP_TRANS_ID, TRANS_ID;
            double TRANS_AMOUNT;

            // Cash deposit is the only type that also reads the account number and beneficiary
            // name.
            if (TYPE == KeyConstant.CASH_DEPOSIT) {

                ACCOUNT_NUM = data.getStringExtra("ACCOUNT_NUM");
                BENEFICIARY_NAME = data.getStringExtra("BENEFICIARY_NAME");
                RNP_LIVE_ID = data.getStringExtra("RNP_LIVE_ID");
                RNP_TRANS_ID = data.getStringExtra("RNP_TRANS_ID");
                TRANS_ID = data.getStringExtra("TRANS_ID");
                TRANS_AMOUNT = data.getDoubleExtra("TRANS_AMOUNT", 0.0);

            } else if (TYPE == KeyConstant.CASH_WITHDRAWAL) {

                // Cash withdrawal reads the transaction ids and amount but no account details.
                RNP_LIVE_ID = data.getStringExtra("RNP_LIVE_ID");
                RNP_TRANS_ID = data.getStringExtra("RNP_TRANS_ID");
                TRANS_ID = data.getStringExtra("TRANS_ID");
                TRANS_AMOUNT = data.getDoubleExtra("TRANS_AMOUNT", 0.0);

            } else if (TYPE == KeyConstant.MINI_STATEMENT) {
                // The list comes as a raw Serializable ArrayList and is null when the extra is
                // absent.
                ArrayList miniStatementList = (ArrayList) data.getSerializableExtra("MINI_STATEMENT_LIST");
            }

            // For a TYPE outside the three checked, none of the type-specific extras are read, but
            // the toast still shows.
            Toast.makeText(this, ERROR_CODE + "\n" + ERROR_MSG, Toast.LENGTH_SHORT).show();

        } else if (requestCode == 789 && resultCode == RESULT_OK) {
            // Reached only when a result comes back with request code 789.
            boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
            // STATUS_CODE is an int here, while the other branches read it as a string.
            int STATUS_CODE = data.getIntExtra("STATUS_CODE", 0);
            String MESSAGE = data.getStringExtra("MESSAGE");

            // Read as a string here, so an int ERROR_CODE extra would yield null and the toast
            // would show "null".
            String ERROR_CODE = data.getStringExtra("ERROR_CODE");
            String ERROR_MSG = data.getStringExtra("ERROR_MSG");

            String MERCHANT_ID = data.getStringExtra("MERCHANT_ID");
            String MERCHANT_REFID = data.getStringExtra("MERCHANT_REF_NUM");
            String TRANS_TYPE = data.getStringExtra("TRANS_TYPE");
            String RRN = data.getStringExtra("RRN");

            String CLIENT_REFID = data.getStringExtra("CLIENT_REFID");
            String CARD_NAME = data.getStringExtra("CARD_NAME");
            String CARD_TYPE = data.getStringExtra("CARD_TYPE");
            String CARD_BRAND = data.getStringExtra("CARD_BRAND");

            String CARD_HOLDER_NAME = data.getStringExtra("CARD_HOLDER_NAME");
            String TERMINAL_ID = data.getStringExtra("TERMINAL_ID");
            String TRANS_TIME = data.getStringExtra("TRANS_TIME");

            double TRANS_AMOUNT = data.getDoubleExtra("TRANS_AMOUNT", 0.0);
            double BALANCE_AMOUNT = data.getDoubleExtra("BALANCE_AMOUNT", 0.0);
            // LEDGER_BALANCE is read only in this branch, next to BALANCE_AMOUNT.
            double LEDGER_BALANCE = data.getDoubleExtra("LEDGER_BALANCE", 0.0);

            Toast.makeText(this, ERROR_CODE + "\n" + ERROR_MSG, Toast.LENGTH_SHORT).show();

        } else {
            // Reached for any non-OK result or any other request code. data is null when the
            // launched screen finishes without setting a result, for example on back press.
            // ERROR_CODE is read as an int, as the library sends it.
            if (data != null)
                Toast.makeText(this, data.getIntExtra("ERROR_CODE", 0) + "\n" + data.getStringExtra("ERROR_MSG"), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
        }
    }
}
