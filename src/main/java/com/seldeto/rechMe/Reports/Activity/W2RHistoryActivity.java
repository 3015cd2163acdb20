/*
 * Shows a list of refund log entries loaded from a report call for a date range and a set of
 * filters, with a search box that narrows the rows already shown. onCreate sets today's date as
 * both ends of the range, wires up the views and adapter, then calls HitApi. HitApi passes the
 * current filter fields to UtilMethods.INSTANCE.WTRLogReport; a successful response goes to
 * dataParse, and failures go to hideShowParam, which shows either the no-data view or the
 * network-error view. Submitting the filter dialog overwrites the filter fields and calls HitApi
 * again, and the retry button reruns it with the current filters.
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

public class W2RHistoryActivity extends AppCompatActivity {
    private Toolbar toolbar;
    CustomLoader loader;
    RecyclerView recycler_view;
    LinearLayoutManager mLayoutManager;
    DisputeReportAdapter mAdapter;
    EditText search_all ;
    AppUserListResponse transactions;
    /**
     * The adapter is built with this list once in onCreate; later loads clear and refill this same
     * list in place and then notify the adapter, rather than assigning a new list to the field.
     */
    List<RefundLog> transactionsObjects=new ArrayList<>();
    private View noDataLayout, networkErrorLayout;
    private TextView errorMsgTv;
    private CustomFilterDialog mCustomFilterDialog;
    private String filterFromDate="";
    private String filterToDate="";
    /**
     * Passed only to the filter dialog, not to the report call.
     */
    private String filterMobileNo="";
    /**
     * Starts at 50 and changes only when the filter dialog is submitted; it goes to both the
     * report call and the dialog.
     */
    private int filterTopValue=50;
    private String filterDateType="";
    private String filterStatus="";
    private String filterChooseCriteria="";
    private String filterEnterCriteria="";
    /**
     * Reset to the user's mobile number each time the filter menu item is chosen; it is passed
     * only to the dialog.
     */
    private String filterChildMobileNo="";
    /**
     * These stay 0 until the first dialog submit, so the first load sends 0 for each id.
     */
    private int filterStatusId,filterChooseCriteriaId,filteDateTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        mCustomFilterDialog=new CustomFilterDialog(this);
        loader= new CustomLoader(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Locale.US keeps the month abbreviation in English whatever the device language is.
        // Setting both ends to this string makes the first load cover only today.
        String date= new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        filterFromDate=date;
        filterToDate=date;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("W2R History");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        search_all=findViewById(R.id.search_all);
        findViewById(R.id.clearIcon).setOnClickListener(v -> {
            search_all.setText("");
        });

        search_all.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // mAdapter is assigned further down in onCreate, so this relies on text changes
                // arriving only after setup. The clear icon sets the text to empty, which also
                // comes through here and passes "" to the filter.
                mAdapter.filter(charSequence.toString());
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        noDataLayout = findViewById(R.id.data_not_found_view);
        networkErrorLayout = findViewById(R.id.network_error_layout_view);
        errorMsgTv = findViewById(R.id.errorMsg);
        // Placeholder text shown before any load; hideShowParam replaces it.
        errorMsgTv.setText("Data not found for "+filterFromDate);
        recycler_view=findViewById(R.id.recycler_view);
        mAdapter = new DisputeReportAdapter(transactionsObjects,this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);
        // Runs after the adapter and all layouts are assigned, because both the response path and
        // the error path use them.
        HitApi();
        findViewById(R.id.retryBtn).setOnClickListener(view -> HitApi());

    }

    /**
     * Calls the report only when the device is online, sending the current filter fields in the
     * order WTRLogReport takes them.
     */
    private void HitApi() {
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            loader.show();
            // The loader cannot be dismissed by back or by an outside tap while the request is
            // running.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);

            UtilMethods.INSTANCE.WTRLogReport(this, filterTopValue,filterChooseCriteriaId,filterChooseCriteria,filterStatusId,filterFromDate,filterToDate,filteDateTypeId,filterEnterCriteria,loader,new UtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object object) {
                    // A success object of any other type is ignored, and the views keep their
                    // previous state.
                    if(object instanceof  AppUserListResponse)
                        dataParse((AppUserListResponse) object);
                }

                @Override
                public void onError(String msg) {
                    hideShowParam(msg, false);

                }

                @Override
                public void onNetworkError(String msg) {
                    hideShowParam(msg, true);

                }
            });
        }else{
            // When offline, no request is made and the network-error view is shown.
            hideShowParam(getResources().getString(R.string.err_msg_network), true);
        }
    }

    public void dataParse(AppUserListResponse transactions) {
        try {
            this.transactions=transactions;
            // A null response, a null log or an empty log all fall through to the no-record
            // message.
            if(this.transactions!=null&&this.transactions.getRefundLog()!=null&&this.transactions.getRefundLog().size()>0){
                transactionsObjects.clear();
                transactionsObjects.addAll(this.transactions.getRefundLog());
                if(transactionsObjects.size()>0){
                    recycler_view.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }else{
                    if(filterFromDate.equalsIgnoreCase(filterToDate)) {
                        hideShowParam("No Record Found ! for \n " + filterFromDate, false);
                    } else {
                        hideShowParam("No Record Found ! between \n "+filterFromDate +" to "+filterToDate, false);
                    }
                }
            }else{
                // Equal ends mean a single-day query, so the message names one date; otherwise it
                // names the range.
                if(filterFromDate.equalsIgnoreCase(filterToDate)) {
                    hideShowParam("No Record Found ! for \n " + filterFromDate, false);
                } else {
                    hideShowParam("No Record Found ! between \n "+filterFromDate +" to "+filterToDate, false);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing is shown to the user as the network error message.
            e.printStackTrace();
            hideShowParam(getResources().getString(R.string.err_msg_network), true);
        }
    }

    /**
     * Shared by every failure and empty result. It clears the rows first so that old data is not
     * left on screen, hides all three views, and then shows exactly one view, chosen by
     * networkErr.
     */
    private void hideShowParam(String msg, boolean networkErr){
        transactionsObjects.clear();
        mAdapter.notifyDataSetChanged();
        recycler_view.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        if (networkErr) {
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // The same message text is set whichever view is shown.
        errorMsgTv.setText(msg);
    }

    @Override
    public void onStart(){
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
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the filter item is handled here; every other item goes to the superclass.
        if (id == R.id.action_filter) {
            filterChildMobileNo=UtilMethods.INSTANCE.getUserMobile(this);
            // The dialog receives the current filter values, and literal empty strings for the
            // arguments this screen does not use.
            mCustomFilterDialog.openDisputeFilter("Dispute",filterFromDate, filterToDate,filterMobileNo,"",filterChildMobileNo,"",filterTopValue,filterStatus,filterDateType,"",filterChooseCriteriaId,filterChooseCriteria,filterEnterCriteria,"", new CustomFilterDialog.LedgerFilterCallBack() {
                @Override
                public void onSubmitClick(String fromDate, String toDate, String mobileNumber, String transactionId, String childMobileNo, String accountNo, int topValue, int statusId, String status, int dateTypeId, String dateType, int typeId, String type, int chooseCriteriaId, String chooseCriteria, String enterCriteria, int walletTypeId, String walletType) {
                    // Only the date range, mobile number, top value, status, date type and
                    // criteria are kept. The transaction id, account number, type and wallet
                    // arguments from the dialog are ignored.
                    filterFromDate=fromDate;
                    filterToDate=toDate;
                    filterMobileNo=mobileNumber;
                    filterTopValue=topValue;
                    filterStatusId = statusId;
                    filterStatus = status;
                    filteDateTypeId = dateTypeId;
                    filterDateType = dateType;
                    filterChooseCriteriaId=chooseCriteriaId;
                    filterChooseCriteria=chooseCriteria;
                    filterEnterCriteria=enterCriteria;
                    // Reloads at once with the new filters. Search text already typed is not
                    // applied again to the new rows.
                    HitApi();
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
