/*
 * Runs AEPS balance enquiries and cash withdrawals through AepsDevice, then opens
 * MosambeeAepsSlipActivity with the parsed result. onCreate reads the outlet credentials and SDK
 * type from the launching intent, loads the saved login and fills the operator drop-down from the
 * cached number list, keeping only active operators of type 22. A balance enquiry goes straight to
 * the device. A withdrawal first asks the server through initiateMiniBank for a transaction id,
 * passes that id to the device, then reports the device result back through updateMiniBankStatus
 * before the slip is shown. The tid, vendorId, resCode and apiRemark fields carry state from the
 * withdrawal callback into UpdateMiniBankApi, so they must be set before it runs.
 */
package com.seldeto.rechMe.AEPS.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.seldeto.rechMe.AEPS.dto.AEPSMosambeeResponse;
import com.seldeto.rechMe.Api.Response.NumberListResponse;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;
import com.seldeto.stubs.mosambee.AepsDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MosambeeAEPSActivity extends AppCompatActivity {

    /**
     * Checked and requested as one group; onRequestPermissionsResult reads the five results by
     * position, so this order must match what it expects.
     */
    String[] mPermission = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The same request code is used for every permission request in this screen, so
     * onRequestPermissionsResult handles all of them in one branch.
     */
    private static final int REQUEST_CODE_PERMISSION = 110;
    private MaterialToolbar materialToolbar;
    private TextInputEditText userIdEt, userPassEt, amountEt;
    private TextInputLayout userIdTxt, userPassTxt, amountTxt;
    private AppCompatTextView txnStatusTv;
    private AutoCompleteTextView aepsOpEt;
    private AppCompatTextView balanceEnquiryTv, cashWithDrawlTv;
    private MosambeeAEPSActivity activity;
    private CustomLoader loader;
    /**
     * userID and pswd come from the launch intent and gate startProcess. tid, vendorId, resCode
     * and apiRemark are filled by the withdrawal callback and read by UpdateMiniBankApi. The login
     * fields after them are filled in getInitiateMiniATM and reused for the status update.
     */
    private String userID = "", pswd = "", partnerId = "", jsonString = "{\"TapitsResponse\":\"true\",\"transactionStatus\":\"successful\",\"balanceAmount\":467.48,\"deviceId\":1853051,\"transactionId\":154754492,\"rrn\":\"124315884126\",\"responseCode\":\"00\",\"result\":\"success\",\"transactionAmount\":100,\"reftransactionId\":\"CWBA2178492310821150551131I\",\"statusCode\":10000,\"miniStatementData\":null,\"orderId\":\"111\",\"shipperId\":\"123\",\"transType\":\"CASH_WITHDRAWAL_AEPS\"}", vendorId = "", tid = "", resCode = "", apiRemark = "",
            outletId, loginUserID, sessionID, session, appid, imei, regKey, version, serialNo, loginTypeID;
    /**
     * isSettingClick records that the user was sent to the system settings page, so onResume asks
     * for permissions again on return; isBalanceEnquiry chooses the branch taken in startProcess.
     */
    private boolean isSettingClick = false, isBalanceEnquiry;
    private Context context;
    private Snackbar mSnackBar;
    private ArrayList<OperatorList> operatorsList;
    private LoginResponse loginResponse;
    /**
     * aepsOId stays 0 until an operator name found in aepsActiveHMap is chosen, and
     * getInitiateMiniATM refuses to continue while it is 0.
     */
    private int intentSdkType, aepsOId;
    private ArrayList<String> aepsActiveOperators;
    /**
     * Maps operator display name to operator id; filled in setAepsOpList and read whenever the
     * drop-down text is resolved to an id.
     */
    private Map<String, Integer> aepsActiveHMap = new HashMap<>();
    private TextInputLayout aepsOpTxt;
    /**
     * Preselected in the drop-down, but it only yields an operator id if this exact name is among
     * the active operators.
     */
    private String defaultAepsOp = "Aeps Cash Withdrawal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_e_p_s_test);
        // A builder with no detect calls produces a VM policy with no checks or penalties,
        // replacing whatever VM policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {
            // Run-time permission requests only apply from Android 6.0 on; older versions grant
            // them at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the listeners below, because it binds the toolbar and the text views
        // they are attached to.
        getIDS();
        materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the close item is consumed; any other item returns false so the default
                // menu handling still applies.
                if (item.getItemId() == R.id.item_closeIcon) {
                    stopProcess();
                    return true;
                } else return false;
            }
        });

        balanceEnquiryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With this flag true, startProcess checks the credentials and asks the device
                // for the balance, without the server.
                isBalanceEnquiry = true;
                txnStatusTv.setText("");
                startProcess(userID, pswd);

            }
        });

        cashWithDrawlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txnStatusTv.setText("");
                // Clearing the flag sends startProcess down the withdrawal path, which needs an
                // amount and a server round trip.
                isBalanceEnquiry = false;
                startProcess(userID, pswd);
            }
        });


    }

    /**
     * Binds the views and loads state. Intent extras replace the empty defaults of userID, pswd
     * and partnerId. It runs again after permissions are granted, which rebinds the views and
     * rebuilds the operator list.
     */
    private void getIDS() {

        context = getApplicationContext();
        activity = this;
        loader = new CustomLoader(activity, android.R.style.Theme_Translucent_NoTitleBar);
        String loginResp = UtilMethods.INSTANCE.getLoginPref(activity);
        // The login is stored in preferences as a JSON string and parsed once here;
        // getInitiateMiniATM reads the user and session fields from it.
        loginResponse = new Gson().fromJson(loginResp, LoginResponse.class);

        if (getIntent() != null) {
            userID = getIntent().getStringExtra("OUTLET_ID");
            pswd = getIntent().getStringExtra("PASSWORD");
            partnerId = getIntent().getStringExtra("PARTNER_ID");
            // SDKType defaults to 0 when absent and is sent unchanged in the initiate request.
            intentSdkType = getIntent().getIntExtra("SDKType", 0);
        }
        materialToolbar = findViewById(R.id.materialToolbar);
        txnStatusTv = findViewById(R.id.txnStatusTv);
        balanceEnquiryTv = findViewById(R.id.balanceEnquiryTv);
        cashWithDrawlTv = findViewById(R.id.cashWithDrawlTv);
        userIdEt = findViewById(R.id.userIdEt);
        userPassEt = findViewById(R.id.userPassEt);
        amountEt = findViewById(R.id.amountEt);
        aepsOpEt = findViewById(R.id.aepsOpEt);
        userIdTxt = findViewById(R.id.userIdTxt);
        userPassTxt = findViewById(R.id.userPassTxt);
        amountTxt = findViewById(R.id.amountTxt);
        aepsOpTxt = findViewById(R.id.aepsOpTxt);
        // Called only after the views are bound, because setSpinnerData writes into aepsOpEt and
        // aepsOpTxt.
        setAepsOpList();
    }

    /**
     * Builds the operator choices from the cached number list JSON. Only operators with opType 22
     * that are active are kept. If none qualifies, an error dialog is shown, and any exception
     * during parsing is shown as its message.
     */
    private void setAepsOpList() {
        try {
            // The cached list is fetched twice: once for the null test and once for parsing.
            if (UtilMethods.INSTANCE.getNumberList(activity) != null) {
                NumberListResponse numberListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getNumberList(activity), NumberListResponse.class);
                if (numberListResponse != null && numberListResponse.getData() != null) {
                    operatorsList = numberListResponse.getData().getOperators();
                    if (operatorsList != null && operatorsList.size() > 0) {
                        aepsActiveOperators = new ArrayList<>();
                        for (OperatorList operator : operatorsList) {
                            if (operator.getOpType() == 22 && operator.isActive()) {
                                aepsActiveOperators.add(operator.getName());
                                // A repeated name appears twice in the list, while the map keeps
                                // the id of the last operator with that name.
                                aepsActiveHMap.put(operator.getName(), operator.getOid());
                            }
                        }
                    }

                    // Also covers the case where operators exist but none is an active type-22
                    // entry, which leaves the list empty or null.
                    if (aepsActiveOperators != null && aepsActiveOperators.size() > 0) {
                        setSpinnerData();
                    } else {
                        UtilMethods.INSTANCE.Error(activity, "List not found!!");
                    }
                }
            }

        } catch (Exception e) {
            UtilMethods.INSTANCE.Error(activity, "" + e.getMessage());
        }
    }

    /**
     * Attaches the active names to aepsOpEt and preselects defaultAepsOp. A later pick from the
     * drop-down replaces aepsOId with the id mapped to the chosen name.
     */
    private void setSpinnerData() {
        ArrayAdapter<String> spinnerOperators = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, aepsActiveOperators);
        spinnerOperators.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aepsOpEt.setAdapter(spinnerOperators);
        // Passing false stops the AutoCompleteTextView from filtering on this text, so the full
        // list still shows when the drop-down opens.
        aepsOpEt.setText(defaultAepsOp, false);
        if (aepsOpEt.getText().toString() != null && !aepsOpEt.getText().toString().isEmpty() && aepsActiveHMap != null) {
            // The default operator may be missing from the active list
            Integer defaultOId = aepsActiveHMap.get(aepsOpEt.getText().toString());
            // If the default name is not in the map, aepsOId keeps its previous value, which is 0
            // on first load.
            if (defaultOId != null) {
                aepsOId = defaultOId;
                aepsOpTxt.setErrorEnabled(false);
            }
        }

        aepsOpEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (aepsOpEt.getText().toString() != null && !aepsOpEt.getText().toString().isEmpty() && aepsActiveHMap != null) {
                    // The selected text is always one of the adapter's names, and each of those
                    // was also put into the map as a key.
                    aepsOId = aepsActiveHMap.get(aepsOpEt.getText().toString());
                    aepsOpTxt.setErrorEnabled(false);
                }
            }
        });

    }

    /**
     * Entry point for both buttons. Empty credentials stop with an authentication error. For a
     * withdrawal, an empty amount marks the amount field and focuses it; otherwise the trimmed
     * amount goes to getInitiateMiniATM. A balance enquiry calls AepsDevice directly, makes no
     * server call, and parses the returned JSON for the slip.
     */
    private void startProcess(String userID, String pswd) {
        if (userID.isEmpty()) {
            UtilMethods.INSTANCE.Error(activity, "Authentication Error");
            return;
        } else if (pswd.isEmpty()) {
            UtilMethods.INSTANCE.Error(activity, "Authentication Error");
            return;
        } else {
            // Clears any earlier empty-amount error before validating again.
            amountTxt.setErrorEnabled(false);
            if (!isBalanceEnquiry) {
                if (amountEt.getText().toString().isEmpty()) {
                    amountTxt.setError(getString(R.string.err_empty_field));
                    amountEt.requestFocus();
                } else {
                    getInitiateMiniATM(amountEt.getText().toString().trim());
                }
            } else {
                // The device reports through a callback with a JSON string, which is parsed into
                // the same response type the slip screen reads.
                new AepsDevice().balanceEnquiry(json -> aepsTxnSlip(new Gson().fromJson(json, AEPSMosambeeResponse.class)));
            }
        }
    }

    /**
     * The response travels as an intent extra that the slip screen reads back with
     * getSerializableExtra. FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing slip
     * screen in the task.
     */
    private void aepsTxnSlip(AEPSMosambeeResponse aepsResponse) {
        startActivity(new Intent(activity, MosambeeAepsSlipActivity.class)
                .putExtra("aepsResponse", aepsResponse).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    /**
     * Requests all five together if any one is missing. When all five are already granted, nothing
     * is requested and no result callback arrives.
     */
    private void checkPermissions() {
        if (ActivityCompat.checkSelfPermission(this, mPermission[0]) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, mPermission[1]) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, mPermission[2]) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, mPermission[3]) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, mPermission[4]) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, mPermission
                    , REQUEST_CODE_PERMISSION);
        }


    }


    /**
     * Shows an indefinite snackbar with one action, and returns early while one is still visible
     * so repeated denials do not stack. With isForSetting, the action opens this app's system
     * settings page and sets isSettingClick so onResume asks again; otherwise it re-requests the
     * permissions at once.
     */
    private void showWarningSnack(int errorMsg, final String errorAction, final boolean isForSetting) {

        if (mSnackBar != null && mSnackBar.isShown())
            return;
        mSnackBar = Snackbar.make(findViewById(android.R.id.content), errorMsg, BaseTransientBottomBar.LENGTH_INDEFINITE).setAction(errorAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSetting) {
                    isSettingClick = true;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out
                    // of this task's back stack and out of recents, so returning lands back here
                    // and triggers onResume.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);

                } else {
                    ActivityCompat.requestPermissions(activity, mPermission
                            , REQUEST_CODE_PERMISSION);
                }
            }
        }).setActionTextColor(getResources().getColor(R.color.colorPrimary));


        View mainView = mSnackBar.getView();
        TextView textMain = mainView.findViewById(R.id.snackbar_text);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        textMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
        // Lets a long permission message use up to four lines.
        textMain.setMaxLines(4);
        mSnackBar.show();
    }

    /**
     * Withdrawal path. It fills the shared login fields from the saved login, requires an
     * operator, then calls initiateMiniBank with the amount. On an InitiateMiniBankResponse it
     * starts the device withdrawal with the returned tid, and the device's JSON result drives both
     * the status update and the slip. Nothing happens if no login was saved.
     */
    private void getInitiateMiniATM(String txnAmt) {
        if (loginResponse != null) {
            outletId = loginResponse.getData().getOutletID();
            loginUserID = loginResponse.getData().getUserID();
            sessionID = loginResponse.getData().getSessionID();
            session = loginResponse.getData().getSession();
            appid = ApplicationConstant.INSTANCE.APP_ID;
            imei = UtilMethods.INSTANCE.getIMEI(activity);
            regKey = UtilMethods.INSTANCE.getFCMRegKey(activity);
            // Fixed version string, sent in both the initiate request and the status update
            // request.
            version = "1.6";
            serialNo = UtilMethods.INSTANCE.getSerialNo(activity);
            loginTypeID = loginResponse.getData().getLoginTypeID();

            // A value of 0 means no active operator was set, either by the default or by the
            // drop-down.
            if (aepsOId == 0) {
                UtilMethods.INSTANCE.Error(activity, "Choose Operators..");
                return;
            }

            // Appending to an empty string sends the operator id as text.
            InitiateMiniBankRequest initiateMiniBankRequest = new InitiateMiniBankRequest(intentSdkType, aepsOId + "", txnAmt, loginUserID, sessionID, session, appid, imei, regKey, version, serialNo, loginTypeID, outletId);
            try {
                loader.show();
                // Blocks dismissal while the request is pending; the same loader is handed to
                // initiateMiniBank.
                loader.setCancelable(false);
                UtilMethods.INSTANCE.initiateMiniBank(activity, initiateMiniBankRequest, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                        if (object != null && object instanceof InitiateMiniBankResponse) {
                            txnStatusTv.setText(R.string.transaction);
                            InitiateMiniBankResponse initiateResponse = (InitiateMiniBankResponse) object;
                            // A null or empty tid becomes "00". For example, a response with tid
                            // "" gives "00", which is non-empty, so UpdateMiniBankApi still sends
                            // the update.
                            tid = initiateResponse.getTid() != null && !initiateResponse.getTid().isEmpty() ? initiateResponse.getTid() : "00";
                            new AepsDevice().withdraw(txnAmt, tid, json -> {
                                AEPSMosambeeResponse resp = new Gson().fromJson(json, AEPSMosambeeResponse.class);
                                vendorId = resp.getRrn();
                                // Maps the device result to a status code: exactly "success" gives
                                // "2", and any other value, null included, gives "3".
                                resCode = "success".equals(resp.getResult()) ? "2" : "3";
                                apiRemark = resp.getResult();
                                // Runs before the slip opens and reads the tid, vendorId, resCode
                                // and apiRemark set just above.
                                UpdateMiniBankApi();
                                aepsTxnSlip(resp);
                            });
                        }
                    }
                }, loader);
            } catch (Exception e) {
                // Only the loader is dismissed here; the exception is not shown to the user.
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
            }


        }
    }

    private void stopProcess() {

    }

    /**
     * Reports the device outcome to the server, using the fields set by the withdrawal callback
     * and the login fields from getInitiateMiniATM. A null RRN is sent as an empty string, and the
     * server's reply is not used. With an empty tid, an error dialog is shown instead.
     */
    private void UpdateMiniBankApi() {
        if (tid != null && !tid.isEmpty()) {
            if (vendorId == null) {
                vendorId = "";
            }
            UpdateMiniBankStatusRequest miniBankStatusRequest = new UpdateMiniBankStatusRequest(tid, vendorId, resCode, apiRemark, loginUserID, sessionID, session, appid, imei, regKey, version, serialNo, loginTypeID);
            UtilMethods.INSTANCE.updateMiniBankStatus(activity, miniBankStatusRequest, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object object) {
                }
            }, loader);

        } else {
            UtilMethods.INSTANCE.Error(activity, "Transaction Id is Required!!");
        }
    }

    /**
     * Success needs all five results granted, read in the order of mPermission; getIDS then runs
     * again and a toast confirms. Any denial shows the settings snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                getIDS();
                Toast.makeText(activity, "Permissions granted!!!", Toast.LENGTH_LONG).show();

            } else {
                showWarningSnack(R.string.str_ShowOnPermisstionDenied, "Enable", true);
                Toast.makeText(activity, "Permission not granted!!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes do not request permissions again unless the
        // settings action is used again.
        if (isSettingClick) {
            isSettingClick = false;
            ActivityCompat.requestPermissions(this, mPermission
                    , REQUEST_CODE_PERMISSION);
        }
    }
}
