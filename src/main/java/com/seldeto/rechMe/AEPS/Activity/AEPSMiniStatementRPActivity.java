/*
 * Builds the mini statement screen in two steps: AEPSStatusRPActivity.show first sets the
 * home_result layout and fills the header lines from the extras. Only after that does this class
 * find resultRows in that same layout and fill it with one two-line text row per statement entry.
 */
package com.seldeto.rechMe.AEPS.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.Object.MiniStatements;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The AEPS mini statement: bank, Aadhaar, device and balance, then one row per statement line.
 */
public class AEPSMiniStatementRPActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AEPSStatusRPActivity.show(this, "Mini Statement", new String[]{"OP_NAME", "Bank", "NUMBER", "Aadhaar",
                "Device_NAME", "Device", "BALANCE", "Balance"});
        List<String> rows = new ArrayList<>();
        // The extra is read as an untyped list and each element is cast to MiniStatements. A
        // missing extra leaves rows empty, so the list shows nothing rather than failing.
        ArrayList<?> statement = (ArrayList<?>) getIntent().getSerializableExtra("MINI_STATEMENT");
        if (statement != null) {
            for (Object o : statement) {
                MiniStatements line = (MiniStatements) o;
                rows.add(line.getDate() + "  " + line.getNarration() + "\n" + line.getTxnType() + " "
                        + getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount("" + line.getAmount()));
            }
        }
        ((ListView) findViewById(R.id.resultRows)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
