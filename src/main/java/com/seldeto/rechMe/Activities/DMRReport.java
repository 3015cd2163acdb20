/*
 * Shows a list of money-transfer report rows loaded through UtilMethods.DMTReport, with a filter
 * dialog to change the query. onCreate reads the saved login JSON to get the user's mobile number
 * as the default child-number filter, sets both dates to today, and binds the RecyclerView to one
 * shared list before the first request, sent with isRecent true. Each request's callback either
 * refills that list and shows it, or passes a message to hideShowParam, which picks between the
 * no-data and network-error views. Submitting the filter dialog overwrites the filter fields,
 * clears isRecent and requests again, so HitApi and filterShow both read the same filter state.
 */
package com.seldeto.rechMe.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldeto.rechMe.Api.Response.DmtReportObject;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.CustomFilterDialogUtils.CustomFilterDialog;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DMRReport extends AppCompatActivity {
    private CustomLoader loader;
    private Toolbar toolbar;
    private RecyclerView recycler_view;
    private TextView errorMsgTv;
    private View noDataLayout, networkErrorLayout;
    /**
     * The adapter gets this same instance at construction, so HitApi clears and refills it in
     * place instead of replacing it; a new list would not reach the adapter.
     */
    private ArrayList<DmtReportObject> transactionsObjects = new ArrayList<>();
    private DMRReportAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * filterAccountNo starts null and is sent as null until the filter dialog supplies a value;
     * the date fields are set to today in onCreate.
     */
    private String filterStatus = "", filterFromDate = "", filterToDate = "", filterAccountNo;
    /**
     * filterTransactionId also starts null; filterMobileNo is passed to the dialog and stored back
     * from it, but HitApi does not send it.
     */
    private String filterMobileNo = "", filterTransactionId, filterChildMobileNo;
    /**
     * Before any filter is submitted the request sends status id 0 and a top value of 50.
     */
    private int filterStatusId, filterTopValue = 50, filterChooseCriteriaId;
    private boolean isRecent;
    private CustomFilterDialog mCustomFilterDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmr_report_screen);

        mCustomFilterDialog = new CustomFilterDialog(this);
        SharedPreferences prefsLogin = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref,
            Context.MODE_PRIVATE);
        // The stored login JSON is parsed only to read the mobile number, which becomes the
        // default child-number filter; the + "" makes it a String.
        LoginResponse loginResponse = new Gson().fromJson(prefsLogin.getString(ApplicationConstant.INSTANCE.LoginPref, ""), LoginResponse.class);
        filterChildMobileNo = loginResponse.getData().getMobileNo() + "";

        // Both filter dates default to today
        filterFromDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        // With equal from and to dates, an empty result shows the single-day "at" message instead
        // of the "between" one.
        filterToDate = filterFromDate;

        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The isDMT extra only picks the toolbar title; the request and the list are the same in
        // both cases.
        boolean isFromDMTReport =  getIntent().getBooleanExtra("isDMT", false);
        toolbar.setTitle(isFromDMTReport ? "DMR Report" :"UPI Payment Report" );
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DMRReport.this.onBackPressed();
            }
        });

        noDataLayout = findViewById(R.id.data_not_found_view);
        networkErrorLayout = findViewById(R.id.network_error_layout_view);
        errorMsgTv = findViewById(R.id.errorMsg);

        recycler_view = findViewById(R.id.recycler_view);
        mAdapter = new DMRReportAdapter(transactionsObjects, this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);

        // Only the first load sends isRecent true; the filter dialog's submit sets it to false for
        // every later request, including retries.
        isRecent = true;
        HitApi();

        // A retry resends the request with whatever filter values are current at that moment.
        findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HitApi();
            }
        });
    }

    /**
     * If the device is offline, no request is made and the network-error view is shown straight
     * away with the string resource message.
     */
    private void HitApi() {
        if (UtilMethods.INSTANCE.isNetworkAvialable(DMRReport.this)) {
            loader.show();
            // The loader cannot be dismissed by back press or an outside touch, so the user cannot
            // cancel it while the request runs; it is also handed to DMTReport.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);

            UtilMethods.INSTANCE.DMTReport(DMRReport.this, filterStatusId, "0", filterFromDate,
                filterToDate, filterTransactionId,
                filterAccountNo, filterChildMobileNo, isRecent, filterTopValue, loader,
                new UtilMethods.ApiCallBackThreeMethod() {

                @Override
                public void onSucess(Object o) {
                    // A null result, or one of any other type, leaves the views exactly as they
                    // were.
                    if (o != null && o instanceof RechargeReportResponse) {

                        RechargeReportResponse model = (RechargeReportResponse) o;

                        // A null or empty report list keeps the old rows in transactionsObjects,
                        // and the no-record message hides the list.
                        if (model != null && model.getDmtReport() != null && model.getDmtReport().size() > 0) {

                            transactionsObjects.clear();
                            transactionsObjects.addAll(model.getDmtReport());
                            // After a non-empty addAll this check is true, so the else branch
                            // below is not reached from this path.
                            if (transactionsObjects != null && transactionsObjects.size() > 0) {
                                recycler_view.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                                networkErrorLayout.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (filterFromDate.equalsIgnoreCase(filterToDate)) {
                                    hideShowParam("No Record Found ! at \n " + filterFromDate, false);
                                } else {
                                    hideShowParam("No Record Found ! between \n " + filterFromDate + " to " +
                                        filterToDate, false);
                                }
                            }

                        } else {
                            // For example, with both dates at today's value the text reads "No
                            // Record Found ! at" followed by a line break and that date; with
                            // different dates it names the range.
                            if (filterFromDate.equalsIgnoreCase(filterToDate)) {
                                hideShowParam("No Record Found ! at \n " + filterFromDate, false);
                            } else {
                                hideShowParam("No Record Found ! between \n " + filterFromDate + " to " +
                                    filterToDate, false);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // Errors other than network ones go to the no-data layout, which shares
                    // errorMsgTv with the network-error layout.
                    hideShowParam(msg, false);
                }

                @Override
                public void onNetworkError(String msg) {
                    // Network failures during the request show the network-error layout, the same
                    // one used when the device is offline.
                    hideShowParam(msg, true);
                }
            });
        } else {
            hideShowParam(getResources().getString(R.string.err_msg_network), true);
        }
    }

    private void hideShowParam(String msg, boolean isNetworkError) {
        // All three views are hidden first so that exactly one of the two message layouts ends up
        // visible, whatever was shown before.
        recycler_view.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);

        if (isNetworkError) {
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        errorMsgTv.setText(msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        // Returning true makes the inflated filter menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_filter) {
            filterShow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void filterShow() {
        // The dialog opens prefilled with the current filter values; the empty strings and "DMT"
        // fill its other parameters and are not taken from this screen's state.
        mCustomFilterDialog.openDisputeFilter("DMT",
            filterFromDate, filterToDate,
            filterMobileNo,
            filterTransactionId,
            filterChildMobileNo,
            filterAccountNo,
            filterTopValue,
            filterStatus,
            "", "", filterChooseCriteriaId, "", "", "",
            new CustomFilterDialog.LedgerFilterCallBack() {
                @Override
                public void onSubmitClick(String fromDate, String toDate,
                                          String mobileNo, String transactionId,
                                          String childMobileNo, String accountNo, int topValue,
                                          int statusId,
                                          String status, int dateTypeId,
                                          String dateType, int typeId,
                                          String type,
                                          int chooseCriteriaId, String chooseCriteria,
                                          String enterCriteria, int walletTypeId, String walletType) {
                    // Only date, number, top, status and criteria values are kept. Date type, type,
                    // entered criteria and wallet type values from the dialog are dropped.
                    filterFromDate = fromDate;
                    // The dialog's values replace the old filters outright, so an empty string or
                    // null from the dialog is what the next request sends.
                    filterToDate = toDate;

                    filterMobileNo = mobileNo;
                    filterTransactionId = transactionId;
                    filterChildMobileNo = childMobileNo;
                    filterAccountNo = accountNo;
                    filterTopValue = topValue;
                    filterStatusId = statusId;
                    filterStatus = status;
                    filterChooseCriteriaId = chooseCriteriaId;
                    // Clearing isRecent makes this request, and any later retry, send isRecent
                    // false.
                    isRecent = false;
                    HitApi();
                }
            });
    }
}
