/*
 * Shows the result that MosambeeAEPSActivity passed as the "aepsResponse" extra and lets the user
 * share it as an image. onCreate binds the views, reads the extra and fills the text fields,
 * showing "NA" for any blank identifier. The share button captures the window into a bitmap,
 * writes it as a timestamped PNG and offers it to other apps through a content URI.
 */
package com.seldeto.rechMe.AEPS.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.seldeto.rechMe.AEPS.dto.AEPSMosambeeResponse;
import com.seldeto.rechMe.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receipt screen for the AEPS response passed in by MosambeeAEPSActivity. Sharing saves a
 * screenshot in the app's cache and sends it through the FileProvider.
 */
public class MosambeeAepsSlipActivity extends Activity {
    /**
     * Bound once in getIds and filled in setUIData.
     */
    private AppCompatTextView txnStatusTv, updateStatusTv, transactionId, RefTransactionIdTv, balAmt, txnDate, invoiceNoTv,
            tvBankRrn, transactionModeTv, cardNoTv, tvBankName, TxnAmt, tvDeviceName, tvCompanyDetails, shareBtn, printBtn, transactionTypeTv;
    private AEPSMosambeeResponse aepsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosambee_aeps_slip);
        // An empty VM policy, as in the launching screen, which removes any detection set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getIds();
        // Read after getIds and before setUIData, which needs both the views and this response.
        // Without the extra this is null, and setUIData leaves the layout's own text.
        aepsResponse = (AEPSMosambeeResponse) getIntent().getSerializableExtra("aepsResponse");
        setUIData();
        shareBtn.setOnClickListener((view) -> {
            shareIt();
        });

    }


    private void getIds() {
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
        transactionTypeTv = findViewById(R.id.transactionTypeTv);
        RefTransactionIdTv = findViewById(R.id.RefTransactionIdTv);
        tvDeviceName = findViewById(R.id.deviceName);
        tvCompanyDetails = findViewById(R.id.tv_CompanyDetails);
        shareBtn = findViewById(R.id.tv_share);
        printBtn = findViewById(R.id.tv_print);
    }

    /**
     * Each identifier shows its value when it is non-null and non-empty, and "NA" otherwise; for
     * example, an RRN of "" shows "NA".
     */
    private void setUIData() {
        if (aepsResponse != null) {

            if (aepsResponse.getTransactionId() != null && !aepsResponse.getTransactionId().isEmpty())
                transactionId.setText(aepsResponse.getTransactionId());
            else
                transactionId.setText("NA");
            if (aepsResponse.getReftransactionId() != null &&
                    !aepsResponse.getReftransactionId().isEmpty())
                RefTransactionIdTv.setText(aepsResponse.getReftransactionId());
            else
                RefTransactionIdTv.setText("NA");

            if (aepsResponse.getRrn() != null &&
                    !aepsResponse.getRrn().isEmpty())
                tvBankRrn.setText("" + aepsResponse.getRrn());
            else
                tvBankRrn.setText("NA");

            if (aepsResponse.getDeviceId() != null &&
                    !aepsResponse.getDeviceId().isEmpty())
                tvDeviceName.setText("" + aepsResponse.getDeviceId());
            else
                tvDeviceName.setText("NA");

            if (aepsResponse.getTransType() != null &&
                    !aepsResponse.getTransType().isEmpty())
                transactionTypeTv.setText("" + aepsResponse.getTransType());
            else
                transactionTypeTv.setText("NA");

            // Prefers transactionAmount and falls back to amount when it is null or empty; for
            // example, "100" shows "Transaction Amount is : " followed by the rupee string and
            // 100.
            String taxnAmt = (aepsResponse.getTransactionAmount() != null
                    && !aepsResponse.getTransactionAmount().isEmpty()) ?
                    aepsResponse.getTransactionAmount() : aepsResponse.getAmount();
            TxnAmt.setText("Transaction Amount is : " + getResources().getString(R.string.rupiya) + taxnAmt);
            balAmt.setText("Current Balance : " + aepsResponse.getBalanceAmount());
            // Only the exact result "success" shows "Success"; any other value, or null, shows
            // "Failed", the same rule that sets resCode in the withdrawal flow.
            txnStatusTv.setText("success".equals(aepsResponse.getResult()) ? "Success" : "Failed");

        }
    }

    /**
     * Captures the whole window through the view drawing cache. The bitmap is copied with
     * createBitmap before the cache is turned off, because turning it off releases the cached
     * bitmap.
     */
    public void shareIt() {
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        saveBitmap(bitmap);
    }

    /**
     * Writes to cache/receipts/yyyyMMdd_HHmmss.png, then shares it. Two captures in the same
     * second overwrite the same file. On a save error, the error is logged, a toast is shown and
     * nothing is shared.
     */
    public void saveBitmap(Bitmap bitmap) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = simpleDateFormat.format(new Date());

        String path = getCacheDir() + "/receipts/" + timeStamp + ".png";
        File imagePath = new File(path);
        // Creates the receipts folder on first use; when the folder already exists, this does
        // nothing.
        imagePath.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality argument has no effect. The .png name and the share
            // type image/png match this content.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Log.v("first", "second");
            sendMail(path);

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Receipt could not be saved", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Receipt could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    public void sendMail(String path) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "Recharge Receipt");
        share.putExtra(Intent.EXTRA_TEXT, "Receipt");
        share.setType("image/png");
        // The authority is the package name plus ".fileprovider"; getUriForFile throws unless that
        // provider's configured paths cover the receipts folder in the cache directory.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
        // Lets the receiving app read the content URI without holding any storage permission of
        // its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share via..."));

    }

}
