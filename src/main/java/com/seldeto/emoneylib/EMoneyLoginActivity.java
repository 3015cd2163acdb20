/*
 * Runs the login and hand-off step of a payment library: it checks the caller's extras, asks the
 * server for SDK details for the chosen service, and starts the matching flow. The server's SDK
 * type picks the target: type 1 opens MAA, AEPSDA or PAA with the returned detail, while types 2
 * and 4 send the first BC credential record to DashboardActivity or to an external MicroATM app.
 * Device id and last known location are stored on Utility.INSTANCE before the request, and
 * SDKDetail reads them from there. onActivityResult maps each flow's reply onto one shared set of
 * result extras (TRANS_STATUS, TXN_STATUS, STATUS_CODE, MESSAGE and more) for the caller. Each
 * failure path reports through Utility.setResultData with a numeric code.
 */
package com.seldeto.emoneylib;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.seldeto.emoneylib.AEPS.AEPSDA;
import com.seldeto.emoneylib.MicroATM.MAA;
import com.seldeto.emoneylib.Network.AC;
import com.seldeto.emoneylib.Network.EP;
import com.seldeto.emoneylib.Object.BcRes;
import com.seldeto.emoneylib.Object.SDKDReq;
import com.seldeto.emoneylib.Object.SDKDRes;
import com.seldeto.emoneylib.Paynear.PAA;
import com.seldeto.emoneylib.Utils.KeyConstant;
import com.seldeto.emoneylib.Utils.Utility;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry screen. It checks the caller's extras, fetches SDK details from the server, starts the
 * AEPS, MicroATM or card payment flow, and maps that flow's result to a common set of result
 * extras for the caller.
 */
public class EMoneyLoginActivity extends AppCompatActivity {
    /**
     * Request code shared by the three in-library screens (MAA, AEPSDA, PAA); onActivityResult
     * copies their reply extras to the caller unchanged.
     */
    private static final int CODE = 2935;
    /**
     * Request code for DashboardActivity, whose reply carries a JSON transaction list.
     */
    private int INTENT_CODE_APES = 3092;
    /**
     * Request code for the external MicroATM app, whose reply uses its own lower-case extra keys.
     */
    private int INTENT_CODE_MICRO_ATM = 4932;
    /**
     * Caller values read in onCreate, where 0 or an empty string counts as missing; all of them go
     * into the SDKDetails request.
     */
    private int intentUserID;
    private String intentPIN;
    private int intentOutletID;
    private int intentPartnerID;
    int intentServiceType;
    boolean intentIsBalanceOutSide;
    /**
     * Set right after DashboardActivity is started and cleared at the top of onActivityResult;
     * onResume reports a cancel while it is still set.
     */
    private boolean isMahagramAEPSOpen = false;
    /**
     * One dialog serves onCreate, both network callbacks and onDestroy, so it must exist before
     * SDKDetail runs.
     */
    private ProgressDialog loader;

