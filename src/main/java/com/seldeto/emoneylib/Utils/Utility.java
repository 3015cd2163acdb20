/*
 * Singleton enum that sends the library's network requests for mini bank initiate and status
 * update, the bank list, AEPS withdrawal, balance and mini statement, and the three deposit steps,
 * then reports each outcome either to an ApiCallBack or back to the calling activity. Every
 * request method shows the supplied ProgressDialog, builds its request, and enqueues it through
 * retrofit2. Every one except GetAEPSBanklist builds that request from the shared deviceId and
 * coordinates plus its own arguments. In each callback the loader is dismissed; the body then
 * reaches onSucess when the status checks pass, and otherwise the activity is finished through
 * setResultData, apiErrorHandle or apiFailureError with a result intent holding TRANS_STATUS,
 * MESSAGE, ERROR_MSG and ERROR_CODE. The bank list reports failures in an alert dialog instead,
 * guarded by the shared mAlertDialog field. Helpers for the device identifier, rupee amount text
 * and blank-string checks sit alongside.
 */
package com.seldeto.emoneylib.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.seldeto.emoneylib.Network.AC;
import com.seldeto.emoneylib.Network.EP;
import com.seldeto.emoneylib.Object.AEPSDReq;
import com.seldeto.emoneylib.Object.AEPSMSReq;
import com.seldeto.emoneylib.Object.AEPSWReq;
import com.seldeto.emoneylib.Object.BLRes;
import com.seldeto.emoneylib.Object.GAEPSDDRes;
import com.seldeto.emoneylib.Object.GAEPSRes;
import com.seldeto.emoneylib.Object.IMBReq;
import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.Object.PD;
import com.seldeto.emoneylib.Object.UMBSReq;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * INSTANCE is the only value, so the coordinates, deviceId and pending dialog below are shared by
 * every caller in the process.
 */
public enum Utility {
    INSTANCE;

    /**
     * Read when each request is built and sent as text via string concatenation, so values never
     * assigned go out as "0.0"; set them before starting a request.
     */
    public double getLattitude,getLongitude;
    /**
     * Sent unchanged in every request except the bank list; it keeps its initial value until a
     * caller assigns it, for example from getDeviceId.
     */
    public String deviceId="";
    public String basebankLogoUrl="https://bankassets.example/image/BankLogo/";
    /**
     * Builder of the error dialog now on screen, or null; set by showMsg, apiErrorHandleMsg and
     * apiFailureErrorMsg and cleared by the dismiss listener each of them installs.
     */
    private AlertDialog.Builder mAlertDialog;

