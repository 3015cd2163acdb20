/*
 * Shows a receipt screen for a Mini ATM transaction whose details arrive as string extras on the
 * launching Intent, and lets the user share or print it. onCreate binds the views, fills the
 * retailer line from the saved login response, copies the extras into fields, and maps each to a
 * label with an "NA" fallback. Share captures the whole window as a bitmap, saves it as a PNG in
 * the cache directory, and hands it to a chooser through a FileProvider URI. Print only checks the
 * stored credentials and parses the JSON extra before writing them to standard output.
 */
package com.seldeto.rechMe.MiniATM.MOSAMBEE;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniATMTransactionSlip extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * View references bound once in onCreate; shareBtn and printBtn are text views used as click
     * targets.
     */
    private AppCompatTextView txnStatusTv,balAmt, TxnAmt,txnDate,cardNoTv,invoiceNoTv,
            transactionModeTv,transactionId,updateStatusTv,tvBankName,
            tvBankRrn,tvDeviceName,tvCompanyDetails ,shareBtn,printBtn;

    /**
     * Raw string extras copied from the Intent in onCreate; each stays null when its extra is
     * absent.
     */
    private String statusCode;
    private String txnTime;
    private String cardNo;
    private String transId;
    private String transAmount;
    private String bankName;
    private String bankRrn;
    private String deviceName;
    private String invoiceNumber;
    private String transactionMode;
    /**
     * Only print() reads these three; it needs user and pass to be non-empty.
     */
    private String user,pass,jsonString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_atm_txn_slip);
        // A builder with nothing enabled yields a VM policy that detects and penalises nothing,
        // and it replaces the policy already in effect for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setTitle("Mini ATM Transaction Receipt");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txnStatusTv = findViewById(R.id.txn_status);
        updateStatusTv = findViewById(R.id.updateStatusTv);
        balAmt = findViewById(R.id.balAmt);
        TxnAmt = findViewById(R.id.TxnAmt);
        txnDate = findViewById(R.id.txnDate);
        cardNoTv = findViewById(R.id.cardNoTv);
        invoiceNoTv = findViewById(R.id.invoiceNoTv);
        transactionModeTv = findViewById(R.id.transactionModeTv);
        transactionId = findViewById(R.id.TransactionId);
        tvBankName = findViewById(R.id.bankName);
        tvBankRrn = findViewById(R.id.bankRrn);
        tvDeviceName = findViewById(R.id.deviceName);
        tvCompanyDetails = findViewById(R.id.tv_CompanyDetails);
        shareBtn = findViewById(R.id.tv_share);
        printBtn = findViewById(R.id.tv_print);

        // Must run after tvCompanyDetails is bound above, or setText inside it would throw; it
        // reads only the stored login data, so it does not depend on the extras read next.
        setOutletDetail();

        if (getIntent() != null)
        {
           statusCode = getIntent().getStringExtra("statusCode");
           txnTime = getIntent().getStringExtra("date");
           cardNo = getIntent().getStringExtra("cardNumber");
           transId = getIntent().getStringExtra("transactionId");
           transAmount = getIntent().getStringExtra("txnAmount");
           bankName = getIntent().getStringExtra("acquirerName");
           bankRrn = getIntent().getStringExtra("rrn");
           deviceName = getIntent().getStringExtra("deviceId");
           invoiceNumber= getIntent().getStringExtra("invoiceNumber");
           transactionMode= getIntent().getStringExtra("transactionMode");
           user = getIntent().getStringExtra("userID");
           pass = getIntent().getStringExtra("pass");
           jsonString = getIntent().getStringExtra("jsonString");
        }

        // Codes "1" to "8" each pick a label and a tint; any other value, or a missing code,
        // leaves the status view as the layout defines it. Codes "5" and "8" render the same
        // "Reversed" label and colour.
        if (statusCode != null)
        {
            if (statusCode.equalsIgnoreCase("1"))
            {
                txnStatusTv.setText("In Process");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            }
            else if (statusCode.equalsIgnoreCase("2"))
            {
                txnStatusTv.setText("Approved");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            }
            else if (statusCode.equalsIgnoreCase("3"))
            {
                txnStatusTv.setText("Declined");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            }
            else if (statusCode.equalsIgnoreCase("4"))
            {
                txnStatusTv.setText("Settled");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            }
            else if (statusCode.equalsIgnoreCase("5"))
            {
                txnStatusTv.setText("Reversed");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            }
            else if (statusCode.equalsIgnoreCase("6"))
            {
                txnStatusTv.setText("Settlement Failed");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            }
            else if (statusCode.equalsIgnoreCase("7"))
            {
                txnStatusTv.setText("Signature Pending/transaction successful");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            }
            else if (statusCode.equalsIgnoreCase("8"))
            {
                txnStatusTv.setText("Reversed");
                txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            }
        }

        // This and the following blocks share one rule: a null or empty extra shows "NA" instead
        // of the value.
        if (txnTime != null && !txnTime.isEmpty())
        {
            txnDate.setText("Transaction Date :"+txnTime);
        }
        else
            {
                txnDate.setText("Transaction Date : NA");
            }

        if (cardNo != null && !cardNo.isEmpty())
        {
            cardNoTv.setText(cardNo);
        }
        else
            {
                cardNoTv.setText("NA");
            }

        if (transId != null && !transId.isEmpty())
        {
            transactionId.setText(transId);
        }
        else
            {
                transactionId.setText("NA");
            }

        if (bankName != null && !bankName.isEmpty())
        {
            tvBankName.setText(bankName);
        }
        else
            {
                tvBankName.setText("NA");
            }

        if (bankRrn != null && !bankRrn.isEmpty())
        {
            tvBankRrn.setText(bankRrn+"");
        }
        else
            {
                tvBankRrn.setText("NA");
            }

        if (deviceName != null && !deviceName.isEmpty())
        {
            tvDeviceName.setText(deviceName+"");
        }
        else
        {
            tvDeviceName.setText("NA");
        }


        if (invoiceNumber != null && !invoiceNumber.isEmpty())
        {
            invoiceNoTv.setText(invoiceNumber+"");
        }
        else
        {
            invoiceNoTv.setText("NA");
        }

        if (transactionMode != null && !transactionMode.isEmpty())
        {
            transactionModeTv.setText(transactionMode+"");
        }
        else
        {
            transactionModeTv.setText("NA");
        }


        // The amount falls back to "NA" after the currency symbol, so a missing amount reads as
        // the symbol followed by NA.
        TxnAmt.setText("Transaction Amount is : "+getResources().getString(R.string.rupiya)+(transAmount != null ? transAmount : "NA"));
        balAmt.setText("Current Balance : "+getResources().getString(R.string.rupiya)+getIntent().getStringExtra("balanceAmount"));

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareit();
            }
        });

        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A malformed jsonString makes print() throw; the handler logs the trace and shows
                // the exception message through UtilMethods.
                try {
                    print();
                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilMethods.INSTANCE. Error(MiniATMTransactionSlip.this,""+e.getMessage());
                }
            }
        });

    }

    /**
     * Runs only when both user and pass are non-empty, otherwise it reports "Authentication
     * Error". A null jsonString leaves jsonObject null instead of failing. Invalid JSON throws
     * JSONException to the caller before anything is written.
     */
    private void print() throws JSONException {
        if (user != null && !user.isEmpty() && pass!=null && !pass.isEmpty()){

            JSONObject jsonObject = null;

            if (jsonString !=null){
                jsonObject = new JSONObject(jsonString);
            }

            // The only output is this standard-output line, with the password masked as asterisks.
            System.out.println("--Print Request Data :  user :"+user+" \nPassword : ****"+"\n  Json Data : "+jsonObject+" \n JsonString : "+jsonString+" \n def : 0");

        }else{
            UtilMethods.INSTANCE. Error(MiniATMTransactionSlip.this,"Authentication Error");
        }
    }

    void setOutletDetail()
    {
        // Deserialises the login JSON saved in preferences; the getData() calls below assume both
        // the parsed response and its data are non-null.
        LoginResponse loginResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(MiniATMTransactionSlip.this), LoginResponse.class);

        String name = loginResponse.getData().getName();
        // Each non-empty field is appended with a " | " separator. For example, name "A", an empty
        // outlet name and mobile "9" give "Name : A | Contact No : 9". When the name is empty, the
        // text starts with " | Shop Name : ...".
        String companyDetail = "";
        if (name != null && !loginResponse.getData().getName().isEmpty()) {
            companyDetail = "Name : "+loginResponse.getData().getName();
        }

        if (loginResponse.getData().getOutletName() != null && !loginResponse.getData().getOutletName().isEmpty()) {
            companyDetail = companyDetail + " | Shop Name : "+loginResponse.getData().getOutletName();
        }

        if (loginResponse.getData().getMobileNo() != null && !loginResponse.getData().getMobileNo().isEmpty()) {
            companyDetail = companyDetail +" | Contact No : "+loginResponse.getData().getMobileNo();
        }

        if (loginResponse.getData().getEmailID() != null && !loginResponse.getData().getEmailID().isEmpty()) {
            companyDetail =companyDetail +" | Email : "+loginResponse.getData().getEmailID();
        }

        if (loginResponse.getData().getAddress() != null && !loginResponse.getData().getAddress().isEmpty()) {
            companyDetail =companyDetail +" | Address : "+loginResponse.getData().getAddress();
        }

        tvCompanyDetails.setText(companyDetail);
    }

    public void shareit()
    {
        // The decor root covers the whole window, so the image includes the toolbar and the share
        // and print controls as they appear on screen.
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The cached drawing is copied into a new bitmap before the cache is switched off on the
        // next line.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        saveBitmap(bitmap);
    }

    public void saveBitmap(Bitmap bitmap)
    {

        Log.v("first", "first");

        // The name has one-second resolution, so two shares within the same second write to the
        // same file and the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String mPath = getCacheDir() + "/receipts/" + timeStamp + ".png";
        File imageFile = new File(mPath);
        // Creates the receipts folder on first use; opening the stream in a missing directory
        // would throw FileNotFoundException.
        imageFile.getParentFile().mkdirs();
        try {

            FileOutputStream fout = new FileOutputStream(imageFile);

            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            Log.v("first", "second");
            // The share sheet is opened only after the file is fully written and closed; any
            // failure to open or write shows "Receipt could not be saved" and shares nothing.
            sendMail(mPath);

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            UtilMethods.INSTANCE.Error(MiniATMTransactionSlip.this, "Receipt could not be saved");
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            UtilMethods.INSTANCE.Error(MiniATMTransactionSlip.this, "Receipt could not be saved");
        }
    }
    public void sendMail(String imagePath)
    {

        // ACTION_SEND with subject and text extras; a receiving app may use or ignore them
        // alongside the image stream.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Recharge Receipt");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Receipt");
        // The file is in private storage: it goes out as the FileProvider's content URI, which the
        // chosen app may read.
        sharingIntent.setType("image/png");
        // getUriForFile needs a provider registered under the package name plus ".fileprovider"
        // whose configured paths include the cache receipts folder, or it throws.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath)));
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapping in a chooser shows the app picker on every share instead of reusing a
        // remembered default.
        startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }
}