    /**
     * Reads the caller's extras, stores device id and location for the request, shows the loader,
     * then validates the extras and calls SDKDetail only if every check passes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no extras at all, every field stays 0, null or false, so the service type check
        // below fails first.
        if (getIntent().getExtras() != null) {
            intentUserID = getIntent().getExtras().getInt("USER_ID", 0);
            intentPIN = getIntent().getExtras().getString("PIN", "");
            intentOutletID = getIntent().getExtras().getInt("OUTLET_ID", 0);
            intentIsBalanceOutSide = getIntent().getExtras().getBoolean("IS_BALANCE_OUTSIDE", false);
            intentPartnerID = getIntent().getExtras().getInt("PARTNER_ID", 0);
            intentServiceType=getIntent().getExtras().getInt("SERVICE_TYPE",0);
        }



        // Stored on the shared Utility instance rather than in fields, because SDKDetail builds
        // its request from Utility.INSTANCE.
        Utility.INSTANCE.deviceId = Utility.INSTANCE.getDeviceId(this);
        // Only the cached GPS fix is used and no new fix is requested; with no permission or no
        // cached fix, the stored latitude and longitude are not touched here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                Utility.INSTANCE.getLattitude = location.getLatitude();
                Utility.INSTANCE.getLongitude = location.getLongitude();
            }
        }

        // Not cancelable, so the user cannot dismiss it while the server call is pending.
        loader = new ProgressDialog(this);
        loader.setMessage("Loading, Please wait...");
        loader.setCancelable(false);
        loader.show();



        // Checks run in this order and only the first failure is reported, each with code 201; for
        // example, a missing service type hides a missing user id.
        if (intentServiceType == 0) {
            Utility.INSTANCE.setResultData(this, false, "Service Type Error", "You have not selected any service type", 201);
        }else if (intentUserID == 0) {
                Utility.INSTANCE.setResultData(this, false, "User Id Error", "User Id is wrong", 201);
        } else if (intentPIN == null || intentPIN.isEmpty()) {
            Utility.INSTANCE.setResultData(this, false, "Pin Error", "Pin is wrong", 201);
        } else if (intentOutletID == 0) {
            Utility.INSTANCE.setResultData(this, false, "Outlet Id Error", "Outlet Id is wrong", 201);
        } else {
                // The service id is the service type with the text "01" appended, so service type
                // 33 is sent as "3301".
                SDKDetail(loader,intentServiceType+"01");
        }

    }

    /**
     * Sends the SDKDetails request asynchronously and, in the callback, routes on the server's
     * status and SDK type. The loader is dismissed before any outcome is handled, and every error
     * path ends in setResultData or a Utility error helper.
     */
    public void SDKDetail(ProgressDialog loader,String service_id) {
        try {
            loader.show();
            // Latitude and longitude are sent as text through string concatenation, so a stored
            // 12.5 goes out as "12.5".
            AC.getClient().create(EP.class).SDKDetails(new SDKDReq(Utility.INSTANCE.deviceId, "" + Utility.INSTANCE.getLattitude, "" + Utility.INSTANCE.getLongitude, intentUserID, intentPIN, intentOutletID, intentPartnerID, "" + service_id)).enqueue(new Callback<SDKDRes>() {
                @Override
                public void onResponse(Call<SDKDRes> call, Response<SDKDRes> response) {
                    // isShowing is checked because the dialog may already be gone.
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only statuscode 1 counts as accepted; any other value is reported
                            // with code 205, and the server's msg is used as both texts.
                            if (response.body().getStatuscode() == 1) {
                                if (response.body().getData() != null) {
                                    int SDKType = response.body().getData().getSdkType();
                                    // SDKType 1 opens the library's own screens. Types 2 and 4 use
                                    // the BC credentials returned by the server, type 3 means the
                                    // SDK is unavailable, and any other value is an error.
                                    if (SDKType == 1) {
                                        if (response.body().getData().getSdkDetail() != null) {
                                            // Service types other than MICRO_ATM, AEPS and 33
                                            // start nothing in this branch.
                                            if (intentServiceType == KeyConstant.MICRO_ATM) {
                                                // The order of extras matters: SDKDetails goes in
                                                // first, then all the caller's extras are copied,
                                                // which would replace an extra with the same key,
                                                // and SDKType goes in last so it always holds the
                                                // server's value.
                                                startActivityForResult(new Intent(EMoneyLoginActivity.this, MAA.class)
                                                        .putExtra("SDKDetails", response.body().getData().getSdkDetail())
                                                        .putExtras(getIntent())
                                                        .putExtra("SDKType", SDKType)
                                                        , CODE);
                                            }else if (intentServiceType == KeyConstant.AEPS){

                                                startActivityForResult(new Intent(EMoneyLoginActivity.this, AEPSDA.class)
                                                        .putExtra("SDKDetails", response.body().getData().getSdkDetail())
                                                        .putExtras(getIntent())
                                                        .putExtra("SDKType", SDKType)
                                                        , CODE);
                                            }else if (intentServiceType == 33){

                                                startActivityForResult(new Intent(EMoneyLoginActivity.this, PAA.class)
                                                        .putExtra("SDKDetails", response.body().getData().getSdkDetail())
                                                        .putExtras(getIntent())
                                                        .putExtra("SDKType", SDKType)
                                                        , CODE);
                                            }

                                        } else {
                                            Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "SDK details not available", 202);
                                        }
                                    } else if (SDKType == 2 || SDKType == 4) {
                                        // A missing detail or missing BC list is reported with
                                        // code 202, the same as an empty list.
                                        if (response.body().getData().getSdkDetail() != null && response.body().getData().getSdkDetail().getBcResponse() != null) {
                                            if (response.body().getData().getSdkDetail().getBcResponse().size() > 0) {
                                                // Only the first BcRes entry is used, and its error
                                                // code must be 0 to continue.
                                                if (response.body().getData().getSdkDetail().getBcResponse().get(0).getErrorCode() == 0) {
                                                    if (intentServiceType == KeyConstant.MICRO_ATM) {
                                                        showMicroATMBCDetail(response.body().getData().getSdkDetail().getBcResponse().get(0));
                                                    } else if (intentServiceType == KeyConstant.AEPS) {
                                                        showBCDetail(response.body().getData().getSdkDetail().getBcResponse().get(0));
                                                    }else if (intentServiceType == 33) {
                                                    }
                                                }else {
                                                    Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "Some thing went wrong", 202);
                                                }
                                            } else {
                                                Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "SDK details not available", 202);
                                            }

                                        } else {
                                            Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "SDK details not available", 202);
                                        }


                                    } else if (SDKType == 3) {
                                        Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "SDK not available Error", 202);
                                    } else {
                                        Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "SDK Type Error", 202);
                                    }
                                } else {
                                    Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "Api Response Error", 202);
                                }
                            } else {
                                // The server rejected the request, so its message is passed back
                                // with code 205.
                                Utility.INSTANCE.setResultData(EMoneyLoginActivity.this, false, "" + response.body().getMsg(), "" + response.body().getMsg(), 205);
                            }

                        }
                    } else {
                        // Non-2xx HTTP replies go to the shared handler with the HTTP status and
                        // reason, for example 500.
                        Utility.INSTANCE.apiErrorHandle(EMoneyLoginActivity.this, response.code(), response.message());
                    }
                }

                @Override
                public void onFailure(Call<SDKDRes> call, Throwable t) {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }

                    // Network or parsing failures go to the shared failure handler with the
                    // throwable.
                    Utility.INSTANCE.apiFailureError(EMoneyLoginActivity.this, t);
                }
            });
        } catch (Exception ex) {
            // An exception while building or queuing the call is reported with code 204 and its
            // message.
            ex.printStackTrace();
            Utility.INSTANCE.setResultData(this, false, "" + ex.getMessage(), "" + ex.getMessage(), 204);
        }
    }

    /**
     * Launches the external MicroATM app with the BC credentials when a non-empty bcid is present
     * and that package is installed; otherwise it offers the store page or reports code 213. Any
     * exception ends in code 212.
     */
    private void showMicroATMBCDetail(BcRes data) {
        try {
            String mobNo = data.getMobileno();
            String secretKey = data.getSecretKey();
            String saltkey = data.getSaltKey();
            String bCode = data.getBcid();
            String userId = data.getUserId();
            String clientRefId = "";
            // cpid is passed on only when non-empty; otherwise the client reference is sent as an
            // empty string.
            if (data.getCpid() != null && data.getCpid().length() > 0) {
                clientRefId = data.getCpid();
            }








            String bcEmailId = data.getEmailId();
            String aepsOutletId = data.getAepsOutletId();
            String aepsPassword = data.getPassword();
            String aepsMerchantId = data.getMerchantId();



            // A null or empty bcid means the account is not approved, reported with code 213.
            if (bCode != null && bCode.length() > 0) {
                // The install check comes first because starting an explicit component that is not
                // installed would throw, and that would only surface as a generic 212 error.
                if (isPackageInstalled("org.egram.microatm", getPackageManager())) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                    // The target app reads these lower-case keys; vendorid and udf1 to udf4 are
                    // always sent empty, and they come back in the reply as VENDOR_ID and UDF1 to
                    // UDF4.
                    intent.putExtra("saltkey", saltkey);
                    intent.putExtra("secretkey", secretKey);
                    intent.putExtra("bcid", bCode);
                    intent.putExtra("userid", userId);
                    intent.putExtra("bcemailid", bcEmailId);
                    intent.putExtra("phone1", mobNo);
                    intent.putExtra("clientrefid", clientRefId);
                    intent.putExtra("vendorid", "");
                    intent.putExtra("udf1", "");
                    intent.putExtra("udf2", "");
                    intent.putExtra("udf3", "");
                    intent.putExtra("udf4", "");
                    startActivityForResult(intent, INTENT_CODE_MICRO_ATM);
                } else {
                    // Neither button sets a result: OK opens the store page and Cancel only closes
                    // the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Get Service");
                    builder.setMessage("MicroATM Service not installed. Click OK to download .");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // If no app can open the link, the exception is only logged.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            } else {
                Utility.INSTANCE.setResultData(this, false, "AEPS is not approved", "AEPS is not approved", 213);
            }


        } catch (Exception e) {
            Utility.INSTANCE.setResultData(this, false, "" + e.getMessage(), "" + e.getMessage(), 212);
        }

    }

    /**
     * Returns true when getPackageInfo finds the package; NameNotFoundException is the signal for
     * false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens DashboardActivity with the BC credentials when bcid is non-empty; otherwise it reports
     * code 213, and any exception reports code 212.
     */
    private void showBCDetail(BcRes data) {
        try {
            String mobNo = data.getMobileno();
            String secretKey = data.getSecretKey();
            String saltkey = data.getSaltKey();
            String bCode = data.getBcid();
            String userId = data.getUserId();
            String clientRefId = "";
            if (data.getCpid() != null && data.getCpid().length() > 0) {
                clientRefId = data.getCpid();
            }
            String bcEmailId = data.getEmailId();
            String aepsOutletId = data.getAepsOutletId();
            String aepsPassword = data.getPassword();
            String aepsMerchantId = data.getMerchantId();



            if (bCode != null && bCode.length() > 0) {
                Intent mIntent = new Intent(this, DashboardActivity.class);
                // These keys differ in case from the MicroATM launch (saltKey and Phone1 here,
                // saltkey and phone1 there), and each target reads its own spelling.
                mIntent.putExtra("saltKey", saltkey);
                mIntent.putExtra("secretKey", secretKey);
                mIntent.putExtra("BcId", bCode);
                mIntent.putExtra("UserId", userId);
                mIntent.putExtra("bcEmailId", bcEmailId);
                mIntent.putExtra("Phone1", mobNo);
                mIntent.putExtra("cpid",clientRefId);
                // CLEAR_TOP with SINGLE_TOP reuses an existing DashboardActivity instance on top
                // of the task instead of stacking a new one.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(mIntent, INTENT_CODE_APES);
                // Set after the launch so that only a started dashboard arms the cancel check in
                // onResume.
                isMahagramAEPSOpen = true;
            } else {
                Utility.INSTANCE.setResultData(this, false, "AEPS is not approved", "AEPS is not approved", 213);
            }
        } catch (Exception e) {
            Utility.INSTANCE.setResultData(this, false, "" + e.getMessage(), "" + e.getMessage(), 212);
        }

    }

    /**
     * On return from DashboardActivity, onActivityResult runs before onResume and clears the flag,
     * so a delivered result is not overwritten; the cancel with code 210 is sent only when the
     * screen resumes with the flag still set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isMahagramAEPSOpen) {
            Utility.INSTANCE.setResultData(this, false, "Canceled", "You have canceled", 210);
        }
    }


    /**
     * Routes on the request code, then on the result code and whether data is present, and builds
     * the caller's result intent in the shared extra format.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared first so the onResume that follows does not report a cancel over
        // this result.
        isMahagramAEPSOpen = false;
        // CODE covers the MAA, AEPSDA and PAA screens, INTENT_CODE_APES covers DashboardActivity,
        // and INTENT_CODE_MICRO_ATM covers the external MicroATM app. These three values must stay
        // distinct.
        if (requestCode == CODE) {
            // On RESULT_OK with data, the in-library screen's extras are forwarded to the caller
            // as they are.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Intent mIntent = new Intent();
                    mIntent.putExtras(data);
                    setResult(RESULT_OK,mIntent);
                    finish();
                } else {
                    Utility.INSTANCE.setResultData(this, false, "SDK Data Error", "SDK Data not available", 210);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Utility.INSTANCE.setResultData(this, false, "Canceled", "You have canceled", 210);
            }
        }else if (requestCode == INTENT_CODE_APES) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Response holds the text of a JSON array with one object per transaction.
                    // Invalid JSON is reported with code 212, an empty array with code 210.
                    String transactionType = data.getStringExtra("TransactionType");
                    try {
                        // Parsing errors land in the JSONException handler below, which reports
                        // code 212.
                        JSONArray transactions = new JSONArray(data.getStringExtra("Response"));
                        for (int i = 0; i < transactions.length(); i++) {
                            JSONObject transaction = transactions.optJSONObject(i);
                            // optString returns an empty string for a missing key, so absent
                            // fields come through as "" rather than null.
                            String messgae = transaction.optString("Message", "");
                            String status = transaction.optString("StatusCode", "");
                            String mrrn = transaction.optString("RRN", "");
                            String custNo = transaction.optString("CustNo", "");
                            String bankMessage = transaction.optString("bankmessage", "");

                            String stanNo = transaction.optString("Stan_no", "");
                            String bcLoc = transaction.optString("bcloc", "");
                            String code = transaction.optString("UIDAI_Code", "");
                            String bcCode = transaction.optString("bccode", "");
                            String bcName = transaction.optString("bcname", "");

                            // setResult runs once per entry and each call replaces the previous
                            // one, so with several entries the caller receives the last entry's
                            // extras.
                            Intent mIntent = new Intent();
                            // Each entry is reported as success, with TXN_STATUS 2 and ERROR_CODE
                            // 0; the entry's own StatusCode passes through only as the STATUS_CODE
                            // text.
                            mIntent.putExtra("TRANS_STATUS",true);
                            mIntent.putExtra("TXN_STATUS",2);
                            mIntent.putExtra("MESSAGE",messgae);
                            mIntent.putExtra("BANK_MESSAGE",bankMessage);
                            mIntent.putExtra("STAN_NO",stanNo);
                            mIntent.putExtra("ERROR_CODE",0);
                            mIntent.putExtra("STATUS_CODE",status);
                            mIntent.putExtra("ERROR_MSG","");

                            mIntent.putExtra("RRN",mrrn);
                            mIntent.putExtra("BC_NAME",bcName);
                            mIntent.putExtra("BC_CODE",bcCode);
                            // The result key is spelled UIDAL_CODE while the source key is
                            // UIDAI_Code, and callers must read UIDAL_CODE.
                            mIntent.putExtra("UIDAL_CODE",code);
                            mIntent.putExtra("BC_LOC",bcLoc);
                            mIntent.putExtra("CUSTOMER_NUM",custNo);

                            // Matching is by substring and the first match wins. An unknown type
                            // is passed through as TRANS_TYPE with no TYPE extra.
                            if (transactionType.contains("CashWithdraw")|| transactionType.contains("CashWithdrawal")){
                                mIntent.putExtra("TRANS_TYPE","Cash Withdrawal");
                                mIntent.putExtra("TYPE",KeyConstant.CASH_WITHDRAWAL);
                            }else if (transactionType.contains("BalanceInquiry")) {
                                mIntent.putExtra("TRANS_TYPE","Balance Inquiry");
                                mIntent.putExtra("TYPE",KeyConstant.BALANCE_ENQUIRY);
                            } else if (transactionType.contains("MiniStatement")) {
                                mIntent.putExtra("TRANS_TYPE","Mini Statement");
                                mIntent.putExtra("TYPE",KeyConstant.MINI_STATEMENT);
                            } else if (transactionType.contains("CashDeposit")) {

                                mIntent.putExtra("TRANS_TYPE","Cash Deposit");
                                mIntent.putExtra("TYPE",KeyConstant.CASH_DEPOSIT);
                            } else if (transactionType.contains("ChangePin")) {
                                mIntent.putExtra("TRANS_TYPE","Change Pin");
                                mIntent.putExtra("TYPE",KeyConstant.CHANGE_PIN);
                            } else if (transactionType.contains("ResetPin")) {
                                mIntent.putExtra("TRANS_TYPE","Reset Pin");
                                mIntent.putExtra("TYPE",KeyConstant.PIN_RESET);
                            } else if (transactionType.contains("CardActivation")) {
                                mIntent.putExtra("TRANS_TYPE","Card Activation");
                                mIntent.putExtra("TYPE",KeyConstant.CARD_ACTIVATION);
                            }else {
                                mIntent.putExtra("TRANS_TYPE",transactionType);
                            }

                            setResult(RESULT_OK,mIntent);
                            finish();




                        }
                        // An empty array never enters the loop, so it is reported here with code
                        // 210 instead of as a success.
                        if (transactions.length() == 0) {
                            Utility.INSTANCE.setResultData(this, false, "SDK Data Error", "SDK Data not available", 210);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Invalid JSON is reported with the parser's message and code 212.
                        Utility.INSTANCE.setResultData(this, false, "" + e.getMessage(), "" + e.getMessage(), 212);
                    }
                } else {
                    if (data != null) {
                        String StatusCode = data.getStringExtra("StatusCode");
                        String Message = data.getStringExtra("Message");

                        try {
                            Utility.INSTANCE.setResultData(this, false, "" + Message, "" + Message, Integer.parseInt(StatusCode));
                        } catch (NumberFormatException e) {
                            Utility.INSTANCE.setResultData(this, false, "" + StatusCode + " " + Message, "" + StatusCode + " " + Message, 210);
                        }
                    } else {
                        Utility.INSTANCE.setResultData(this, false, "SDK Data Error", "SDK Data not available", 210);
                    }
                }
            } else {
                // A non-OK reply with data uses its StatusCode as the result code when it parses
                // as an integer, so "405" gives 405.
                if (data != null) {
                    String StatusCode = data.getStringExtra("StatusCode");
                    String Message = data.getStringExtra("Message");

                    try {
                        // If StatusCode is missing or not numeric (Integer.parseInt throws
                        // NumberFormatException for null too), both texts become status plus
                        // message, for example "E1 Timeout", with code 210.
                        Utility.INSTANCE.setResultData(this, false, "" + Message, "" + Message, Integer.parseInt(StatusCode));
                    } catch (NumberFormatException e) {
                        Utility.INSTANCE.setResultData(this, false, "" + StatusCode + " " + Message, "" + StatusCode + " " + Message, 210);
                    }
                } else {
                    Utility.INSTANCE.setResultData(this, false, "Canceled", "You have canceled", 210);
                }
            }
        } else if (requestCode == INTENT_CODE_MICRO_ATM) {
            // With no data, the MicroATM reply is reported as code 210 whatever the result code
            // was.
            if (data != null) {
                if (resultCode == RESULT_OK) {

                    // On success the status comes from "respcode", while the failure branch below
                    // reads "statuscode".
                    String mSTATUS_CODE = data.getStringExtra("respcode");
                    String mTRANS_TYPE = data.getStringExtra("requesttxn");

                    String mSTAN_NO = data.getStringExtra("refstan");
                    String mTRANS_AMOUNT = data.getStringExtra("txnamount");
                    String mMID = data.getStringExtra("mid");
                    String mTID = data.getStringExtra("tid");
                    String mCLIENT_REFID = data.getStringExtra("clientrefid");
                    String mVENDOR_ID = data.getStringExtra("vendorid");
                    String mUDF1 = data.getStringExtra("udf1");
                    String mUDF2 = data.getStringExtra("udf2");
                    String mUDF3 = data.getStringExtra("udf3");
                    String mUDF4 = data.getStringExtra("udf4");
                    String mTRANS_TIME = data.getStringExtra("date");
                    String mCARD_NAME = data.getStringExtra("cardno");
                    String mIVOICE_NUM = data.getStringExtra("invoicenumber");
                    String mRRN = data.getStringExtra("rrn");
                    String mBANK_MESSAGE = data.getStringExtra("msg");
                    String mMESSAGE = data.getStringExtra("message");
                    String mBALANCE_AMOUNT = data.getStringExtra("amount");



                    Intent mIntent = new Intent();
                    // String concatenation turns a missing extra into the text "null" rather than
                    // an empty string.
                    mIntent.putExtra("MESSAGE", "" + mMESSAGE);
                    mIntent.putExtra("ERROR_MSG", "" + mMESSAGE);
                    mIntent.putExtra("BANK_MESSAGE", "" + mBANK_MESSAGE);
                    mIntent.putExtra("CARD_NAME", "" + mCARD_NAME);
                    try {
                        // A numeric text such as "150.50" becomes 150.5; a null or non-numeric
                        // amount falls back to 0.
                        mIntent.putExtra("TRANS_AMOUNT", Double.parseDouble(mTRANS_AMOUNT));
                    } catch (NumberFormatException | NullPointerException e) {
                        mIntent.putExtra("TRANS_AMOUNT", 0);
                    }
                    try {
                        mIntent.putExtra("BALANCE_AMOUNT", Double.parseDouble(mBALANCE_AMOUNT));
                    } catch (NumberFormatException | NullPointerException e) {
                        mIntent.putExtra("BALANCE_AMOUNT", 0);
                    }
                    mIntent.putExtra("RRN", "" + mRRN);
                    mIntent.putExtra("TRANS_ID", "" + mTID);
                    mIntent.putExtra("TRANS_TYPE", "" + mTRANS_TYPE);
                    mIntent.putExtra("STAN_NO", "" + mSTAN_NO);
                    mIntent.putExtra("TRANS_TIME", "" + mTRANS_TIME);
                    mIntent.putExtra("INVOICE_NUM", "" + mIVOICE_NUM);
                    mIntent.putExtra("MID", "" + mMID);
                    mIntent.putExtra("CLIENT_REFID", "" + mCLIENT_REFID);
                    mIntent.putExtra("VENDOR_ID", "" + mVENDOR_ID);
                    mIntent.putExtra("UDF1", "" + mUDF1);
                    mIntent.putExtra("UDF2", "" + mUDF2);
                    mIntent.putExtra("UDF3", "" + mUDF3);
                    mIntent.putExtra("UDF4", "" + mUDF4);
                    try {
                        // "00" parses to 0; a non-numeric or missing code leaves ERROR_CODE out of
                        // the result.
                        mIntent.putExtra("ERROR_CODE", Integer.parseInt(mSTATUS_CODE));
                    } catch (NumberFormatException ignored) {

                    }
                    // respcode "00" maps to TXN_STATUS 2, "999" maps to TXN_STATUS 1, and any
                    // other value, including null, maps to 3, with STATUS_CODE as the same digit
                    // in text.
                    if (mSTATUS_CODE != null && mSTATUS_CODE.equals("00")) {

                        mIntent.putExtra("TRANS_STATUS", true);
                        mIntent.putExtra("TXN_STATUS", 2);
                        mIntent.putExtra("STATUS_CODE", "2");

                    } else if (mSTATUS_CODE != null && mSTATUS_CODE.equals("999")) {
                        mIntent.putExtra("TRANS_STATUS", false);
                        mIntent.putExtra("TXN_STATUS", 1);
                        mIntent.putExtra("STATUS_CODE", "1");


                    } else {
                        mIntent.putExtra("TRANS_STATUS", false);
                        mIntent.putExtra("TXN_STATUS", 3);
                        mIntent.putExtra("STATUS_CODE", "3");

                    }
                    setResult(RESULT_OK,mIntent);
                    finish();
                } else  {

                    // The failure branch reads "statuscode" and sets TXN_STATUS 0, which the
                    // success mapping never uses.
                    String StatusCode = data.getStringExtra("statuscode");
                    String Message = data.getStringExtra("message");
                    String Bank_Message = data.getStringExtra("msg");
                    String Bank_STAN = data.getStringExtra("refstan");
                    String Amount = data.getStringExtra("txnamount");
                    Intent Dmrintent = new Intent();
                    Dmrintent.putExtra("TRANS_STATUS", false);
                    Dmrintent.putExtra("TXN_STATUS", 0);
                    Dmrintent.putExtra("STATUS_CODE", "" + StatusCode);
                    Dmrintent.putExtra("MESSAGE", "" + Message);
                    Dmrintent.putExtra("BANK_MESSAGE", "" + Bank_Message);

                    try {
                        Dmrintent.putExtra("ERROR_CODE", Integer.parseInt(StatusCode));
                    } catch (NumberFormatException ignored) {

                    }
                    try {
                        Dmrintent.putExtra("TRANS_AMOUNT", Double.parseDouble(Amount));
                    } catch (NumberFormatException | NullPointerException e) {
                        Dmrintent.putExtra("TRANS_AMOUNT", 0);
                    }
                    Dmrintent.putExtra("STAN_NO", "" + Bank_STAN);
                    // The literal comes first, so a null status is handled; "111" opens the
                    // MicroATM app's store page, and only a failure to open it sets a result, with
                    // code 212.
                    if ("111".equals(StatusCode)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm")));

                        } catch (Exception e) {
                            e.printStackTrace();
                            Utility.INSTANCE.setResultData(this, Dmrintent, false, "" + e.getMessage(), "" + e.getMessage(), 212);
                        }
                    } else {
                        // Other failures pass the prepared extras and the app's message to
                        // setResultData with code 210.
                        Utility.INSTANCE.setResultData(this, Dmrintent, false, "" + Message, "" + Message, 210);
                    }

                }
            } else {
                // Covers a MicroATM return with no data, for any result code.
                Utility.INSTANCE.setResultData(this, false, "SDK Data Error", "SDK Data not available", 210);
            }
        }
    }




    /**
     * The dialog is dismissed before super.onDestroy, because a dialog still showing when its
     * activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy() {
        loader.dismiss();
        super.onDestroy();
    }
}
