/*
 * Runs a mini-ATM card screen. The user picks a transaction type and an amount, the backend is
 * asked to open a transaction, and the returned id goes to MposReader. The MposReader result is
 * then reported back to the backend and shown on a transaction slip. Launch extras and the stored
 * login data supply the request fields; getInitiateMiniATM keeps them in fields that
 * UpdateMiniBankApi reuses, so a status update depends on an earlier initiate call. A dialog on
 * the same screen looks up history for a count of transactions, or a receipt for a transaction id.
 * On Android 6 and later the screen asks for five phone, location and storage permissions, and if
 * they are refused it points the user to the app's settings page.
 */
package com.seldeto.rechMe.MiniATM.MOSAMBEE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.MiniATMSDKHistoryResponse;
import com.seldeto.rechMe.MiniATM.API.MiniATMSDKResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;
import com.seldeto.stubs.mosambee.MposReader;

import java.util.Locale;
import java.util.Objects;

/**
 * One listener serves the submit, history, receipt and print views and both radio buttons; onClick
 * tells them apart by view id.
 */
public class MATM_MPOSActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private MATM_MPOSActivity activity;
    private CustomLoader loader;
    private Handler handler;
    private Snackbar mSnackBar;
    private FrameLayout frameContainer;
    /**
     * Used by every requestPermissions call here; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_CODE_PERMISSION = 110;

    /**
     * checkPermission and onRequestPermissionsResult read this array by position 0 to 4, so adding
     * or removing an entry means changing both checks.
     */
    String[] mPermission = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private AutoCompleteTextView et_trxnType;
    /**
     * setMPOSProcess compares the chosen text against these same three strings, so renaming an
     * entry changes which branch runs.
     */
    private final String[] txnType = {"SALE", "CASH WITHDRAWAL", "BALANCE ENQUIRY"};
    private TextInputEditText edit_amount;
    private TextInputLayout txt_trxnType, txt_amount;
    private View trxnTypeView, commModeView, amountPayView;
    public TextView txnStatusTv;
    /**
     * Starts as SALE, so a submit without touching the dropdown takes the sale path with the typed
     * amount.
     */
    private String transType = "SALE";
    /**
     * Stays "serial" until a radio button is clicked; startProcess receives it as the
     * communication mode.
     */
    private String commMode = "serial";
    private AppCompatRadioButton btnRd_bluetooth, btnRd_usb;
    private String userID="", pswd="", partnerId="", intentOid = "";
    private MaterialToolbar materialToolbar;
    /**
     * btnClickVal holds the last action: 1 for submit, 2 for history, 3 for receipt. The dialog
     * reads it to choose its labels and its lookup.
     */
    private int intentSdkType, btnClickVal = 1;
    private AppCompatTextView submitTv,historyTv,txnReceiptTv;
    private MaterialButton printBtn ;
    private LoginResponse loginResponse;
    private RadioGroup radioGroup;
    private AlertDialog alertDialog;
    /**
     * getInitiateMiniATM fills these, and UpdateMiniBankApi builds its request from the same
     * values; vendorId is taken from the SDK response.
     */
    private String vendorId = "", loginUserID, sessionID, session, appid, imei, regKey, version, serialNo, loginTypeID, outletId;
    /**
     * These carry one transaction from the backend reply and the SDK result into
     * UpdateMiniBankApi, and each new transaction overwrites them.
     */
    private String transactionId = "", resCode ="", apiRemark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_p_o_s);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This only asks; the answer arrives later in onRequestPermissionsResult.
                checkPermission();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs whether or not the permissions are held yet; when all five are granted later,
        // onRequestPermissionsResult runs it a second time.
        executeCode();
    }

    private void executeCode() {
        // If an extra is absent, its getStringExtra call gives null and replaces the empty-string
        // default.
        if (getIntent()!=null){
            userID = getIntent().getStringExtra("OUTLET_ID");
            pswd = getIntent().getStringExtra("PASSWORD");
            partnerId=getIntent().getStringExtra("PARTNER_ID");
            intentSdkType = getIntent().getIntExtra("SDKType", 0);
            intentOid = getIntent().getStringExtra("OID");
        }

        // Must run before the adapter below is built, because it assigns activity and et_trxnType.
        getIDS();

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, txnType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        et_trxnType.setAdapter(arrayAdapter);
        et_trxnType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                transType = et_trxnType.getText().toString();

                // A picked entry is stored as its trimmed, upper-cased text, and any error on the
                // type field is cleared.
                if (transType != null && !transType.isEmpty() ) {
                    transType = et_trxnType.getText().toString().trim().toUpperCase();
                    txt_trxnType.setErrorEnabled(false);
                }
            }
        });
    }

    private void getIDS() {
        context = getApplicationContext();
        activity = MATM_MPOSActivity.this;
        handler = new Handler();
        // getInitiateMiniATM shows this loader while the backend call runs and passes it along to
        // UtilMethods.
        loader = new CustomLoader(activity, android.R.style.Theme_Translucent_NoTitleBar);
        String loginData = UtilMethods.INSTANCE.getLoginPref(activity);
        // The parsed login data supplies the mobile number and email that getInitiateMiniATM passes
        // on.
        loginResponse = new Gson().fromJson(loginData, LoginResponse.class);

        frameContainer = findViewById(R.id.frameContainer);
        materialToolbar = findViewById(R.id.materialToolbar);

        txnStatusTv = findViewById(R.id.tv_TxnStatus);
        et_trxnType = findViewById(R.id.et_trxnType);
        edit_amount = findViewById(R.id.edit_amount);

        txt_amount = findViewById(R.id.txt_amount);
        txt_trxnType = findViewById(R.id.txt_trxnType);

        trxnTypeView = findViewById(R.id.trxnTypeView);
        commModeView = findViewById(R.id.commModeView);
        amountPayView = findViewById(R.id.amountPayView);

        btnRd_bluetooth = findViewById(R.id.btnRd_bluetooth);
        btnRd_usb = findViewById(R.id.btnRd_usb);
        radioGroup = findViewById(R.id.radioGroup);

        submitTv = findViewById(R.id.submitTv);
        printBtn = findViewById(R.id.btn_print);
        historyTv = findViewById(R.id.historyTv);
        txnReceiptTv = findViewById(R.id.txnReceiptTv);

        // Each of these views reaches the activity's own onClick.
        submitTv.setOnClickListener(this);
        btnRd_usb.setOnClickListener(this);
        btnRd_bluetooth.setOnClickListener(this);
        historyTv.setOnClickListener(this);
        txnReceiptTv.setOnClickListener(this);

        printBtn.setOnClickListener(this);

        materialToolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the close item as handled; any other item returns false and
                // gets default handling.
                if (item.getItemId() == R.id.item_closeIcon) {
                    return true;
                }
                return false;
            }
        });

    }

    private void checkPermission() {
        // All five permissions are requested together if even one is missing; if every one is
        // held, nothing is shown.
        if (ActivityCompat.checkSelfPermission(this, mPermission[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, mPermission[1]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, mPermission[2]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, mPermission[3]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, mPermission[4]) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, mPermission, REQUEST_CODE_PERMISSION);
        }
    }

    private void showWarningSnack(int textId, String actionName, final boolean isForSetting) {
        // Returns early while an earlier bar is still on screen, so repeated refusals don't stack
        // bars.
        if (mSnackBar != null)
            if (mSnackBar.isShown())
                return;
        // LENGTH_INDEFINITE keeps the bar visible until its action is tapped or it is dismissed.
        mSnackBar = Snackbar.make(findViewById(android.R.id.content), textId, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction(actionName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isForSetting) {
                            // Set before leaving for the settings page; onResume sees it on return
                            // and asks for the permissions again.
                            isSettingClick = true;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The "package:" URI with this app's package name opens this app's own
                            // details page in system settings.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(activity, mPermission, REQUEST_CODE_PERMISSION);
                        }
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorPrimary));
        TextView snackbarTextView = mSnackBar.getView().findViewById(R.id.snackbar_text);
        // The size is given in pixels, taken from the dimension resource, so the text matches the
        // other scaled text.
        snackbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
        snackbarTextView.setMaxLines(4);

        mSnackBar.show();
    }

    public void init()
    {
        Bundle bundle = new Bundle();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code for permission", "" + requestCode);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Checks the results in mPermission's order; an empty array, as from a cancelled
            // request, or any refusal leads to the else branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED
                    && grantResults[4] == PackageManager.PERMISSION_GRANTED
            ) {
                //Handle callback if Permission Granted
                executeCode();
                Toast.makeText(this, "Permissions granted!!!", Toast.LENGTH_LONG).show();
            } else {
                // Passing true makes the snackbar action open the settings page instead of asking
                // again in the app.
                showWarningSnack(R.string.str_ShowOnPermisstionDenied, "Enable", true);
                Toast.makeText(this, "Permission not granted!!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_print:
            {
                 init();
            }
            break;

            case R.id.historyTv:
            {
                // Sets the dialog to history mode before opening it; getTransactionHistoryReceipt
                // reads btnClickVal as it builds its labels.
                btnClickVal = 2;
                txnStatusTv.setText("");
               getTransactionHistoryReceipt();

            }
            break;

            case R.id.submitTv:
            {

                btnClickVal = 1;
                // Clears the status left by any earlier run before the new one starts.
                txnStatusTv.setText("");
               setMPOSProcess();

            }
            break;
            case R.id.btnRd_bluetooth:
                // The radio buttons only set commMode; the value is read when the next transaction
                // starts.
                commMode = "bluetooth";
                break;
            case R.id.btnRd_usb:
                commMode = "usb";
                break;
            case R.id.txnReceiptTv:
            {
                btnClickVal = 3;
                txnStatusTv.setText("");
                getTransactionHistoryReceipt();

            }
            break;

        }
    }

    private void getTransactionHistoryReceipt() {

        // A new dialog is built on every open, so the input field starts empty each time.
        alertDialog = new AlertDialog.Builder(activity).create();
        // The transparent window background leaves only the inflated layout visible.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogview = inflater.inflate(R.layout.dialog_mini_atm, null);
        alertDialog.setView(dialogview);
        AppCompatEditText txnIdNumberEt = dialogview.findViewById(R.id.txnIdNumberEt);
        AppCompatTextView txnNumberTv = dialogview.findViewById(R.id.txnNumberTv);
        AppCompatTextView titleTv = dialogview.findViewById(R.id.titleTv);
        AppCompatTextView cancelBtn = dialogview.findViewById(R.id.cancelBtn);
        AppCompatTextView submitBtn = dialogview.findViewById(R.id.submitBtn);
        AppCompatImageView closeIv = dialogview.findViewById(R.id.closeIv);

        // Only modes 2 and 3 reach this method; each sets its own hint, label and title.
        if (btnClickVal == 2) {
            txnIdNumberEt.setHint("Enter Number ");
            txnNumberTv.setText("Number of Transaction ");
            titleTv.setText("Transaction History");
        }else if (btnClickVal == 3) {
            txnIdNumberEt.setHint("Enter Transaction ID ");
            txnNumberTv.setText("Transaction ID");
            titleTv.setText("Transaction Receipt");
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the text is passed on unchanged to the history
                // or receipt lookup.
                if (txnIdNumberEt.getText().toString().isEmpty()) {
                    txnIdNumberEt.setError(getResources().getString(R.string.err_empty_field));
                    txnIdNumberEt.requestFocus();
                }  else {
                    if (btnClickVal == 2) {
                        txnHistory("" + txnIdNumberEt.getText().toString());
                        alertDialog.dismiss();
                    }else if (btnClickVal == 3) {
                        getTxnReceipt(txnIdNumberEt.getText().toString());
                        alertDialog.dismiss();
                    }
                }
            }
        });

        // Shown before the close and cancel listeners are attached; both are set in this same
        // call, before any tap can be handled.
        alertDialog.show();

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks the credentials and the amount for the chosen type, then starts getInitiateMiniATM
     * with an amount string formatted to two decimals.
     */
    private void setMPOSProcess()
    {
        // userID and pswd come from the launch extras read in executeCode.
        if(userID.length() > 0 && pswd.length() > 0)
        {
            if (transType.equalsIgnoreCase("CASH WITHDRAWAL")) {
                // The pattern only needs one digit anywhere; for example "12" and "0.5" pass,
                // while "" and "." get the error below.
                if (edit_amount.getText().toString().matches(".*\\d.*")) {
                    // A value such as "0" or "0.00" passes the digit check but is turned away
                    // here.
                    if(Double.parseDouble(edit_amount.getText().toString())>0)
                    {
                        txt_amount.setErrorEnabled(false);
                        txnStatusTv.setText(R.string.transaction);
                        // The amount is sent with two decimals and a "." in any language. For
                        // example, "150" becomes "150.00" and "99.5" becomes "99.50".
                        getInitiateMiniATM(String.format(Locale.US, "%.2f",Double.parseDouble(edit_amount.getText().toString().trim())));
                    }else {
                        txt_amount.setError("Amount should be greater than 0");
                    }
                } else {
                    txt_amount.setError("Amount should be greater than 0");
                }
            } else if (transType.equalsIgnoreCase("SALE")) {
                if (edit_amount.getText().toString().matches(".*\\d.*")) {
                    if(Double.parseDouble(edit_amount.getText().toString())>0)
                    {
                       // Unlike cash withdrawal, the sale path doesn't set the status text before
                       // the call.
                       getInitiateMiniATM(String.format(Locale.US, "%.2f",Double.parseDouble(edit_amount.getText().toString().trim())));

                        txt_amount.setErrorEnabled(false);
                    }else {
                        txt_amount.setError("Amount should be greater than 0");
                    }
                } else {
                    // An amount without a digit (empty, or a lone ".") gets a different message than
                    // a zero amount for a sale.
                    txt_amount.setError("Enter amount");
                }
            } else if (transType.equalsIgnoreCase("BALANCE ENQUIRY")) {
                txnStatusTv.setText(R.string.transaction);
                // Balance enquiry ignores the amount field and sends "0.0", which the callback in
                // getInitiateMiniATM formats as "0.00" before the SDK call.
                getInitiateMiniATM("0.0");

            }

        }
        else {
            Toast.makeText(getApplicationContext(),"Give your username and password details",Toast.LENGTH_LONG).show();
        }


    }



    /**
     * number is the count typed into the history dialog; Integer.parseInt throws on text that
     * isn't a whole number, such as "5a".
     */
    public void txnHistory(String number) {
        // The history JSON is parsed into MiniATMSDKHistoryResponse and handed to
        // MATMMPOSHistoryActivity under the extra "historyResponse".
        new MposReader().history(Integer.parseInt(number), json -> startActivity(new Intent(activity, MATMMPOSHistoryActivity.class)
                .putExtra("historyResponse", new Gson().fromJson(json, MiniATMSDKHistoryResponse.class))));
    }

    private void getTxnReceipt(String txn) {
        new MposReader().receipt(txn, json -> {
            MiniATMSDKResponse resp = new Gson().fromJson(json, MiniATMSDKResponse.class);
            // A null status code is treated as a failed lookup, and the response's message is
            // shown in place of a slip.
            if (resp.getStatusCode() != null) txnSlip(resp, json);
            else UtilMethods.INSTANCE.Error(activity, resp.getMessage());
        });
    }

    /**
     * Copies the slip fields from the SDK response into extras for MiniATMTransactionSlip. Date
     * and time are joined with one space, and userID, the password and the raw JSON go along with
     * them.
     */
    private void txnSlip(MiniATMSDKResponse resp, String json) {
        startActivity(new Intent(activity, MiniATMTransactionSlip.class).putExtra("statusCode", resp.getStatusCode())
                .putExtra("date", resp.getDate() + " " + resp.getTime()).putExtra("cardNumber", resp.getCardNumber())
                .putExtra("transactionId", resp.getTransactionId()).putExtra("txnAmount", resp.getAmount())
                .putExtra("balanceAmount", resp.getBalanceAmount()).putExtra("acquirerName", resp.getAcquirerName())
                .putExtra("rrn", resp.getRetrievalReferenceNumber()).putExtra("deviceId", resp.getDeviceId())
                .putExtra("invoiceNumber", resp.getInvoiceNumber()).putExtra("transactionMode", resp.getTransactionMode())
                .putExtra("userID", userID).putExtra("pass", pswd).putExtra("jsonString", json));
    }
    /**
     * Builds the initiate request from the launch extras and the login data. When the backend
     * replies with an InitiateMiniBankResponse, it starts the card process.
     */
    private void getInitiateMiniATM(String amount) {
        // With no login data nothing happens at all, and no loader or message is shown.
        if (loginResponse != null) {
            // These assignments fill the shared fields that UpdateMiniBankApi reuses once the SDK
            // finishes.
            outletId = loginResponse.getData().getOutletID();
            loginUserID = loginResponse.getData().getUserID();
            sessionID = loginResponse.getData().getSessionID();
            session = loginResponse.getData().getSession();
            appid = ApplicationConstant.INSTANCE.APP_ID;
            imei = UtilMethods.INSTANCE.getIMEI(activity);
            regKey = UtilMethods.INSTANCE.getFCMRegKey(activity);
            version = "1.6";
            serialNo = UtilMethods.INSTANCE.getSerialNo(activity);
            loginTypeID = loginResponse.getData().getLoginTypeID();
            InitiateMiniBankRequest initiateMiniBankRequest =
                    new InitiateMiniBankRequest(intentSdkType, intentOid, amount, loginUserID, sessionID, session, appid, imei, regKey, version, serialNo, loginTypeID, outletId);
            Log.e("InitiateMiniBankReq", new Gson().toJson(initiateMiniBankRequest));
            try {
                loader.show();
                // Made non-cancelable so the user can't dismiss it while the backend call runs.
                loader.setCancelable(false);
                UtilMethods.INSTANCE.initiateMiniBank(activity, initiateMiniBankRequest, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object obj) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        // Any other kind of reply, or null, leaves the screen as it is after the
                        // loader closes.
                        if (obj != null && obj instanceof InitiateMiniBankResponse) {
                            txnStatusTv.setText(R.string.transaction);
                            InitiateMiniBankResponse resp = (InitiateMiniBankResponse) obj;
                            // An absent or empty tid becomes "00", so the SDK always gets an order
                            // id; for example, a tid of "" gives "00".
                            transactionId = resp.getTid() != null && !resp.getTid().isEmpty() ? resp.getTid() : "00";
                            // The amount is formatted again; "0.0" becomes "0.00", and "150.00"
                            // stays the same.
                            startProcess(userID, pswd, transType, frameContainer, transactionId, String.format(Locale.US, "%.2f",Double.parseDouble(amount)), commMode, loginResponse.getData().getMobileNo(), loginResponse.getData().getEmailID());
                        }
                    }
                }, loader);
            } catch (Exception e) {
                // Covers exceptions thrown while the call is being started, and closes the loader
                // so the screen isn't left blocked.
                if (loader != null && loader.isShowing())
                    loader.dismiss();
            }
        }
    }
    /**
     * Sends the SDK outcome to the backend: the RRN as vendorId, the status code and the message,
     * together with the session fields from the last getInitiateMiniATM. Its callback ignores the
     * reply.
     */
    private void UpdateMiniBankApi() {
        loader.show();

        UpdateMiniBankStatusRequest updateMiniBankStatusRequest =
                new UpdateMiniBankStatusRequest(transactionId, vendorId,
                        resCode,
                        apiRemark,
                        loginUserID,
                        sessionID, session, appid,
                        imei, regKey, version, serialNo, loginTypeID);
        UtilMethods.INSTANCE.updateMiniBankStatus(activity, updateMiniBankStatusRequest, new UtilMethods.ApiCallBack() {
            @Override
            public void onSucess(Object obj) {
            }
        }, loader);
    }
    /**
     * Set only by the snackbar's settings action.
     */
    private boolean isSettingClick;
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the new request, so a later resume without a visit to settings doesn't
        // ask again.
        if (isSettingClick) {
            isSettingClick = false;
            ActivityCompat.requestPermissions(this, mPermission, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Of its parameters, only transactionType, orderID and amount are passed to
     * MposReader.startProcess.
     */
    private void startProcess(String username, String pswd, String transactionType, FrameLayout frmContainer, String orderID, String amount, String mobileCommMode, String mobNum, String emailID ) {
        new MposReader().startProcess(transactionType, orderID, amount, json -> {
            MiniATMSDKResponse resp = new Gson().fromJson(json, MiniATMSDKResponse.class);
            // The retrieval reference number, status code and message are kept in fields so that
            // UpdateMiniBankApi can read them.
            vendorId = resp.getRetrievalReferenceNumber();
            resCode = resp.getStatusCode();
            apiRemark = resp.getMessage();
            // The status update is sent before the slip opens, and both use the same parsed
            // response.
            UpdateMiniBankApi();
            txnSlip(resp, json);
        });
    }
}
