/*
 * Shows refund log entries for a date range, with a search box that filters the loaded rows and a
 * filter dialog that refetches with new criteria. onCreate sets both dates to today, wires the
 * toolbar, search box, list and retry button, then calls HitApi. HitApi also runs from retry and
 * after the filter dialog is submitted. HitApi asks UtilMethods.RefundLog for rows using the
 * current filter fields, and an AppUserListResponse goes to dataParse, which refills the list
 * shared with the adapter. An empty result, a server error or a missing network all go through
 * hideShowParam, which clears the list and shows either the no-data view or the network error view
 * with a message.
 */
package com.seldeto.rechMe.Reports.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Object.RefundLog;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Reports.Adapter.DisputeReportAdapter;
import com.seldeto.rechMe.Util.CustomFilterDialogUtils.CustomFilterDialog;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DisputeReportActivity extends AppCompatActivity {


    private Toolbar toolbar;


    private View noDataLayout;
    private TextView errorMsgTv;
    private View networkErrorLayout;

    private EditText search_all;
    private RecyclerView recycler_view;
    private LinearLayoutManager mLayoutManager;
    private DisputeReportAdapter mAdapter;
    private CustomLoader loader;
    private CustomFilterDialog mCustomFilterDialog;
    /**
     * The adapter is built over this same instance. It is only cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged shows the new rows.
     */
    private List<RefundLog> transactionsObjects = new ArrayList<>();
    private String filterFromDate = "";
    private String filterToDate = "";
    private String filterMobileNo = "";
    /**
     * Row limit sent with each request; it starts at 50 and the filter dialog can change it.
     */
    private int filterTopValue = 50;
    private String filterDateType = "";
    /**
     * The ID fields start at 0 until the filter dialog is submitted.
     */
    private int filteDateTypeId;
    private String filterStatus = "";
    private int filterStatusId;
    private String filterChooseCriteria = "";
    private int filterChooseCriteriaId;
    private String filterEnterCriteria = "";
    private String filterWalletType = "";
    private int filterWalletTypeId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        mCustomFilterDialog = new CustomFilterDialog(DisputeReportActivity.this);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Both ends of the range start at today, formatted as day, short month name and four-digit
        // year. The US locale keeps the month names in English.
        filterFromDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        filterToDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Dispute Report");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        search_all = findViewById(R.id.search_all);
        findViewById(R.id.clearIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_all.setText("");
            }
        });
        search_all.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text to the adapter's filter on every change. mAdapter
                // is assigned later in onCreate, before the user can type.
                mAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        noDataLayout = findViewById(R.id.data_not_found_view);

        networkErrorLayout = findViewById(R.id.network_error_layout_view);
        errorMsgTv = findViewById(R.id.errorMsg);
        // Initial message names the start date. It is replaced by whatever hideShowParam later
        // receives.
        errorMsgTv.setText("Data not found for " + filterFromDate);
        recycler_view = findViewById(R.id.recycler_view);
        mAdapter = new DisputeReportAdapter(transactionsObjects, this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);
        // First fetch, using today's dates and the default filters.
        HitApi();

        // Retry reruns the fetch with whatever filter values are current.
        findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HitApi();
            }
        });
    }



    private void HitApi() {

            if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                loader.show();
                // Back presses and outside touches cannot dismiss the loader while the request
                // runs.
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                // The mobile number, status text and date type text are kept for the dialog, but
                // only the IDs, dates, criteria and top value are sent here.
                UtilMethods.INSTANCE.RefundLog(this, filterTopValue, filterChooseCriteriaId, filterChooseCriteria, filterStatusId, filterFromDate
                        , filterToDate, filteDateTypeId, filterEnterCriteria, loader, new UtilMethods.ApiCallBackThreeMethod() {
                            @Override
                            public void onSucess(Object any) {
                                // A response of any other type is ignored, and the screen keeps
                                // its previous state.
                                if (any instanceof AppUserListResponse) {
                                    dataParse((AppUserListResponse) any);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                hideShowParam(msg, false);
                            }

                            @Override
                            public void onNetworkError(String networkError) {
                                hideShowParam(networkError, true);

                            }
                        });


            } else {
                hideShowParam(getResources().getString(R.string.err_msg_network), true);
            }
    }

    public void dataParse(AppUserListResponse appUserListResponse) {
        // A null response, a null list and an empty list all take the else branch.
        if (appUserListResponse != null && appUserListResponse.getRefundLog() != null && appUserListResponse.getRefundLog().size() > 0) {
            // Clears first so rows from an earlier fetch are replaced, not appended.
            transactionsObjects.clear();
            transactionsObjects.addAll(appUserListResponse.getRefundLog());
            if (transactionsObjects.size() > 0) {
                recycler_view.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                if (filterFromDate.equalsIgnoreCase(filterToDate)) {
                    hideShowParam("No Record Found ! for \n " + filterFromDate, false);
                } else {
                    hideShowParam("No Record Found ! between \n " + filterFromDate + " to " + filterToDate, false);
                }


            }

        } else {
            // Picks the wording from the range: when from and to match, for example both today,
            // the message reads "for" one date; otherwise it reads "between" the two dates.
            if (filterFromDate.equalsIgnoreCase(filterToDate)) {
                hideShowParam("No Record Found ! for \n " + filterFromDate, false);
            } else {
                hideShowParam("No Record Found ! between \n " + filterFromDate + " to " + filterToDate, false);
            }
        }

    }

    /**
     * Clears the shown rows so a failed refetch does not leave stale entries. It then hides all
     * three views and makes exactly one message view visible.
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
        // The message goes into errorMsgTv whichever of the two views was made visible.
        errorMsgTv.setText(errorMsg);
    }

    /**
     * These lifecycle overrides only pass through to the superclass.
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

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the filter action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_filter:
                // Opens the dispute filter prefilled with the current values, passing empty
                // strings for fields this screen does not track.
                mCustomFilterDialog.openDisputeFilter("Dispute", filterFromDate, filterToDate, filterMobileNo, "", "", ""
                        , filterTopValue, filterStatus, filterDateType, "", filterChooseCriteriaId, filterChooseCriteria, filterEnterCriteria, "", new CustomFilterDialog.LedgerFilterCallBack() {
                            @Override
                            public void onSubmitClick(String fromDate, String toDate, String mobileNo, String transactionId, String childMobileNo, String accountNo, int topValue, int statusId, String status, int dateValueID, String dateListValue, int typeId, String type, int chooseSpinnerID, String chooseSpinnerValue, String enterCriteria, int walletTypeId, String walletTypeValue) {
                                // Stores the submitted values and then refetches, so the request
                                // uses them. The transaction, account, type and wallet type values
                                // from the dialog are ignored here.
                                filterFromDate = fromDate;
                                filterToDate = toDate;
                                filterMobileNo = mobileNo;
                                filterTopValue = topValue;
                                filterStatusId = statusId;
                                filterStatus = status;
                                filteDateTypeId =dateValueID ;
                                filterDateType = dateListValue;
                                filterChooseCriteriaId = chooseSpinnerID;
                                filterChooseCriteria = chooseSpinnerValue;
                                filterEnterCriteria = enterCriteria;

                                // Refetches only after every field is stored, so the request uses
                                // the new values together.
                                HitApi();
                            }
                        });
                return true;


        }
        // Items other than the filter action fall through to default handling.
        return super.onOptionsItemSelected(item);
    }


}
