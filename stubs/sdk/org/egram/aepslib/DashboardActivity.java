package org.egram.aepslib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the egram AEPS SDK's dashboard, a biometric AEPS SDK that no registry serves. It
 * takes the BC credentials, lets the user run a cash withdrawal, balance enquiry or mini statement
 * (its own fingerprint device is taken as captured), runs it against the stub server's AEPS
 * accounts (Egram/Transaction, addressed by "server.url") and returns the SDK's result contract:
 * TransactionType, StatusCode ("001" success, "009" failure), Message and Response, a JSON array
 * of one transaction.
 */
public class DashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.egram_dashboard);
        findViewById(R.id.egramSubmit).setOnClickListener(v -> submit());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        int checked = ((RadioGroup) findViewById(R.id.egramType)).getCheckedRadioButtonId();
        String type = checked == R.id.egramBalance ? "BalanceInquiry" : checked == R.id.egramStatement ? "MiniStatement" : "CashWithdraw";
        JSONObject req = new JSONObject();
        try {
            req.put("BcId", getIntent().getStringExtra("BcId"));
            req.put("Type", type);
            req.put("Aadhar", text(R.id.egramAadhar));
            req.put("BankIIN", text(R.id.egramIin));
            req.put("Amount", text(R.id.egramAmount));
        } catch (Exception ignored) {
        }
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("server.url", "") + "Egram/Transaction")
                .post(RequestBody.create(MediaType.get("application/json"), req.toString()))
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    setResult(RESULT_CANCELED, new Intent().putExtra("StatusCode", "206").putExtra("Message", "Network Error"));
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                main.post(() -> finishWith(type, body));
            }
        });
    }

    private void finishWith(String type, String body) {
        try {
            JSONObject res = new JSONObject(body);
            boolean ok = res.optInt("statuscode") == 1;
            JSONObject data = res.optJSONObject("data");
            JSONObject txn = new JSONObject();
            txn.put("Message", res.optString("msg"));
            txn.put("StatusCode", ok ? "001" : "009");
            txn.put("bankmessage", res.optString("msg"));
            String aadhar = text(R.id.egramAadhar);
            txn.put("RRN", ok ? data.optString("LiveID") : "");
            txn.put("Stan_no", ok ? data.optString("TransactionID") : "");
            txn.put("CustNo", ok ? "XXXXXXXX" + aadhar.substring(aadhar.length() - 4) : "");
            if (ok) {
                txn.put("bccode", getIntent().getStringExtra("BcId"));
                txn.put("bcname", data.optString("bcname"));
                txn.put("Balance_Details", data.optString("Balance"));
                if (type.equals("CashWithdraw")) txn.put("Amount", text(R.id.egramAmount));
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra("TransactionType", type + "Activity")
                    .putExtra("StatusCode", ok ? "001" : "009")
                    .putExtra("Message", res.optString("msg"))
                    .putExtra("Response", new JSONArray().put(txn).toString()));
        } catch (Exception e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("StatusCode", "212").putExtra("Message", "" + e.getMessage()));
        }
        finish();
    }
}
