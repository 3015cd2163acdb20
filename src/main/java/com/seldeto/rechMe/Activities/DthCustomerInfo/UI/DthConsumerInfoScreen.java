/*
 * Shows DTH customer details handed over through the launching Intent, and can send a chosen
 * recharge amount back to the caller. onCreate reads the two parcelable responses and the account
 * number, operator and icon extras, binds the views and loads the operator icon. It then fills the
 * fixed detail rows from the first response and, if the second response is present, a list of
 * key/value rows. Tapping the monthly recharge amount returns it with the plan name as RESULT_OK
 * and closes the screen.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DTHInfoData;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DTHInfoRecords;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DataRN;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DthCIData;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DthCustomerInfoData;
import com.seldeto.rechMe.R;

import java.util.ArrayList;
import java.util.List;

public class DthConsumerInfoScreen extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * First response; it supplies the phone and operator header and the fixed detail rows.
     */
    private DTHInfoData mDTHInfoData;
    /**
     * Record shown in the fixed rows; it is read again when the monthly recharge amount is tapped.
     */
    private DTHInfoRecords mDthInfoRecords;
    /**
     * Second response; when non-null it replaces the common detail view with a list of key/value
     * rows.
     */
    private DthCIData mDthCIData;
    private String operatorSelected;
    private String accountNumber;
    TextView tel, operator, Balance, planname, NextRechargeDate, customerName, MonthlyRecharge;
    ImageView operatorIcon;
    View ll_customer_layout, ll_bal_amount, ll_plan_name, ll_RechargeDate, ll_packageAmt;
    View dthInfoDetailsCommonView, dthInfoDetailsRNView, topDthInfoDetailRv;
    RecyclerView dthInfoRNRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumer_info_screen);

        // Either response extra may be missing, so both parse methods accept null and then leave
        // their views untouched.
        mDTHInfoData = getIntent().getParcelableExtra("response");
        mDthCIData = getIntent().getParcelableExtra("responseRN");
        accountNumber = getIntent().getStringExtra("title");
        operatorSelected = getIntent().getStringExtra("operatorSelected");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is non-null here because the toolbar was installed on the line above.
        getSupportActionBar().setTitle("DTH Consumer Info");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tel = findViewById(R.id.tel);
        operatorIcon = findViewById(R.id.operatorIcon);
        operator = findViewById(R.id.operator);
        customerName = findViewById(R.id.customerName);
        Balance = findViewById(R.id.Balance);
        planname = findViewById(R.id.planname);
        NextRechargeDate = findViewById(R.id.NextRechargeDate);
        MonthlyRecharge = findViewById(R.id.RechargeAmount);

        ll_packageAmt = findViewById(R.id.ll_packageAmt);
        ll_RechargeDate = findViewById(R.id.ll_RechargeDate);
        ll_bal_amount = findViewById(R.id.ll_bal_amount);
        ll_customer_layout = findViewById(R.id.ll_customer_layout);
        ll_plan_name = findViewById(R.id.ll_plan_name);
        dthInfoDetailsCommonView = findViewById(R.id.dthInfoDetailsCommonView);
        dthInfoDetailsRNView = findViewById(R.id.dthInfoDetailsRNView);
        topDthInfoDetailRv = findViewById(R.id.rl_DthInfoDetail);
        dthInfoRNRv = findViewById(R.id.dthInfoRNRv);

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        // DiskCacheStrategy.ALL keeps both the original and the resized icon in Glide's disk
        // cache.
        Glide.with(this).load(getIntent().getStringExtra("icon")).apply(options).into(operatorIcon);

        // The first response is applied before the second so that, when the second response
        // exists, its call can hide the common detail view this call has just filled.
        parseDthInfoData(mDTHInfoData);

        parseDthInfoRNData(mDthCIData);
    }


    /**
     * Builds the list rows from the second response. A "MonthlyRecharge" key, matched without
     * regard to case, is relabelled "Monthly Recharge", flagged true and kept even when its value
     * is empty. Any other entry is kept only if both its key and value are non-empty. For example,
     * entries (MonthlyRecharge, 250), (Status, "") and (Plan, Gold) give two rows: (Monthly
     * Recharge, 250, true) and (Plan, Gold, false).
     */
    private void parseDthInfoRNData(DthCIData dthCIData) {
        if (dthCIData != null) {
            dthInfoDetailsCommonView.setVisibility(View.GONE);
            if (dthCIData.getData() != null && dthCIData.getData().size() > 0) {
                topDthInfoDetailRv.setVisibility(View.VISIBLE);
                dthInfoDetailsRNView.setVisibility(View.VISIBLE);
                List<DthCustomerInfoData> mList = new ArrayList<>();
                for (DataRN dataRN : dthCIData.getData()) {
                    if (dataRN.getKey() != null && !dataRN.getKey().isEmpty() && dataRN.getKey().equalsIgnoreCase("MonthlyRecharge")) {
                        mList.add(new DthCustomerInfoData("Monthly Recharge", dataRN.getValue(), true));
                    } else {
                        if (dataRN.getKey() != null && !dataRN.getKey().isEmpty() && dataRN.getValue() != null && !dataRN.getValue().isEmpty()) {
                            mList.add(new DthCustomerInfoData(dataRN.getKey(), dataRN.getValue(), false));
                        }
                    }
                }
                // The adapter is attached only when at least one entry survived the filter above.
                if (mList.size() > 0) {
                    dthInfoDetailsRNView.setVisibility(View.VISIBLE);
                    dthInfoRNRv.setLayoutManager(new LinearLayoutManager(this));
                    dthInfoRNRv.setNestedScrollingEnabled(false);
                    dthInfoRNRv.setAdapter(new DthInfoRNAdapter(this, mList));
                }
            }
        }
    }

    /**
     * Fills the header and the fixed rows. A blank phone or operator in the response falls back to
     * the "title" or "operatorSelected" extra.
     */
    private void parseDthInfoData(DTHInfoData dthInfoData) {
        if (dthInfoData != null) {
            if (dthInfoData.getTel() != null && !dthInfoData.getTel().isEmpty()) {
                tel.setText("" + dthInfoData.getTel().trim());
            } else {
                tel.setText("" + accountNumber);
            }

            if (dthInfoData.getOperator() != null && !dthInfoData.getOperator().isEmpty()) {
                operator.setText("" + dthInfoData.getOperator().trim());
            } else {
                operator.setText("" + operatorSelected);
            }

            if (dthInfoData.getData() != null) {
                // If the response has a single data record, it is used first.
                mDthInfoRecords = dthInfoData.getData();
            }
            // A non-empty records list overrides the single record and only its first element is
            // shown. For example, data A with records [B, C] shows B.
            if(dthInfoData.getRecords() != null && dthInfoData.getRecords().size() > 0){
                mDthInfoRecords = dthInfoData.getRecords().get(0);
            }
        }

        // The record stays null when the response is null or has neither a data record nor any
        // records, and then every fixed row keeps its layout default.
        if (mDthInfoRecords != null) {
            topDthInfoDetailRv.setVisibility(View.VISIBLE);
            // Each row below is shown only when its value is non-null and non-empty, and is set to
            // GONE otherwise.
            if (mDthInfoRecords.getCustomerName() != null && !mDthInfoRecords.getCustomerName().isEmpty()) {
                ll_customer_layout.setVisibility(View.VISIBLE);
                customerName.setText(mDthInfoRecords.getCustomerName().trim());
            } else {
                ll_customer_layout.setVisibility(View.GONE);
            }

            if (mDthInfoRecords.getBalance() != null && !mDthInfoRecords.getBalance().isEmpty()) {
                ll_bal_amount.setVisibility(View.VISIBLE);
                // The value is prefixed with the currency string resource and a space, so a
                // balance of "120" shows as that symbol, a space and "120".
                Balance.setText(getResources().getString(R.string.rupiya) + " " + ("" + mDthInfoRecords.getBalance()).trim());
            } else {
                ll_bal_amount.setVisibility(View.GONE);
            }

            if (mDthInfoRecords.getPlanname() != null && !mDthInfoRecords.getPlanname().isEmpty()) {
                ll_plan_name.setVisibility(View.VISIBLE);
                planname.setText(("" + mDthInfoRecords.getPlanname()).trim());
            } else {
                ll_plan_name.setVisibility(View.GONE);
            }

            if (mDthInfoRecords.getNextRechargeDate() != null && !mDthInfoRecords.getNextRechargeDate().isEmpty()) {
                ll_RechargeDate.setVisibility(View.VISIBLE);
                NextRechargeDate.setText(("" + mDthInfoRecords.getNextRechargeDate()).trim());
            } else {
                ll_RechargeDate.setVisibility(View.GONE);
            }

            if (mDthInfoRecords.getMonthlyRecharge() != null && !mDthInfoRecords.getMonthlyRecharge().isEmpty()) {
                ll_packageAmt.setVisibility(View.VISIBLE);
                MonthlyRecharge.setText(getResources().getString(R.string.rupiya) + " " + ("" + mDthInfoRecords.getMonthlyRecharge()).trim());
            } else {
                ll_packageAmt.setVisibility(View.GONE);
            }

            // The listener is set even when the amount row is hidden. It reads the record field
            // when tapped, not when it is set.
            MonthlyRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemAmtClick(mDthInfoRecords.getMonthlyRecharge(), mDthInfoRecords.getPlanname());
                }
            });
        }

    }

    /**
     * Returns the amount as "Amount" and the plan name as "Desc" to the activity that started this
     * screen for a result, then finishes. Either value may be null when the record lacks it.
     */
    public void itemAmtClick(String amount, String planname){
        Intent mIntent = new Intent();
        mIntent.putExtra("Amount", amount);
        mIntent.putExtra("Desc", planname);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

}
