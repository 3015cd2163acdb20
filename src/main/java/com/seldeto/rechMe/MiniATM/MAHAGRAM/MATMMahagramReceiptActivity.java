/*
 * Builds its titled receipt by handing AEPSStatusRPActivity.show the extra keys to display.
 */
package com.seldeto.rechMe.MiniATM.MAHAGRAM;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.rechMe.AEPS.Activity.AEPSStatusRPActivity;

/**
 * The receipt of a micro-ATM transaction run by the egram micro-ATM app: the extras that app
 * returned, one line each.
 */
public class MATMMahagramReceiptActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entries run in pairs, an extra key followed by its label, e.g. "msg" then "Status". A
        // new line therefore needs both strings, added in that order.
        AEPSStatusRPActivity.show(this, "Micro ATM Receipt", new String[]{"requesttxn", "Transaction", "msg", "Status",
                "respcode", "Response code", "txnamount", "Amount", "amount", "Balance", "cardno", "Card", "rrn", "RRN",
                "refstan", "STAN", "tid", "Terminal", "mid", "MID", "invoicenumber", "Invoice", "date", "Date"});
    }
}
