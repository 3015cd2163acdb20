package com.seldeto.stubs.mosambee;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Mosambee MPOS card-reader SDK used by MATM_MPOSActivity (no registry serves it).
 * The card in the reader is simulated in memory: a sale or cash withdrawal is approved (statusCode
 * "2") when the amount is within its balance, and takes it off, else declined ("3"); a balance
 * enquiry reads the balance. The reader keeps its sales and withdrawals, so history and receipt
 * answer from them. Answers are JSON in the SDK's keys and arrive later on the main looper.
 */
public class MposReader {
    public interface Listener {
        void onResult(String json);
    }

    private static final int DEVICE_ID = 4100000 + (int) (System.currentTimeMillis() % 100000);
    private static final List<JsonObject> done = new ArrayList<>();
    private static double balance = 25000.0;
    private static int nextId = 1;

    /** transType: "SALE", "CASH WITHDRAWAL" or "BALANCE ENQUIRY"; orderId: the server's TID. */
    public void startProcess(String transType, String orderId, String amount, Listener listener) {
        double amt = Double.parseDouble(amount);
        int code = "SALE".equals(transType) ? 1 : "CASH WITHDRAWAL".equals(transType) ? 14 : 0;
        boolean approved = amt <= balance;
        if (approved) balance -= amt;
        Date now = new Date();
        int id = nextId++;
        JsonObject r = new JsonObject();
        r.addProperty("result", approved ? "success" : "failure");
        r.addProperty("statusCode", approved ? "2" : "3");
        r.addProperty("responseCode", approved ? "00" : "51");
        r.addProperty("message", approved ? "Approved" : "Insufficient funds");
        r.addProperty("transactionId", "" + (DEVICE_ID * 1000L + id));
        r.addProperty("transactionType", code);
        r.addProperty("amount", String.format(Locale.US, "%.2f", amt));
        r.addProperty("balanceAmount", String.format(Locale.US, "%.2f", balance));
        r.addProperty("cardNumber", "XXXX XXXX XXXX 4821");
        r.addProperty("cardType", "RUPAY");
        r.addProperty("cardHolderName", "RAVI KUMAR/");
        r.addProperty("acquirerName", "State Bank of India");
        r.addProperty("retrievalReferenceNumber", new SimpleDateFormat("yyDDDHH", Locale.US).format(now) + String.format(Locale.US, "%05d", id));
        r.addProperty("deviceId", "" + DEVICE_ID);
        r.addProperty("invoiceNumber", String.format(Locale.US, "%06d", id));
        r.addProperty("billNumber", orderId);
        r.addProperty("transactionMode", "CHIP");
        r.addProperty("date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now));
        r.addProperty("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        if (code != 0) done.add(r);
        answer(r, listener);
    }

    /** The last n sales and withdrawals, newest first, as rows of 13 columns. */
    public void history(int n, Listener listener) {
        JsonArray rows = new JsonArray();
        for (int i = done.size() - 1; i >= 0 && rows.size() < n; i--) {
            JsonObject t = done.get(i);
            JsonArray row = new JsonArray();
            for (String key : new String[]{"transactionId", "transactionType", "amount", "date", "time", "retrievalReferenceNumber",
                    "statusCode", "cardNumber", "cardType", "cardHolderName", "settlementStatus", "invoiceNumber", "billNumber"})
                row.add(t.has(key) ? t.get(key).getAsString() : "0");
            rows.add(row);
        }
        JsonObject r = new JsonObject();
        r.addProperty("result", "success");
        r.addProperty("transType", "HISTORY");
        r.addProperty("deviceId", DEVICE_ID);
        r.addProperty("sessionId", "" + nextId);
        r.add("history", rows);
        answer(r, listener);
    }

    /** The stored answer of that transaction, or a failure without statusCode. */
    public void receipt(String transactionId, Listener listener) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "failure");
        r.addProperty("message", "Transaction not found");
        for (JsonObject t : done) if (t.get("transactionId").getAsString().equals(transactionId)) r = t;
        answer(r, listener);
    }

    private void answer(JsonObject r, Listener listener) {
        String json = r.toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(json));
    }
}
