/*
 * Shows the report menu. It parses the operator-type data cached by UtilMethods and lists the
 * first report group's options through DashboardOptionListAdapter, using the report row layout. A
 * tapped option's service id picks the report screen to open. When the cached data parses to null
 * and the network is available, it fetches the types and renders them from the result. On attach
 * the fragment registers itself as the host's refresh callback, and onRefresh reads the cache
 * again so the list follows later updates.
 */
package com.seldeto.rechMe.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldeto.rechMe.AEPS.Activity.AEPSReportActivity;
import com.seldeto.rechMe.Activities.DMRReport;
import com.seldeto.rechMe.Activities.FundOrderPendingActivity;
import com.seldeto.rechMe.Activities.FundRecReport;
import com.seldeto.rechMe.Activities.FundReqReport;
import com.seldeto.rechMe.Activities.LedgerReportActivity;
import com.seldeto.rechMe.Activities.PaymentRequestActivity;
import com.seldeto.rechMe.Activities.RechargeHistoryActivity;
import com.seldeto.rechMe.Activities.UserDayBookActivity;
import com.seldeto.rechMe.AppUser.Activity.AccountStatementReportActivity;
import com.seldeto.rechMe.CommissionSlab.ui.CommissionScreen;
import com.seldeto.rechMe.DTHSubscription.Activity.DthSubscriptionReportActivity;
import com.seldeto.rechMe.DashBoard.CustomAllTypeService;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.Fragments.Adapter.DashboardOptionListAdapter;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MoveToWallet.Activity.MoveToWalletReportActivity;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Reports.Activity.DisputeReportActivity;
import com.seldeto.rechMe.Reports.Activity.W2RHistoryActivity;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.AssignedOpType;
import com.seldeto.rechMe.Util.RefreshCallBack;
import com.seldeto.rechMe.Util.UtilMethods;

import java.util.ArrayList;

public class ReportFragment extends Fragment implements RefreshCallBack {

    RecyclerView reportRecyclerView;
    View view;
    DashboardOptionListAdapter mDashboardOptionListAdapter;
    /**
     * Raw JSON of the saved login, or "" when none is stored.
     */
    private String getLoginPref;
    SharedPreferences myPrefs;
    LoginResponse LoginPrefResponse;
    private boolean isRechargeViewEnable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned before getIds, which finds the RecyclerView through this field.
        view = inflater.inflate(R.layout.cell_report_fragment, container, false);

        UtilMethods.INSTANCE.setDashboardStatus(getActivity(), false);
        // Must run before setDashboardData, because the adapter is set on the RecyclerView that
        // getIds finds.
        getIds();
        // Gson returns null for a null or empty string, so an empty cache sends setDashboardData
        // down the fetch path.
        setDashboardData(new Gson().fromJson(UtilMethods.INSTANCE.GetOperatortypes(getActivity()), CustomAllTypeService.class));

        myPrefs = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
        getLoginPref = myPrefs.getString(ApplicationConstant.INSTANCE.LoginPref, "");
        // With the "" default, Gson gives null here, so this field is null when no login has been
        // saved.
        LoginPrefResponse = new Gson().fromJson(getLoginPref, LoginResponse.class);

