/*
 * Checks the typed amount, passes it to CardReader.debit, and builds the reply and finishes inside
 * the reader's callback, so the screen stays open until the reader answers. No server call is made
 * on this path. TRANS_AMOUNT and BALANCE_AMOUNT come from the reader's result, not from the typed
 * text.
 */
package com.seldeto.emoneylib.Paynear;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.KeyConstant;
import com.seldeto.stubs.cardreader.CardReader;

/**
 * Card payment: the amount is taken from the card in the reader, and the outcome goes back to the
 * caller with RESULT_OK. STATUS_CODE is an int (2 paid, 3 declined) and ERROR_CODE the reader's
 * response code as text.
 */
public class PA extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_a);
        EditText amount = findViewById(R.id.amount);
        // The amount is checked on each tap: "0" or "-5" stops with an error, and "250" goes on as
        // 250.0.
        findViewById(R.id.submit).setOnClickListener(v -> {
            double value = 0;
            try {
                value = Double.parseDouble(amount.getText().toString());
            } catch (NumberFormatException e) {
                // An empty or unreadable amount stays 0 and fails the check below.
            }
            if (value <= 0) {
                amount.setError("Please enter a valid amount");
                return;
            }
            // Unlike the other screens, this reply carries no TYPE or TRANS_ID extra, so a caller
            // reading them gets its own default.
            new CardReader().debit(value, r -> {
                setResult(RESULT_OK, new Intent()
                        .putExtra(KeyConstant.TRANS_STATUS, r.approved)
                        .putExtra(KeyConstant.STATUS_CODE, r.approved ? 2 : 3)
                        .putExtra(KeyConstant.MESSAGE, r.message)
                        .putExtra(KeyConstant.ERROR_CODE, r.responseCode)
                        .putExtra(KeyConstant.ERROR_MSG, r.message)
                        .putExtra(KeyConstant.TRANS_TYPE, "Sale")
                        .putExtra(KeyConstant.RRN, r.rrn)
                        .putExtra(KeyConstant.CARD_NUM, r.cardNumber)
                        .putExtra(KeyConstant.CARD_TYPE, r.cardType)
                        .putExtra(KeyConstant.TERMINAL_ID, r.terminalId)
                        .putExtra(KeyConstant.TRANS_TIME, r.time)
                        .putExtra(KeyConstant.TRANS_AMOUNT, r.amount)
                        .putExtra(KeyConstant.BALANCE_AMOUNT, r.balance));
                // finish follows setResult so the caller receives this intent.
                finish();
            });
        });
    }
}
