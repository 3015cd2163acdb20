/*
 * When no operator is present, hands the whole intent on to the operator chooser and closes.
 * Otherwise it titles the toolbar with the operator name and adds the form and recent-recharge
 * fragments once.
 */
package com.seldeto.rechMe.RechargeBillPayment.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.RechargeBillPayment.Fragment.PayBillFragment;
import com.seldeto.rechMe.RechargeBillPayment.Fragment.RecentRechargeFragment;

/**
 * The payment screen for one operator: PayBillFragment with this intent's extras "from",
 * "fromId" and "operatorList" as its arguments, and the recent recharges under it. Started
 * without an operator (the Prepaid tile), it sends the user to the operator chooser first.
 */
public class RechargeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OperatorList operator = getIntent().getParcelableExtra("operatorList");
        if (operator == null) {
            // putExtras copies this intent's extras, so "from" and "fromId" reach the chooser,
            // which filters operators by fromId.
            startActivity(new Intent(this, RechargeProviderActivity.class).putExtras(getIntent()));
            // finish keeps this empty screen off the back stack, so going back from the chooser
            // skips it.
            finish();
            return;
        }
        setContentView(R.layout.recharge_activity);
        RechargeProviderActivity.setUpToolbar(this, operator.getName());
        // Runs only on a fresh start. After recreation the fragment manager restores both
        // fragments itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            PayBillFragment payBillFragment = new PayBillFragment();
            payBillFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rechargeForm, payBillFragment)
                    .add(R.id.rechargeRecent, new RecentRechargeFragment())
                    .commit();
        }
    }
}
