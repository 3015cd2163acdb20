/*
 * Reads an operator, a number and a serialized list of BillAdditionalInfo from the intent. The
 * first two go into the header, and each info becomes a "name: value" row in a plain ListView,
 * which reuses the recharge list layout and toolbar.
 */
package com.seldeto.rechMe.RechargeBillPayment.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.rechMe.Api.Response.FetchBillResponse.BillAdditionalInfo;
import com.seldeto.rechMe.R;

import java.util.ArrayList;

/**
 * A fetched bill's additional info ("AdditionalInfo"), under its operator and number.
 */
public class BillFetchInfoScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_list_screen);
        RechargeProviderActivity.setUpToolbar(this, "Bill Details");
        TextView header = findViewById(R.id.rechargeListHeader);
        // A missing operator or number extra shows as the text "null", since string concatenation
        // writes null that way.
        header.setText(getIntent().getStringExtra("operator") + "\n" + getIntent().getStringExtra("number"));
        header.setVisibility(View.VISIBLE);
        ArrayList<String> rows = new ArrayList<>();
        // Unchecked cast, so the extra must be an ArrayList of BillAdditionalInfo, e.g. name Bill
        // Period with value Monthly gives the row "Bill Period: Monthly".
        for (BillAdditionalInfo info : (ArrayList<BillAdditionalInfo>) getIntent().getSerializableExtra("AdditionalInfo")) {
            rows.add(info.getInfoName() + ": " + info.getInfoValue());
        }
        ((ListView) findViewById(R.id.rechargeList)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