        return view;
    }


    private void getIds() {
        reportRecyclerView = view.findViewById(R.id.reportRecyclerView);
        // Lays out the report options as a single vertical list.
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    // Shows the cached report options, or fetches them when none are cached
    private void setDashboardData(CustomAllTypeService customAllTypeService) {
        try {
            // Only the first report group is shown. A non-null object with a zero-size option list
            // falls through both branches and shows nothing.
            if (customAllTypeService != null && customAllTypeService.getReportList().get(0).getAssignedOpTypes().size() > 0) {
                // The upgrade callback is empty, so confirming the upgrade dialog does nothing
                // more from this screen.
                mDashboardOptionListAdapter = new DashboardOptionListAdapter(customAllTypeService.getReportList().get(0).getAssignedOpTypes(), getActivity(), new DashboardOptionListAdapter.ClickView() {
                    @Override
                    public void onClick(int serviceId, String name, int parentId, String service, ArrayList<AssignedOpType> subOpTypes) {
                        // Only the service id is used, and the name, parent id and sub-types are
                        // ignored.
                        openNewScreen(serviceId);
                    }

                    @Override
                    public void onPackageUpgradeClick() {


                    }
                }, R.layout.report_adapter);
                reportRecyclerView.setAdapter(mDashboardOptionListAdapter);
                reportRecyclerView.setNestedScrollingEnabled(true);
            } else if (customAllTypeService == null) {
                // When offline, nothing is fetched or shown, and the list keeps no adapter until a
                // refresh arrives.
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                    try {
                        // The fetched result goes through the same check again. Being a result, it
                        // starts no further fetch, even with no options.
                        UtilMethods.INSTANCE.GetOpTypes(getActivity(), null, new UtilMethods.ApiCallBackThreeMethod() {
                            @Override
                            public void onSucess(Object obj) {
                                // The success result must be a CustomAllTypeService for this cast
                                // to work.
                                setDashboardData((CustomAllTypeService) obj);
                            }

                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onNetworkError(String msg) {

                            }
                        },null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }
        } catch (Exception exe) {
            // Any failure while reading the lists is only printed, for example an empty report
            // list making get(0) throw, and the list keeps whatever adapter it had before.
            exe.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Registers this fragment as the host's refresh callback. The host must be a
        // DashboardLayout, or the cast throws ClassCastException.
        super.onAttach(context);
        ((DashboardLayout) context).mRefreshCallBack = this;
    }

    /**
     * Maps service ids 100 to 116 to report screens, and any other id opens nothing. With
     * FLAG_ACTIVITY_SINGLE_TOP, a screen already at the top of the task gets the intent instead of
     * a second copy being stacked.
     */
    private void openNewScreen(int serviceId) {
        if (serviceId == 100) {
            Intent intent = new Intent(getActivity(), PaymentRequestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
        if (serviceId == 101) {
            Intent intent = new Intent(getActivity(), RechargeHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 102) {
            Intent intent = new Intent(getActivity(), LedgerReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 103) {
            Intent intent = new Intent(getActivity(), FundReqReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 104) {
            Intent intent = new Intent(getActivity(), DisputeReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        if (serviceId == 105) {
            Intent intent = new Intent(getActivity(), DMRReport.class);
            // Ids 105 and 106 open the same DMRReport screen, and only 105 sets isDMT to true.
            intent.putExtra("isDMT",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // From 106 on the checks form one else-if chain. Ids 100 to 105 also pass through it but
        // match none of its cases, so each tap opens at most one screen.
        if (serviceId == 106) {
            Intent intent = new Intent(getActivity(), DMRReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId == 107){
            Intent intent = new Intent(getActivity(), AEPSReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId == 108){
            Intent intent = new Intent(getActivity(), DthSubscriptionReportActivity.class);
            // The subscription report gets an empty "from" and this id, 108, as "fromId".
            intent.putExtra("from","");
            intent.putExtra("fromId",serviceId);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId == 109){
            Intent intent = new Intent(getActivity(), MoveToWalletReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId == 110){
            Intent intent = new Intent(getActivity(), AccountStatementReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId == 111){
            Intent intent = new Intent(getActivity(), CommissionScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(serviceId == 112){
            Intent intent = new Intent(getActivity(), FundRecReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if(serviceId == 113){
            Intent intent = new Intent(getActivity(), FundOrderPendingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        } else if(serviceId == 114){
            Intent intent = new Intent(getActivity(), UserDayBookActivity.class);
            // Ids 114 and 115 share UserDayBookActivity and differ only by this Type extra.
            intent.putExtra("Type", "UserDayBook");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if(serviceId == 115){
            Intent intent = new Intent(getActivity(), UserDayBookActivity.class);
            intent.putExtra("Type", "UserDayBookDMT");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else if(serviceId == 116){
            Intent intent = new Intent(getActivity(), W2RHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

    }


    /**
     * The passed object only acts as a trigger when it is a CustomAllTypeService. The list is
     * rebuilt from the cache, not from the object itself.
     */
    @Override
    public void onRefresh(Object object) {
        if (object != null && object instanceof CustomAllTypeService) {
            setDashboardData(new Gson().fromJson(UtilMethods.INSTANCE.GetOperatortypes(getActivity()), CustomAllTypeService.class));
        }
    }
}
