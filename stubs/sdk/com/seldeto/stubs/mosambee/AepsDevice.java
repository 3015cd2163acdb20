package com.seldeto.stubs.mosambee;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in for the Mosambee ("Tapits") AEPS device used by MosambeeAEPSActivity (no registry serves
 * it). The customer's bank account behind the fingerprint is simulated in memory: a withdrawal
 * within its balance succeeds and takes the amount off, else it fails; a balance enquiry reads the
 * balance. Answers are JSON in the device's keys and arrive later on the main looper.
 */
public class AepsDevice {
    public interface Listener {
        void onResult(String json);
    }

    private static final int DEVICE_ID = 1850000 + (int) (System.currentTimeMillis() % 10000);
    private static double balance = 8000.0;
    private static long nextId = 154750000;

    /** orderId: the server's TID for this withdrawal. */
    public void withdraw(String amount, String orderId, Listener listener) {
        double amt = Double.parseDouble(amount);
        answer(amt <= balance, amt, orderId, "CASH_WITHDRAWAL_AEPS", listener);
    }

    public void balanceEnquiry(Listener listener) {
        answer(true, 0, "", "BALANCE_ENQUIRY_AEPS", listener);
    }

    private void answer(boolean ok, double amt, String orderId, String transType, Listener listener) {
        if (ok) balance -= amt;
        long id = nextId++;
        JsonObject r = new JsonObject();
        r.addProperty("TapitsResponse", "true");
        r.addProperty("result", ok ? "success" : "failure");
        r.addProperty("responseCode", ok ? "00" : "51");
        r.addProperty("statusCode", ok ? "10000" : "10051");
        r.addProperty("balanceAmount", String.format(Locale.US, "%.2f", balance));
        r.addProperty("transactionAmount", String.format(Locale.US, "%.2f", amt));
        r.addProperty("deviceId", "" + DEVICE_ID);
        r.addProperty("transactionId", "" + id);
        r.addProperty("rrn", "" + (124300000000L + id % 100000000));
        r.addProperty("reftransactionId", transType.substring(0, 2) + DEVICE_ID + id);
        r.addProperty("orderId", orderId);
        r.addProperty("transType", transType);
        String json = r.toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(json));
    }
}
