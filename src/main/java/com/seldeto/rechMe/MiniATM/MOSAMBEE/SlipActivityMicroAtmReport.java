package com.seldeto.rechMe.MiniATM.MOSAMBEE;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.rechMe.AEPS.Activity.AEPSStatusRPActivity;

/**
 * The receipt of a micro-ATM transaction run through the library: the slip extras, one line each.
 */
public class SlipActivityMicroAtmReport extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AEPSStatusRPActivity.show(this, "Micro ATM Receipt", new String[]{"requesttxn", "Transaction", "msg", "Status",
                "txnamount", "Amount", "amount", "Balance", "cardno", "Card", "cardType", "Card type", "bankName", "Bank",
                "rrn", "RRN", "tid", "Transaction ID", "terminalId", "Terminal", "fpId", "Reference", "refstan", "STAN",
                "date", "Date"});
    }
}
