/*
 * Loads recharge records from the server into a list, with text search over the loaded rows and a
 * filter dialog that changes the request parameters. onCreate sets both date filters to today,
 * binds the list to an adapter built on transactionsObjects, and calls HitApi with isRecent true.
 * HitApi sends the current filter fields through UtilMethods.RechargeReport. On a non-empty result
 * it refills the shared list in place and notifies the adapter; on an empty result or failure,
 * hideShowParam empties the list and shows either the no-data view or the network-error view with
 * a message.
 */
package com.seldeto.rechMe.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Object.RechargeStatus;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Fragments.Adapter.RechargeReportAdapter;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.CustomFilterDialogUtils.CustomFilterDialog;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RechargeHistoryActivity extends AppCompatActivity {
    private Toolbar toolbar;
    RecyclerView recycler_view;
    AppCompatEditText search_all;
    RechargeReportAdapter mAdapter;
    /**
     * Handed to the adapter in onCreate and after that only cleared and refilled, never
     * reassigned, so the adapter keeps the same list reference.
     */
    ArrayList<RechargeStatus> transactionsObjects = new ArrayList<>();
    RechargeReportResponse transactions;
    LinearLayoutManager mLayoutManager;
    CustomLoader loader;
    private CustomFilterDialog mCustomFilterDialog;
    /**
     * Request parameters sent on every HitApi call. Dates use the "dd MMM yyyy" form, set first in
     * onCreate and later by the filter dialog; filterTransctionId is never assigned here, so it
     * stays empty.
     */
    private String filterFromDate = "", filterToDate = "", filterChildNumber = "", filterAccountNo = "", filterTransctionId = "",
            filterStatus = "";
    /**
     * filterTopValue starts at 50 and filterStatusId at 0 until a filter submission replaces them;
     * both go with each request.
     */
    private int filterTopValue = 50, filterStatusId;
    /**
     * True for the first load and false after any filter submission. Retry calls HitApi without
     * touching it, so a retry sends whatever value the last load used.
     */
    private boolean isRecent = false;
    private View noDataLayout;
    private View networkErrorLayout;
    private TextView errorMsgTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        mCustomFilterDialog = new CustomFilterDialog(this);
        // Both dates get the same string, so the first request covers one day and an empty result
        // takes the single-date "at" message in HitApi. Locale.US keeps the month abbreviation in
        // English whatever the device language.
        filterFromDate = filterToDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Recharge Report");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        noDataLayout = findViewById(R.id.data_not_found_view);
        networkErrorLayout = findViewById(R.id.network_error_layout_view);
        errorMsgTv = findViewById(R.id.errorMsg);

        // Text shown before any load finishes, naming today's date.
        errorMsgTv.setText("Data not found for " + filterFromDate);
        recycler_view = findViewById(R.id.recycler_view);
        mAdapter = new RechargeReportAdapter(transactionsObjects, this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);
        // Set just before the first request so that request is sent with isRecent true.
        isRecent = true;
        HitApi();

        search_all = findViewById(R.id.search_all);
        // Clearing the box fires onTextChanged with an empty string, so the adapter is filtered
        // with "".
        findViewById(R.id.clearIcon).setOnClickListener(v -> search_all.setText(""));
        search_all.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Search runs in the adapter over rows already loaded; typing sends no new
                // request.
                if (mAdapter != null)
                    mAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current filter fields unchanged.
                HitApi();
            }
        });

    }

    private void HitApi() {
        // When no network is available no request is made and the network-error view is shown
        // straight away.
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            loader.show();
            // The loader cannot be dismissed by the user, so the screen stays blocked while the
            // request runs. The same loader is passed to RechargeReport.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            try {
                UtilMethods.INSTANCE.RechargeReport(this, "0"
                        , filterStatusId, filterFromDate, filterToDate, filterTransctionId, filterAccountNo, filterChildNumber,
                        isRecent, filterTopValue, "false", loader, new UtilMethods.ApiCallBackThreeMethod() {
                            @Override
                            public void onSucess(Object response) {
                                // A success value of any other type is ignored, and the views stay
                                // as they were.
                                if (response instanceof RechargeReportResponse) {
                                    transactions = (RechargeReportResponse) response;
                                    if (transactions != null && transactions.getRechargeReport() != null &&
                                            transactions.getRechargeReport().size() > 0) {
                                        transactionsObjects.clear();
                                        transactionsObjects.addAll(transactions.getRechargeReport());
                                        if (transactionsObjects.size() > 0) {
                                            recycler_view.setVisibility(View.VISIBLE);
                                            noDataLayout.setVisibility(View.GONE);
                                            networkErrorLayout.setVisibility(View.GONE);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            // The message is picked by comparing the two date
                                            // strings. With the same date on both sides the text
                                            // reads "at <date>"; with different dates it names the
                                            // range from one date to the other.
                                            if (filterFromDate.equalsIgnoreCase(filterToDate)) {
                                                hideShowParam("No Record Found ! at \n " + filterFromDate, false);
                                            } else {
                                                hideShowParam("No Record Found ! between \n " + filterFromDate + " to " + filterToDate,
                                                        false);
                                            }
                                        }
                                    } else {
                                        if (filterFromDate.equalsIgnoreCase(filterToDate)) {
                                            hideShowParam("No Record Found ! at \n " + filterFromDate, false);
                                        } else {
                                            hideShowParam("No Record Found ! between \n " + filterFromDate + " to " + filterToDate,
                                                    false);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // Server-side errors take the no-data view.
                                hideShowParam(message, false);
                            }

                            @Override
                            public void onNetworkError(String message) {
                                // Connectivity failures take the network-error view.
                                hideShowParam(message, true);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            hideShowParam(getResources().getString(R.string.err_msg_network), true);
        }


    }

    /**
     * Shows one message view in place of the list. The list is cleared and the adapter notified
     * first, so rows from an earlier load do not stay visible. All three views are hidden, then
     * exactly one is shown: for example, isNetworkError true shows networkErrorLayout and leaves
     * noDataLayout hidden. Both cases write the message to the same errorMsgTv.
     */
    private void hideShowParam(String errorMsg, boolean isNetworkError) {
        transactionsObjects.clear();
        mAdapter.notifyDataSetChanged();
        recycler_view.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        if (isNetworkError) {
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        errorMsgTv.setText(errorMsg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            // Opens the dialog prefilled with the current dates, child number, account number, top
            // value and status. Empty strings and 0 fill parameters this screen does not use.
            mCustomFilterDialog.openDisputeFilter("Recharge", filterFromDate,
                    filterToDate, "", "", filterChildNumber, filterAccountNo, filterTopValue,
                    filterStatus, "", ""
                    , 0, "", "", ""
                    , new CustomFilterDialog.LedgerFilterCallBack() {
                        @Override
                        public void onSubmitClick(String fromDate, String
                                toDate, String mobileNo, String transactionId, String childNumber, String accountNo, int topRecordValue,
                                                  int statusId, String status, int dateTypeId, String dateType, int typeId,
                                                  String type, int chooseCriteriaId, String chooseCriteria, String enterCriteria, int walletTypeId, String walletType) {
                            // Only these filter fields are kept. The mobile number, transaction id,
                            // date type, criteria and other callback values are ignored, so
                            // filterTransctionId stays empty.
                            filterFromDate = fromDate;
                            // Every value stored here is used by the next HitApi call and by the
                            // next time the dialog is opened.
                            filterToDate = toDate;
                            filterChildNumber = childNumber;
                            filterAccountNo = accountNo;
                            filterTopValue = topRecordValue;

                            filterStatusId = statusId;
                            filterStatus = status;

                            // Cleared so this request and later retries send isRecent false.
                            isRecent = false;
                            HitApi();
                        }

                    });
            // Returning true marks the filter item as handled, so the superclass never sees it.
            return true;


        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * These lifecycle overrides only call the superclass. No filter state is saved or restored
     * here, so on rotation the activity is rebuilt and onCreate resets the filters to today's
     * dates.
     */
    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
