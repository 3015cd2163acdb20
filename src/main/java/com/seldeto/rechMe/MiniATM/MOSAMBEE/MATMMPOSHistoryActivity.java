/*
 * Shows a serialized MiniATMSDKHistoryResponse from the intent through MATMMPOSHistoryAdapter in a
 * vertical RecyclerView. Every edit of the search box sends the full text to the adapter's filter,
 * so the filter follows each keystroke. shareIt captures the whole window, writes it as a
 * timestamped PNG under the cache folder "receipts", and opens a chooser with a content URI that
 * the receiver may read.
 */
package com.seldeto.rechMe.MiniATM.MOSAMBEE;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldeto.rechMe.MiniATM.API.MiniATMSDKHistoryResponse;
import com.seldeto.rechMe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The card reader's last transactions, handed over by MATM_MPOSActivity as the extra
 * "historyResponse", with a search on transaction id or card holder and a share of the screen.
 */
public class MATMMPOSHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matm_mpos_history);
        // Installs a VM policy with no detections, which turns StrictMode VM checks off for the
        // whole process, not just this screen.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The starter must put "historyResponse". Without it, response is null and getHistory on
        // the next line cannot run.
        MiniATMSDKHistoryResponse response = (MiniATMSDKHistoryResponse) getIntent().getSerializableExtra("historyResponse");
        MATMMPOSHistoryAdapter adapter = new MATMMPOSHistoryAdapter(response.getHistory(), this);
        RecyclerView historyList = findViewById(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(adapter);

        EditText searchEt = findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, clearing included, and passes the empty text through
                // unchanged.
                adapter.filter(s.toString());
            }
        });
    }

    /** Saves a screenshot of the screen in the app's cache and offers it to a share chooser through the FileProvider. */
    public void shareIt() {
        View rootView = getWindow().getDecorView().getRootView();
        // Copying the drawing cache with createBitmap gives a bitmap that stays usable after the
        // cache is disabled on the next line.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        // The name comes from the current time to the second, so two shares within the same second
        // write the same file.
        File path = new File(getCacheDir() + "/receipts/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png");
        path.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            // On a write failure the share stops after a toast, so no chooser opens for an unsaved
            // image.
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Receipt could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        // The authority is the package name plus ".fileprovider" and must match the provider the
        // app declares. The read grant lets the chosen app open the URI.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_SUBJECT, "Recharge Receipt").putExtra(Intent.EXTRA_TEXT, "Receipt")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share via..."));
    }
}
