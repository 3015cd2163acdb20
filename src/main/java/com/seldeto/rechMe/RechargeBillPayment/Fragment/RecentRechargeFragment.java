/*
 * Shows the most recent recharge transactions as a list inside a fragment and links to the full
 * history screen. onCreateView inflates the layout, binds the list, the empty-state text and the
 * "view more" link, and then calls HitApi once. HitApi checks connectivity, shows the loader and
 * asks UtilMethods for a recharge report with isRecent set, a top value of 10 and empty date and
 * filter fields. A RechargeReportResponse with rows gets a fresh adapter, and a response without
 * rows hides the list and shows the empty-state text. Without a network connection, a network
 * error dialog is raised and no request is sent.
 */
package com.seldeto.rechMe.RechargeBillPayment.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Activities.RechargeHistoryActivity;
import com.seldeto.rechMe.Api.Object.RechargeStatus;
import com.seldeto.rechMe.Api.Response.RechargeReportResponse;
import com.seldeto.rechMe.Fragments.Adapter.RechargeReportAdapter;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.ArrayList;

public class RecentRechargeFragment extends Fragment {

    private View view;
    private Activity activity;
    private RecyclerView recyclerView;
    private CustomLoader loader;
    AppCompatTextView noData;
    private AppCompatTextView viewMore;
    /**
     * The dates stay empty and are sent unchanged, because nothing in this fragment assigns them.
     */
    private String fromDate="",toDate="";
    private boolean isRecent=true;
    /**
     * Upper limit on the row count sent with each request.
     */
    private int filterTopValue=10;
    private String filterChildNumber="";
    private String filterAccountNo="";
    private String filterTransctionId="";

    /**
     * Replaced by the list from each successful response, so it can hold null when a response
     * carries no list.
     */
    private ArrayList<RechargeStatus> transactionsObjects = new ArrayList<>();
    public RecentRechargeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_recharge_history, container, false);
        activity=getActivity();
        // Full-screen translucent loader. The same instance is handed to the report call.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewMore=view.findViewById(R.id.viewMore);
        noData=view.findViewById(R.id.noData);
        // Fetches as soon as the views are bound, so each time the fragment's view is recreated a
        // new request is sent.
        HitApi();

        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecentRechargeFragment.this.getActivity(), RechargeHistoryActivity.class);
                // With SINGLE_TOP, if the history activity is already on top of the task, that
                // instance receives the intent and no second copy is stacked.
                intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        return view;
    }
    public void HitApi(){
        // Without a connection, no loader is shown and no request is made; only the error dialog
        // appears.
        if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
            loader.show();
            try {
                UtilMethods.INSTANCE.RechargeReport(getActivity(),"0",0,fromDate,toDate,filterTransctionId, filterAccountNo
                        ,filterChildNumber,
                        isRecent,
                        filterTopValue,"false",loader,new UtilMethods.ApiCallBackThreeMethod() {
                            @Override
                            public void onSucess(Object any) {
                                if (any != null) {
                                    if (any instanceof RechargeReportResponse) {
                                        RechargeReportResponse rechargeReportResponse = (RechargeReportResponse) any;
                                        // The field is reassigned rather than filled, so a null
                                        // list from the response reaches the null check below.
                                        transactionsObjects = rechargeReportResponse.getRechargeReport();
                                        if (transactionsObjects != null && transactionsObjects.size() > 0) {
                                            noData.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            // A new adapter is built on every success instead of
                                            // notifying an existing one.
                                            recyclerView.setAdapter(new RechargeReportAdapter( transactionsObjects, getActivity()));

                                        } else {
                                            recyclerView.setVisibility(View.GONE);
                                            noData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }


                            }

                            @Override
                            public void onError(String errorCode) {

                            }

                            @Override
                            public void onNetworkError(String networkError) {

                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while starting the request are only printed, and the user sees
                // no message.
                e.printStackTrace();
            }
        }else {
            UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
        }
    }


}