    /** An earlier error dialog still shows; one whose screen was destroyed without a dismiss does not count. */
    private boolean dialogShown() {
        return mAlertDialog!=null && !((Activity) ((ContextWrapper) mAlertDialog.getContext()).getBaseContext()).isDestroyed();
    }
    /**
     * Success needs HTTP 2xx, a body, statuscode 1 and non-null data; the whole body then goes to
     * mApiCallBack. Statuscode 1 without data finishes the activity with code 202, any other
     * statuscode with 205 and the server message in both MESSAGE and ERROR_MSG, a non-2xx reply
     * goes to apiErrorHandle, and a transport failure goes to apiFailureError.
     */
    public void InitiateMiniBank(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String amount, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).InitiateMiniBank(new IMBReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,amount)).enqueue(new Callback<IMiniBRes>() {
                @Override
                public void onResponse(Call<IMiniBRes> call, Response<IMiniBRes> response) {
                    // The loader is hidden first on every path, before any callback or finish, and
                    // only while still showing, so a dialog already closed is not dismissed again.
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null) {
                                    // With a null mApiCallBack a successful reply does nothing
                                    // beyond hiding the loader, and the activity stays open.
                                    if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }

                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<IMiniBRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            // Code 204 marks an exception thrown before the call was handed off, for example while
            // getting the client or building the request; the exception text fills both MESSAGE
            // and ERROR_MSG, and a null message arrives as the text "null".
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }
    /**
     * Statuscode 2 is accepted here along with 1, and the data field is not checked before the
     * body goes to mApiCallBack. Any other statuscode finishes with 205, with remark in MESSAGE
     * and the server message in ERROR_MSG.
     */
    public void UpdateMiniBankStatus(Activity mActivity,String accountNo, String bankName, ProgressDialog loader, String vendorId, int status, String remark, int outletId, String tid, ApiCallBack mApiCallBack){
        try {
            loader.show();
            // An absent or empty tid is sent as "0". vendorId and remark go through string
            // concatenation, so a null becomes the text "null".
            AC.getClient().create(EP.class).UpdateMiniBankStatus(new UMBSReq(deviceId,""+getLattitude,""+getLongitude,accountNo,bankName,(tid!=null && !tid.isEmpty()?tid:"0"),""+vendorId,status,outletId,""+remark)).enqueue(new Callback<IMiniBRes>() {
                @Override
                public void onResponse(Call<IMiniBRes> call, Response<IMiniBRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1 || response.body().getStatuscode()==2){
                                if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                            }else{
                                setResultData(mActivity,false,""+remark,""+response.body().getMsg(),205);
                            }
                        }
                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<IMiniBRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * Never finishes the activity with a result intent. With isMsgShow true, each failure opens an
     * alert whose button finishes the activity. With isMsgShow false, every failure only hides the
     * loader, leaving the screen as it is and the callback uncalled. The request carries no device
     * or location data.
     */
    public void GetAEPSBanklist(Activity mActivity, ProgressDialog loader,boolean isMsgShow,ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).GetBank().enqueue(new Callback<BLRes>() {
                @Override
                public void onResponse(Call<BLRes> call, Response<BLRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                            }else{
                                if(isMsgShow) showMsg(mActivity,""+response.body().getMsg());
                            }
                        }
                    }else{
                        if(isMsgShow) apiErrorHandleMsg(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<BLRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    if(isMsgShow) apiFailureErrorMsg(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if(isMsgShow) showMsg(mActivity,""+e.getMessage());
        }
    }

    /**
     * Same result rules as InitiateMiniBank: 202 for missing data, 205 for another statuscode, 204
     * for a send-time exception. aadhar, bankIIN and the pid object follow amount in the request.
     */
    public void GetWithdrawlAEPS(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String amount, String aadhar, String bankIIN, PD pid, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).AEPSWithdrawal(new AEPSWReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,amount,aadhar,bankIIN,pid)).enqueue(new Callback<GAEPSRes>() {
                @Override
                public void onResponse(Call<GAEPSRes> call, Response<GAEPSRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null){
                                    if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }

                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<GAEPSRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * Reuses the withdrawal request type, built without an amount argument, and applies the same
     * 202, 205 and 204 result rules as withdrawal.
     */
    public void GetBalanceAEPS(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String aadhar, String bankIIN, PD pid, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).GetBalanceAEPS(new AEPSWReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,aadhar,bankIIN,pid)).enqueue(new Callback<GAEPSRes>() {
                @Override
                public void onResponse(Call<GAEPSRes> call, Response<GAEPSRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null){
                                    if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }
                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<GAEPSRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * Adds one check beyond the usual ones: data must hold a non-empty statement list. A null or
     * empty list finishes with 202 and the fixed text "Mini Statement not available", while a
     * missing data object gives 202 with the server message. bankName goes into the request ahead
     * of aadhar.
     */
    public void GetMiniStatementAEPS(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String aadhar, String bankIIN, String bankName, PD pid, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).MiniStatement(new AEPSMSReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,bankName,aadhar,bankIIN,pid)).enqueue(new Callback<GAEPSRes>() {
                @Override
                public void onResponse(Call<GAEPSRes> call, Response<GAEPSRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null){
                                    if(response.body().getData().getStatements()!=null && response.body().getData().getStatements().size() >0){
                                        if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                    }else{
                                        setResultData(mActivity,false,"Mini Statement not available","Api Response Error",202);
                                    }
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }

                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<GAEPSRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * One of three methods sharing the deposit request and response types; it sends amount, aadhar
     * and bankIIN without otp or reference values and follows the usual 202, 205 and 204 rules.
     */
    public void GenerateDepositOTP(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String aadhar, String bankIIN, String amount, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).GenerateDepositOTP(new AEPSDReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,amount,aadhar,bankIIN)).enqueue(new Callback<GAEPSDDRes>() {
                @Override
                public void onResponse(Call<GAEPSDDRes> call, Response<GAEPSDDRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null){
                                    if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }
                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<GAEPSDDRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * Result handling matches GenerateDepositOTP: data must be present for the body to reach
     * mApiCallBack.
     */
    public void VerifyDepositOTP(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String aadhar, String bankIIN, String amount, String reff1, String reff2, String reff3, String otp, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            // Verify and deposit send the same request shape. otp, reff1, reff2 and reff3 go
            // only to these two, not to GenerateDepositOTP.
            AC.getClient().create(EP.class).VerifyDepositOTP(new AEPSDReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,amount,aadhar,bankIIN,otp,reff1,reff2,reff3)).enqueue(new Callback<GAEPSDDRes>() {
                @Override
                public void onResponse(Call<GAEPSDDRes> call, Response<GAEPSDDRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null){
                                    if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }
                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<GAEPSDDRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * Sends the same fields as VerifyDepositOTP to a different endpoint and handles the reply the
     * same way; the caller reads the outcome from the GAEPSDDRes passed to onSucess.
     */
    public void DepositNow(Activity mActivity, int userId, String pin, int outletId, int partnerId, String spKey, String sdkType, String aadhar, String bankIIN, String amount, String reff1, String reff2, String reff3, String otp, ProgressDialog loader, ApiCallBack mApiCallBack){
        try {
            loader.show();
            AC.getClient().create(EP.class).DepositNow(new AEPSDReq(deviceId,""+getLattitude,""+getLongitude,userId,pin,outletId,partnerId,spKey,sdkType,amount,aadhar,bankIIN,otp,reff1,reff2,reff3)).enqueue(new Callback<GAEPSDDRes>() {
                @Override
                public void onResponse(Call<GAEPSDDRes> call, Response<GAEPSDDRes> response) {
                    if (loader.isShowing()) loader.dismiss();
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            if(response.body().getStatuscode()==1){
                                if(response.body().getData()!=null){
                                    if(mApiCallBack!=null) mApiCallBack.onSucess(response.body());
                                }else{
                                    setResultData(mActivity,false,""+response.body().getMsg(),"Api Response Error",202);
                                }
                            }else{
                                setResultData(mActivity,false,""+response.body().getMsg(),""+response.body().getMsg(),205);
                            }
                        }
                    }else{
                        apiErrorHandle(mActivity,response.code(),response.message());
                    }
                }
                @Override
                public void onFailure(Call<GAEPSDDRes> call, Throwable throwable) {
                    if (loader.isShowing()) loader.dismiss();
                    apiFailureError(mActivity,throwable);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            setResultData(mActivity,false,""+e.getMessage(),""+e.getMessage(),204);
        }
    }

    /**
     * Maps a transport failure to one of four result codes and finishes the activity. A
     * ConnectException, being an IOException, gives 206. A SocketTimeoutException gives 207 with
     * its own message. An IllegalStateException("bad json") gives 208 "Fatal Error". Any other
     * throwable with a null or empty message gives 209.
     */
    public void apiFailureError(Activity activity, Throwable throwable){
        Intent returnIntent=new Intent();
        returnIntent.putExtra("TRANS_STATUS",false);
        // UnknownHostException and SocketTimeoutException are themselves IOExceptions. Any other
        // IOException is reported here as 206, and a socket timeout as 207 below.
        if (!(throwable instanceof SocketTimeoutException) && (throwable instanceof UnknownHostException || throwable instanceof IOException)) {
            returnIntent.putExtra("MESSAGE","Slow or No Internet Connection.");
            returnIntent.putExtra("ERROR_MSG","Network Error");
            returnIntent.putExtra("ERROR_CODE",206);
        }else  if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
            returnIntent.putExtra("MESSAGE",""+throwable.getMessage());
            returnIntent.putExtra("ERROR_MSG","Time Out Error");
            returnIntent.putExtra("ERROR_CODE",207);
        }else if(throwable.getMessage()!=null && !throwable.getMessage().isEmpty())
        {
            returnIntent.putExtra("MESSAGE",""+throwable.getMessage());
            returnIntent.putExtra("ERROR_MSG","Fatal Error");
            returnIntent.putExtra("ERROR_CODE",208);
        }else{
            returnIntent.putExtra("MESSAGE","Some thing error please try after some time");
            returnIntent.putExtra("ERROR_MSG","Unknown Error");
            returnIntent.putExtra("ERROR_CODE",209);
        }
        // RESULT_OK is used even for failures, here and in every result path of this class; the
        // receiver tells them apart by TRANS_STATUS false and ERROR_CODE.
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
    /**
     * Dialog counterpart of apiFailureError with the same branch order and titles, used by
     * GetAEPSBanklist. The activity finishes only when the user taps the button, and no result
     * intent is set.
     */
    public void apiFailureErrorMsg(Activity activity, Throwable throwable){
        if(dialogShown()) return;
        mAlertDialog=new AlertDialog.Builder(activity);
        // Clearing the field on dismiss lets the next error open a new dialog; without it
        // dialogShown would keep returning true for as long as the activity lives.
        mAlertDialog.setOnDismissListener(dialog -> mAlertDialog=null);
        mAlertDialog.setNegativeButton(android.R.string.yes,
                (dialog, which) -> activity.finish());
        if (!(throwable instanceof SocketTimeoutException) && (throwable instanceof UnknownHostException || throwable instanceof IOException)) {
            mAlertDialog.setMessage("Slow or No Internet Connection.");
            mAlertDialog.setTitle("Network Error");
        }else  if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
            mAlertDialog.setMessage(""+throwable.getMessage());
            mAlertDialog.setTitle("Time Out Error");
        } else if(throwable.getMessage()!=null && !throwable.getMessage().isEmpty()){
            mAlertDialog.setMessage(""+throwable.getMessage());
            mAlertDialog.setTitle("Fatal Error");
        }else{
            mAlertDialog.setMessage("Some thing error please try after some time");
            mAlertDialog.setTitle("Unknown Error");
        }
        mAlertDialog.show();
    }

    /**
     * ERROR_CODE here is the raw HTTP status and MESSAGE the reason phrase from the response.
     * Callers reach this only for non-2xx replies, so these codes cannot be mistaken for this
     * class's own codes 202 to 209. For example, 403 gives "Client Error", 503 gives "Server
     * Error" and 304 gives "Fatal/Unknown Error".
     */
    public void apiErrorHandle(Activity activity, int errorCode, String errorMsg){
        Intent returnIntent=new Intent();
        returnIntent.putExtra("TRANS_STATUS",false);
        returnIntent.putExtra("MESSAGE",""+errorMsg);
        returnIntent.putExtra("ERROR_CODE",errorCode);
        // 401 and 404 are tested before the 4xx range so they keep their own labels; reordering
        // these branches would fold both into "Client Error".
        if(errorCode==401){
            returnIntent.putExtra("ERROR_MSG","Unauthenticated");
        }else if(errorCode == 404){
            returnIntent.putExtra("ERROR_MSG","Service Temporary Down");
        }else if(errorCode >= 400 && errorCode<500){
            returnIntent.putExtra("ERROR_MSG","Client Error");
        }else if(errorCode >= 500 && errorCode <600){
            returnIntent.putExtra("ERROR_MSG","Server Error");
        }else{
            returnIntent.putExtra("ERROR_MSG","Fatal/Unknown Error");
        }
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }

    /**
     * Shows an HTTP failure in a dialog instead of finishing with a result; the titles follow the
     * same code ranges as apiErrorHandle, and the body is the reason phrase as given.
     */
    public void apiErrorHandleMsg(Activity activity, int errorCode, String errorMsg){
        // While one of the three dialog methods shows a dialog, later calls to them return at
        // once; mAlertDialog is cleared when that dialog is dismissed, and passed over once its
        // activity is destroyed.
        if(dialogShown()) return;
        mAlertDialog=new AlertDialog.Builder(activity);
        mAlertDialog.setOnDismissListener(dialog -> mAlertDialog=null);
        mAlertDialog.setMessage(errorMsg);
        mAlertDialog.setNegativeButton(android.R.string.yes,
                (dialog, which) -> activity.finish());
        if(errorCode==401){
            mAlertDialog.setTitle("Unauthenticated");
        }else if(errorCode == 404){
            mAlertDialog.setTitle("Service Temporary Down");
        }else if(errorCode >= 400 && errorCode<500){
            mAlertDialog.setTitle("Client Error");
        }else if(errorCode >= 500 && errorCode <600){
            mAlertDialog.setTitle("Server Error");
        }else{
            mAlertDialog.setTitle("Fatal/Unknown Error");
        }
        mAlertDialog.show();
    }

    /**
     * Generic dialog titled "Error", used by GetAEPSBanklist for a statuscode other than 1 and for
     * exceptions while sending, with the same one-at-a-time guard as the other dialog methods.
     */
    public void showMsg(Activity activity, String errorMsg){
        if(dialogShown()) return;
        mAlertDialog=new AlertDialog.Builder(activity);
        mAlertDialog.setOnDismissListener(dialog -> mAlertDialog=null);
        mAlertDialog.setMessage(errorMsg);
        mAlertDialog.setTitle("Error");
        mAlertDialog.setNegativeButton(android.R.string.yes,
                (dialog, which) -> activity.finish());
        mAlertDialog.show();
    }

    /**
     * status becomes TRANS_STATUS; message and errorMsg pass through string concatenation, so
     * nulls arrive as "null". Every request method here calls this with status false.
     */
    public void setResultData(Activity activity,boolean status,String message,String errorMsg,int errorcode){
        Intent returnIntent=new Intent();
        returnIntent.putExtra("TRANS_STATUS",status);
        returnIntent.putExtra("MESSAGE",""+message);
        returnIntent.putExtra("ERROR_MSG",""+errorMsg);
        returnIntent.putExtra("ERROR_CODE",errorcode);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }

    /**
     * Extras from prevIntent are copied after the four keys are set, so a prevIntent that carries
     * TRANS_STATUS, MESSAGE, ERROR_MSG or ERROR_CODE overrides the values passed in, while its
     * other extras are simply added.
     */
    public void setResultData(Activity activity, Intent prevIntent, boolean status, String message, String errorMsg, int errorcode){
        Intent returnIntent=new Intent();
        returnIntent.putExtra("TRANS_STATUS",status);
        returnIntent.putExtra("MESSAGE",""+message);
        returnIntent.putExtra("ERROR_MSG",""+errorMsg);
        returnIntent.putExtra("ERROR_CODE",errorcode);
        returnIntent.putExtras(prevIntent);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }

    // Uses the IMEI where available and falls back to ANDROID_ID otherwise
    @SuppressLint("MissingPermission")
    public String getDeviceId(Context context) {
        // Chooses the source by API level. From 29 up it always uses ANDROID_ID. From 26 to 28 it
        // calls getImei for the CDMA, GSM, SIP and no-phone types. Older levels call getDeviceId.
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This local shadows the field of the same name. The result is only returned, so a caller
        // must assign INSTANCE.deviceId itself for requests to carry it.
        String deviceId = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId =androidId(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // A phone type outside these four leaves deviceId empty, which the check below
                // then replaces with ANDROID_ID.
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                    deviceId = telephonyManager.getImei();
                } else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    deviceId = telephonyManager.getImei();
                } else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP) {
                    deviceId = telephonyManager.getImei();
                } else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    deviceId = telephonyManager.getImei();
                }
            }else{
                deviceId =telephonyManager.getDeviceId();
            }
        } catch (SecurityException ce) {
            // A missing READ_PHONE_STATE permission surfaces as SecurityException; it and any
            // other exception fall back to ANDROID_ID.
            deviceId =androidId(context);
        } catch (Exception e) {
            deviceId =androidId(context);
        }
        // Covers a null or empty value from the telephony calls, for example getImei returning
        // null, so the result falls back to ANDROID_ID.
        if (!(deviceId != null && !deviceId.isEmpty())) {
            deviceId=androidId(context);
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Prefixes the rupee sign and a space. Null or "" gives "₹ 0". "250" gives "₹ 250". "12.0" and
     * "12.00" drop the zero fraction to "₹ 12". "12.5" is parsed and printed as "₹ 12.50". "1.2.3"
     * fails to parse and comes back as "₹ 1.2.3".
     */
    public String formatedAmountWithRupees(String profit) {
        if(profit!=null && !profit.isEmpty()){
            String s = profit;
            if (profit.contains(".")) {
                // Everything from the first dot to the end, so a second dot or a trailing space
                // makes it match none of the four zero patterns and sends it to the parse branch.
                String lastPartOfamt =s.substring(s.indexOf("."));
                if (lastPartOfamt.equalsIgnoreCase(".0")) {
                    // Because the fraction starts at the first dot, an exact match means the text
                    // has only that one dot, so replace removes just the tail, for example "10.0"
                    // becomes "10".
                    s = s.replace(".0", "");
                    s = "\u20b9" + " " + s.trim();
                } else if (lastPartOfamt.equalsIgnoreCase(".00")) {
                    s = s.replace(".00", "");
                    s = "\u20b9" + " " + s.trim();
                } else if (lastPartOfamt.equalsIgnoreCase(".000")) {
                    s = s.replace(".000", "");
                    s = "\u20b9" + " " + s.trim();
                } else if (lastPartOfamt.equalsIgnoreCase(".0000")) {
                    s = s.replace(".0000", "");
                    s = "\u20b9" + " " + s.trim();
                } else {
                    try {
                        double pl = Double.parseDouble(s.trim());
                        // %.2f rounds to two places, so "3.456" gives "₹ 3.46" and " 7.5" gives "₹
                        // 7.50" after the trim.
                        s = "\u20b9" + " " + String.format("%.2f", pl);
                    } catch (NumberFormatException e) {
                        s = "\u20b9" + " " + s.trim();
                    }
                }
            } else {
                s = "\u20b9" + " " + s.trim();
            }
            return s;
        }else{
            return "\u20b9" + " " + "0";
        }
    }

    /**
     * Whitespace-only text counts as invalid: "  " gives false, " a " gives true and null gives
     * false.
     */
    public boolean isValidString(String input){
        return input!=null && input.trim().length()>0;
    }

    /**
     * onSucess receives the whole response body as Object, and the receiver must cast it to the
     * type for the call it made: IMiniBRes for the mini bank methods, BLRes for the bank list,
     * GAEPSRes for withdrawal, balance and mini statement, and GAEPSDDRes for the deposit methods.
     */
    public interface ApiCallBack {
        void onSucess(Object data);
    }
}
