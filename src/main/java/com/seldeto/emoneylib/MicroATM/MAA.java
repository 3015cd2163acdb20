/*
 * Reads the type and amount, asks the server to open the transaction, and starts the card reader
 * only inside that call's callback, so the reader never runs without a tid. The reader's result
 * then goes with that tid to update, which reports to the server and sets the reply and finishes
 * only in that call's callback. Caller details are read from the launching intent at submit time
 * rather than stored in fields.
 */
package com.seldeto.emoneylib.MicroATM;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.KeyConstant;
import com.seldeto.emoneylib.Utils.Utility;
import com.seldeto.stubs.cardreader.CardReader;

/**
 * Micro-ATM screen: a cash withdrawal or a balance enquiry with the card in the reader. The server
 * opens the transaction (InitiateMiniBank), the reader runs it, the server takes its outcome
 * (UpdateMiniBankStatus), and the outcome goes back to the caller with RESULT_OK.
 */
public class MAA extends AppCompatActivity {
    private EditText amount;
    private RadioButton withdrawal;
    private ProgressDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_a_a);
        amount = findViewById(R.id.amount);
        withdrawal = findViewById(R.id.withdrawal);
        loader = new ProgressDialog(this);
        loader.setMessage("Loading, Please wait...");
        loader.setCancelable(false);
        ((RadioGroup) findViewById(R.id.type)).setOnCheckedChangeListener((group, id) -> amount.setVisibility(id == R.id.withdrawal ? View.VISIBLE : View.GONE));
        findViewById(R.id.submit).setOnClickListener(v -> proceed());
    }

    private void proceed() {
        boolean isWithdrawal = withdrawal.isChecked();
        double value = 0;
        // Balance enquiry skips the amount check and sends the amount as "0".
        if (isWithdrawal) {
            try {
                value = Double.parseDouble(amount.getText().toString());
            } catch (NumberFormatException e) {
                // An empty or unreadable amount stays 0 and fails the check below.
            }
            if (value <= 0) {
                amount.setError("Please enter a valid amount");
                return;
            }
        }
        // Copied into a variable that is never reassigned, because value changes inside the try
        // and the lambda below can capture only effectively final locals.
        double txnAmount = value;
        Intent in = getIntent();
        int outletId = in.getIntExtra(KeyConstant.OUTLET_ID, 0);
        // The server gets the amount as typed text while the reader gets the parsed value; for
        // example, "100.50" is sent as typed and the reader is given 100.5.
        Utility.INSTANCE.InitiateMiniBank(this, in.getIntExtra(KeyConstant.USER_ID, 0), in.getStringExtra(KeyConstant.PIN), outletId,
                in.getIntExtra(KeyConstant.PARTNER_ID, 0), "" + (isWithdrawal ? KeyConstant.MATMCashWithdrawal : KeyConstant.MATMBalanceEnquiry),
                "" + in.getIntExtra("SDKType", 0), isWithdrawal ? amount.getText().toString() : "0", loader, data -> {
                    // The tid ties the later status update to this opened transaction.
                    String tid = ((IMiniBRes) data).getData().getTid();
                    CardReader.Listener listener = r -> update(r, tid, outletId, isWithdrawal);
                    // Shown for the reader run; the reader's callback leads to
                    // UpdateMiniBankStatus, which receives the same loader.
                    loader.show();
                    if (isWithdrawal) new CardReader().debit(txnAmount, listener);
                    else new CardReader().balanceEnquiry(listener);
                });
    }

    private void update(CardReader.Result r, String tid, int outletId, boolean isWithdrawal) {
        // 2 for approved and 3 for anything else. The same number goes out as TXN_STATUS and, as
        // text, as STATUS_CODE.
        int status = r.approved ? 2 : 3;
        // The reply is set only inside this call's callback, so the screen waits for the status
        // update before answering the caller.
        Utility.INSTANCE.UpdateMiniBankStatus(this, r.cardNumber, r.bankName, loader, r.rrn, status, r.message, outletId, tid, data -> {
            // ERROR_CODE here is the reader's response code parsed to an int, whereas PA sends it
            // as text.
            setResult(RESULT_OK, new Intent()
                    .putExtra(KeyConstant.TRANS_STATUS, r.approved)
                    .putExtra(KeyConstant.MESSAGE, r.message)
                    .putExtra(KeyConstant.BANK_MESSAGE, r.message)
                    .putExtra(KeyConstant.TRANS_AMOUNT, r.amount)
                    .putExtra(KeyConstant.BALANCE_AMOUNT, r.balance)
                    .putExtra(KeyConstant.RRN, r.rrn)
                    .putExtra(KeyConstant.TRANS_TYPE, isWithdrawal ? KeyConstant.CASH_WITHDRAWAL_NAME : KeyConstant.BALANCE_ENQUIRY_NAME)
                    .putExtra(KeyConstant.TYPE, isWithdrawal ? KeyConstant.CASH_WITHDRAWAL : KeyConstant.BALANCE_ENQUIRY)
                    .putExtra(KeyConstant.CARD_NUM, r.cardNumber)
                    .putExtra(KeyConstant.BANK_NAME, r.bankName)
                    .putExtra(KeyConstant.CARD_TYPE, r.cardType)
                    .putExtra(KeyConstant.TERMINAL_ID, r.terminalId)
                    .putExtra(KeyConstant.TRANS_ID, tid)
                    .putExtra(KeyConstant.ERROR_CODE, Integer.parseInt(r.responseCode))
                    .putExtra(KeyConstant.STATUS_CODE, "" + status)
                    .putExtra(KeyConstant.ERROR_MSG, r.message)
                    .putExtra(KeyConstant.TXN_STATUS, status)
                    .putExtra(KeyConstant.STAN_NO, r.stan)
                    .putExtra(KeyConstant.TRANS_TIME, r.time));
            // Finishing only here keeps the screen open until the status update answers.
            finish();
        });
    }
}
