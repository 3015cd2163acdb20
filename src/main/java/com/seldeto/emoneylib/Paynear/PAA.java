/*
 * Sends the user on to the PA screen once two conditions are met: write-external-storage
 * permission is granted, and the account is activated through the AccountValidator SDK. Each time
 * the activity resumes, it shows a loader and checks the permission. If the permission is missing,
 * it asks for it. If the account is not yet activated, it starts activation, and the result comes
 * back through the handler. When PA returns, its result code and data are passed to this
 * activity's caller, and the activity finishes.
 */
package com.seldeto.emoneylib.Paynear;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pnsol.sdk.auth.AccountValidator;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.vo.response.LoginResponse;

public class PAA extends AppCompatActivity implements PaymentTransactionConstants {

    private Activity activity;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
    /**
     * Written by each onResume check and read only right after it.
     */
    private int writeExternalStoragePermission;
    //Need to change with your key values
    private String merchantAPIKey = "YOUR_MERCHANT_API_KEY";
    private String partnerAPIKey = "YOUR_PARTNER_API_KEY";
    private ProgressDialog loader;
    /**
     * Request code for PA, used by onActivityResult to recognise PA's return.
     */
    private int INTENT_PAYNEAR = 6134;
    /**
     * Receives the activation outcome that accountActivation posts. The loader is dismissed first
     * for every message, including null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message response) {
            loader.dismiss();
            if (response != null) {
                // Code 1018 opens PA the same way as the already-activated path in onResume.
                if (response.what == 1018) {
                    LoginResponse loginResponse = (LoginResponse) response.obj;
                    Intent intent = new Intent(PAA.this, PA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, INTENT_PAYNEAR);
                } else if (response.what == 1019) {
                    // The branches below cast obj to String, so any other code must carry a String
                    // message.
                    Toast.makeText(PAA.this, (String) response.obj, Toast.LENGTH_SHORT).show();
                } else if (response.what == -1) {
                    Toast.makeText(PAA.this, (String) response.obj, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PAA.this, (String) response.obj, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(PAA.this, "null object error", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the user cannot dismiss it. In this class it is closed by the
        // handler, before PA is opened and on a denial.
        loader = new ProgressDialog(PAA.this);
        loader.setMessage("Loading, Please wait...");
        loader.setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the activity returns to the front, also right after the
        // permission dialog, so a grant is acted on here and not in onRequestPermissionsResult.
        loader.show();
        writeExternalStoragePermission = ContextCompat.checkSelfPermission(PAA.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PAA.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION);
        } else {
            AccountValidator accountValidator = new AccountValidator(getApplicationContext());
            // An already activated account skips the activation request and opens PA right away.
            if (accountValidator.isAccountActivated()) {
                loader.dismiss();
                Intent intent = new Intent(PAA.this, PA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, INTENT_PAYNEAR);
            } else {
                // Runs asynchronously, and its result arrives in the handler above.
                accountValidator.accountActivation(handler, merchantAPIKey, partnerAPIKey);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_PAYNEAR) {
            // Passes PA's result straight through to whoever started this activity. Finishing
            // matters here: if this screen stayed, onResume would run again and reopen PA.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION: {
                // An empty result array, such as from an interrupted request, is treated the same
                // as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "You denied write external storage permission.", Toast.LENGTH_LONG).show();
                    // Finishing here ends the screen before onResume would ask again.
                    loader.dismiss();
                    finish();
                }
                return;
            }
        }
    }
}
