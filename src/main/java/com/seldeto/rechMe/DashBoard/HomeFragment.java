/*
 * Runs the dashboard home screen: wallet balances, today's day-book totals, sales target, the
 * virtual-account panel, a news marquee, a banner carousel, and tabs of service tiles chosen by
 * the user's role. Starting data is read from the host DashboardLayout's fields and, when that
 * read throws, from JSON cached by UtilMethods. onStart then refreshes news, banners and the
 * day-book and target figures through DashboardApi. A tile tap reaches openNewScreen, which opens
 * a report, recharge or transfer screen or goes through hitCallOnboarding, whose callback picks an
 * SDK handler by sDKType. Results of the launched SDK screens return to onActivityResult under the
 * INTENT_* request codes, and opID, sDKType and mSdkDetail set during onboarding are read again
 * there.
 */
package com.seldeto.rechMe.DashBoard;

import static android.app.Activity.RESULT_OK;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.paysprint.onboardinglib.activities.HostActivity;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.seldeto.rechMe.AEPS.Activity.AEPSMiniStatementRPActivity;
import com.seldeto.rechMe.AEPS.Activity.AEPSReportActivity;
import com.seldeto.rechMe.AEPS.Activity.AEPSStatusRPActivity;
import com.seldeto.rechMe.AEPS.Activity.MosambeeAEPSActivity;
import com.seldeto.rechMe.AEPS.FINGPAYAEPS.FPAEPSDashBoardActivity;
import com.seldeto.rechMe.AEPS.dto.BcResponse;
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.AEPS.dto.SdkDetail;
import com.seldeto.rechMe.AccountOpening.Activity.AccountOpenActivity;
import com.seldeto.rechMe.AccountOpening.Adapter.AccountOpListAdapter;
import com.seldeto.rechMe.Activities.AchievedTargetActivity;
import com.seldeto.rechMe.Activities.ContactUsActivity;
import com.seldeto.rechMe.Activities.CreateUserActivity;
import com.seldeto.rechMe.Activities.DMRReport;
import com.seldeto.rechMe.Activities.FundOrderPendingActivity;
import com.seldeto.rechMe.Activities.FundRecReport;
import com.seldeto.rechMe.Activities.FundReqReport;
import com.seldeto.rechMe.Activities.LedgerReportActivity;
import com.seldeto.rechMe.Activities.PaymentRequestActivity;
import com.seldeto.rechMe.Activities.RechargeHistoryActivity;
import com.seldeto.rechMe.Activities.ReferAndEranActivity;
import com.seldeto.rechMe.Activities.UserDayBookActivity;
import com.seldeto.rechMe.Api.Object.BalanceType;
import com.seldeto.rechMe.Api.Object.Banners;
import com.seldeto.rechMe.Api.Object.TargetAchieved;
import com.seldeto.rechMe.Api.Object.UserDaybookReport;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.BalanceResponse;
import com.seldeto.rechMe.Api.Response.OperatorListResponse;
import com.seldeto.rechMe.AppUser.API.dto.AppGetAMResponse;
import com.seldeto.rechMe.AppUser.Activity.AccountStatementReportActivity;
import com.seldeto.rechMe.AppUser.Activity.AppUserListActivity;
import com.seldeto.rechMe.AppUser.Activity.ChannelReportActivity;
import com.seldeto.rechMe.AppUser.Activity.FosUserListActivity;
import com.seldeto.rechMe.CommissionSlab.ui.CommissionScreen;
import com.seldeto.rechMe.DMR.UI.DMRLoginActivity;
import com.seldeto.rechMe.DMTWithPipe.Activity.DMRLoginPipe;
import com.seldeto.rechMe.DTHSubscription.Activity.DthSubscriptionReportActivity;
import com.seldeto.rechMe.DashBoard.Adapter.DashBoardViewPagerAdapter;
import com.seldeto.rechMe.Fragments.Adapter.DashboardOptionListAdapter;
import com.seldeto.rechMe.Fragments.Adapter.WalletBalanceAdapter;
import com.seldeto.rechMe.Fragments.CustomPagerAdapter;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankRequest;
import com.seldeto.rechMe.MiniATM.API.InitiateMiniBankResponse;
import com.seldeto.rechMe.MiniATM.API.UpdateMiniBankStatusRequest;
import com.seldeto.rechMe.MiniATM.FINGPAY.FPMAtmActivity;
import com.seldeto.rechMe.MiniATM.MAHAGRAM.MATMMahagramReceiptActivity;
import com.seldeto.rechMe.MiniATM.MOSAMBEE.MATM_MPOSActivity;
import com.seldeto.rechMe.MiniATM.MOSAMBEE.SlipActivityMicroAtmReport;
import com.seldeto.rechMe.MiniATM.PAYSPRINT.MATMPaySprintActivity;
import com.seldeto.rechMe.MoveToWallet.Activity.MoveToWallet;
import com.seldeto.rechMe.MoveToWallet.Activity.MoveToWalletReportActivity;
import com.seldeto.rechMe.PSA.UI.PanApplicationActivity;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeActivity;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeProviderActivity;
import com.seldeto.rechMe.Reports.Activity.DisputeReportActivity;
import com.seldeto.rechMe.Reports.Activity.W2RHistoryActivity;
import com.seldeto.rechMe.UPIPayment.Activity.UPISenderLoginActivity;
import com.seldeto.rechMe.UpgradePacakge.ui.UpgradePackage;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.AssignedOpType;
import com.seldeto.rechMe.Util.ChangePassUtils;
import com.seldeto.rechMe.Util.CustomAlertDialog;
import com.seldeto.rechMe.Util.GetLocation;
import com.seldeto.rechMe.Util.RefreshCallBack;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.addMoney.Activity.AddMoneyScreen;
import com.seldeto.rechMe.addMoney.Activity.QRCodeAddMoneyActivity;
import com.seldeto.rechMe.addMoney.modelClass.UserQRInfo;
import com.seldeto.rechMe.usefull.CustomLoader;
import com.seldeto.rechMe.usefull.Preferences;
import com.seldeto.rechMe.walletToWalletTransfer.Activity.WalletToWalletTransferActivity;
import com.seldeto.shoppinglib.Shopping.Activity.ShoppingDashboardActivity;
import com.seldeto.shoppinglib.Util.KeyContants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callback roles: the service-tile adapter calls onClick(id, name, parentId,
 * title, opTypes) and onPackageUpgradeClick, the host activity calls onRefresh after onAttach
 * registers the fragment, and the views wired in initViews call onClick(View).
 */
public class HomeFragment extends Fragment implements DashboardOptionListAdapter.ClickView,
        RefreshCallBack, View.OnClickListener {
    private View homeView;
    private CustomLoader loader;
    private CustomAlertDialog customAlertDialog;
    private Preferences pref;
    private LoginResponse loginResponse;
    private BalanceResponse mbalanceCheckResponse;
    private WalletBalanceAdapter walletBalanceAdapter;
    private WebView newsWeb;
    private LinearLayout dotsCount;
    private CustomPagerAdapter mCustomPagerAdapter;
    /**
     * Tile lists for the service tabs: setDashBoardData fills mRetailerCustomList for role "3" and
     * mReportCustomList for every other role, then shows one of them according to
     * isRechargeViewEnable. Each call assigns only the list for the current role, so the other one
     * keeps whatever it held before.
     */
    private List<CustomServiceTypeData> mRetailerCustomList = new ArrayList<>();
    private List<CustomServiceTypeData> mReportCustomList = new ArrayList<>();
    private CustomAllTypeService customAllTypeService;
    private ViewPager mBannerViewPager;
    // Runs the banner auto-scroll: one pending step at a time, removed when the view is destroyed.
    private final Handler bannerScrollHandler = new Handler();
    /**
     * One dot TextView per banner, rebuilt on each banner reply; the pager listener greys every
     * dot and colours the one at the current position, so the array length must equal mDotsCount.
     */
    public TextView[] mDotsText;
    private Integer mDotsCount;
    private RecyclerView balanceRecyclerView;
    private ArrayList<Banners> bannerList = new ArrayList<>();
    private ArrayList<BalanceType> mBalanceTypes = new ArrayList<>();
    /**
     * Feature flags read from the host in setHostFlagsAndPanels; setDashBoardData overwrites four
     * of them from the service response, and openNewScreen reads them when a tile is tapped, so
     * the values in use are those written by the last of these calls.
     */
    private boolean isOpImgDrawn, isPaymentGatway, isUPI, isDMTWithPipe, isReferral, isWalletToWallet;
    private TabLayout dashboardServicesTbl;
    private ViewPager2 dashboardServicesVp;
    /**
     * Business-correspondent credentials copied from the first BC entry by showBCDetail and passed
     * on as extras of the AEPS dashboard launch; they start empty and keep their last values until
     * the next such launch.
     */
    private String mobileno = "", secretKey = "", saltKey = "", cpid = "", emailId = "", userId = "", bcid = "";
    private AppGetAMResponse mAppGetAMResponse;
    /**
     * Request codes for startActivityForResult; onActivityResult compares the returned code with
     * these to pick a handler, so each value must differ from the others, including the two
     * declared further down. The Integer fields are unboxed when passed or compared with the int
     * request code.
     */
    private final Integer INTENT_AEPS_SELDETO = 101;
    private final Integer INTENT_MINI_ATM_RP = 102;
    private final Integer INTENT_UPGRADE_PACKAGE = 103;
    private final Integer INTENT_APES_MAHAGRAM = 104;
    private final Integer INTENT_MINI_ATM_MAHAGRAM = 105;
    private AppCompatTextView moveBalanceTv, addMoneyTv, walletToWalletTv;
    private ChangePassUtils mChangePassUtils;
    private View commissionSlabView, callBackReqView, fundRequestView, customerSupportView, packageUpgradeView, virtualAccountView;
    /**
     * isRechargeViewEnable is true only for role "3"; it selects the retailer tile list and opens
     * the recharge branch for parent ids 1 and 11 in openNewScreen. isVirtualAccount decides in
     * setHostFlagsAndPanels whether the virtual-account panel is filled or hidden.
     */
    private boolean isVirtualAccount, isRechargeViewEnable;
    private GetLocation mGetLocation;
    private TextView successAmountTv, failedAmountTv, pendingAmountTv, commissionAmountTv, todaySalesTv,
            salesTargetTv, remainTargetTv, tv_bankName, tv_ifsc, tv_virtualAcct;
    private String userRollId;
    /**
     * Both set to the same value in onStart, the current date formatted as "dd MMM yyyy" with the
     * US locale, so the day-book request covers just the current day.
     */
    private String fromDate, toDate;
    private View tragetView, summaryDashboard, quickLinksView, shareBtn, inviteReferralView, playStoreBtn;
    private SdkDetail mSdkDetail;
    private final Integer INTENT_MINI_ATM_PAYS_PRINT = 1001;
    private final Integer INTENT_AEPS_PAYS_PRINT = 1002;
    /**
     * sDKType comes from the onboarding response and opID is set by gettingOperatorID before the
     * onboarding call, 0 when no operator matches. Both are read later by the SDK handlers and by
     * the mini-bank request built in onActivityResult, so a later onboarding call replaces them
     * for any result still pending.
     */
    private int sDKType;
    private int opID;
    /**
     * Active operators whose type equals the tapped account-opening tile id, built by
     * bindAccountListOp and shown in a picker dialog.
     */
    private ArrayList<OperatorList> accountOpList;
    /**
     * Status text sent with the mini-bank status update; it is set to "2", "1" or "3" from the
     * external micro-ATM response code just before the initiate call and read inside the nested
     * callback.
     */
    private String aPIStatus = "";

    /**
     * Registers this fragment as the host's refresh callback so the host can push new balance or
     * service data into onRefresh. The cast needs a DashboardLayout host; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((DashboardLayout) context).mRefreshCallBack = this;
    }

    /**
     * Public no-argument constructor, which the Android fragment framework needs to recreate the
     * fragment after a configuration change or process restart.
     */
    public HomeFragment() {
    }

    /**
     * Inflates the layout and loads the login and balance data the rest of the fragment relies on;
     * loginResponse must be non-null before the role id is read, as most methods here call
     * loginResponse.getData().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.home_fragment, container, false);
        pref = new Preferences(getActivity());
        // The host's copy is read first; only when that read throws, for example when the host is
        // not a DashboardLayout, is the login JSON cached by UtilMethods parsed instead. A host
        // field that is merely null is kept as null.
        try {
            loginResponse = ((DashboardLayout) getActivity()).LoginPrefResponse;
        } catch (Exception e) {
            loginResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(getActivity()), LoginResponse.class);
        }
        // Same host-then-cache order for the balance; a null here is handled later by
        // showBalanceData, which looks at the cache again and then at the network.
        try {
            mbalanceCheckResponse = ((DashboardLayout) getActivity()).balanceCheckResponse;
        } catch (Exception e) {
            mbalanceCheckResponse = new Gson().fromJson(UtilMethods.INSTANCE.getBalanceCheck(getActivity()), BalanceResponse.class);
        }
        // Kept as a field because dataDayBookParse, HitDayReportApi and openNewScreen compare it
        // with role ids such as "2" and "3" on every call.
        userRollId = loginResponse.getData().getRoleID();
        customAlertDialog = new CustomAlertDialog(getActivity(), true);
        mChangePassUtils = new ChangePassUtils(getActivity());
        // Must run before the quick-links check below, because initViews is what assigns
        // quickLinksView.
        initViews();
        if (loginResponse.getData().getRoleID().equalsIgnoreCase("3")) {
            quickLinksView.setVisibility(View.VISIBLE);
        } else {
            quickLinksView.setVisibility(View.GONE);
        }
        freeMemory();
        return homeView;
    }


    /**
     * Runs each time the fragment becomes visible, so every return to the dashboard redraws all
     * panels from host or cached data and then starts fresh network requests. The host flags are
     * read before setDashBoardData so that the service response gets the last word on the flags
     * both of them set.
     */
    @Override
    public void onStart() {
        super.onStart();
        UtilMethods.INSTANCE.setDashboardStatus(getActivity(), true);
        fromDate = toDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        setHostFlagsAndPanels();
        try {
            // Service definitions come from the host when readable, otherwise from the cached
            // op-type JSON; a null result makes setDashBoardData request them over the network.
            customAllTypeService = ((DashboardLayout) getActivity()).customAllTypeService;
        } catch (Exception e) {
            customAllTypeService = new Gson().fromJson(UtilMethods.INSTANCE.getOPTypeResponse(getActivity()), CustomAllTypeService.class);
        }
        setDashBoardData(customAllTypeService);
        showBalanceData(mbalanceCheckResponse);
        // The cached day-book and target JSON are drawn first so the panels show the last known
        // figures at once; HitDayReportApi, started through DashboardApi below, redraws them when
        // its replies arrive.
        dataDayBookParse(new Gson().fromJson(UtilMethods.INSTANCE.getDayBookData(getActivity()), AppUserListResponse.class));
        // tragetView's visibility, set in initViews from loginResponse.isTargetShow(), is the only
        // switch for loading target data, here and in HitDayReportApi.
        if (tragetView.getVisibility() == View.VISIBLE)
            achieveTargetParse(new Gson().fromJson(UtilMethods.INSTANCE.getTotalTargetData(getActivity()), AppUserListResponse.class));
        DashboardApi(false);
    }

    /**
     * Copies seven feature flags from the host and updates the referral, wallet-to-wallet and
     * virtual-account panels from them. The empty catch keeps the previous field values when the
     * host cannot be read, so the panels then follow the last successful copy or the false
     * defaults.
     */
    private void setHostFlagsAndPanels() {
        try {
            isDMTWithPipe = ((DashboardLayout) getActivity()).isDMTWithPipe;
            isPaymentGatway = ((DashboardLayout) getActivity()).isPaymentGateway;
            isUPI = ((DashboardLayout) getActivity()).isUpi;
            isVirtualAccount = ((DashboardLayout) getActivity()).isVirtualAccount;
            isOpImgDrawn = ((DashboardLayout) getActivity()).isOpImgDrawn;
            isReferral = ((DashboardLayout) getActivity()).isReferral;
            isWalletToWallet = ((DashboardLayout) getActivity()).isWalletToWallet;
        } catch (Exception e) {
        }
        // The referral panel shows when either the stored preference or the host flag is true;
        // both must be false to hide it.
        if (UtilMethods.INSTANCE.getIsReferral(getActivity()) || isReferral) {
            inviteReferralView.setVisibility(View.VISIBLE);
        } else {
            inviteReferralView.setVisibility(View.GONE);
        }
        if (isWalletToWallet) {
            walletToWalletTv.setVisibility(View.VISIBLE);
        } else {
            walletToWalletTv.setVisibility(View.GONE);
        }
        // The cached virtual-account details are used when present. Otherwise they are fetched
        // and applied in the callback; the reply is cached for the next call.
        if (isVirtualAccount) {
            if (UtilMethods.INSTANCE.getAvDetailsData(getActivity()) == null) {
                UtilMethods.INSTANCE.getVADetail(getActivity(), new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        if (o != null) {
                            setVirtualAccountInfo((UserQRInfo) o);
                        }
                    }
                });
            } else {
                setVirtualAccountInfo(new Gson().fromJson(UtilMethods.INSTANCE.getAvDetailsData(getActivity()), UserQRInfo.class));
            }
        } else {
            virtualAccountView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds every view in the inflated layout and wires the clickable ones; the target-detail
     * link, share button and store button get their own listeners, the rest go to onClick(View).
     * Must run after homeView is inflated and loginResponse is set, since it reads isTargetShow().
     */
    private void initViews() {
        // The loader uses a translucent system theme and is shared by the balance, onboarding,
        // area-list, callback-request and mini-bank calls.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent);
        inviteReferralView = homeView.findViewById(R.id.inviteReferralView);
        playStoreBtn = homeView.findViewById(R.id.playStoreBtn);
        shareBtn = homeView.findViewById(R.id.shareBtn);
        summaryDashboard = homeView.findViewById(R.id.summaryDashboard);
        successAmountTv = homeView.findViewById(R.id.successAmount);
        failedAmountTv = homeView.findViewById(R.id.failedAmount);
        pendingAmountTv = homeView.findViewById(R.id.pendingAmount);
        commissionAmountTv = homeView.findViewById(R.id.commissionAmount);
        todaySalesTv = homeView.findViewById(R.id.todaySales);
        salesTargetTv = homeView.findViewById(R.id.salesTarget);
        remainTargetTv = homeView.findViewById(R.id.remainTarget);
        tragetView = homeView.findViewById(R.id.tragetView);
        // This visibility is read later by onStart and HitDayReportApi to decide whether target
        // data is loaded at all.
        if (loginResponse.isTargetShow()) {
            tragetView.setVisibility(View.VISIBLE);
        } else {
            tragetView.setVisibility(View.GONE);
        }
        virtualAccountView = homeView.findViewById(R.id.virtualAccountView);
        tv_bankName = homeView.findViewById(R.id.tv_bankName);
        tv_ifsc = homeView.findViewById(R.id.tv_ifsc);
        tv_virtualAcct = homeView.findViewById(R.id.tv_virtualAcct);
        // Hidden by default; setVirtualAccountInfo shows it once account details are available.
        virtualAccountView.setVisibility(View.GONE);
        dashboardServicesTbl = homeView.findViewById(R.id.tabLayout_dashboard_services);
        dashboardServicesVp = homeView.findViewById(R.id.vp_dashboard_services);
        quickLinksView = homeView.findViewById(R.id.quickLinksView);
        newsWeb = homeView.findViewById(R.id.newsWebView);
        dotsCount = homeView.findViewById(R.id.image_count);
        mBannerViewPager = homeView.findViewById(R.id.pager);
        balanceRecyclerView = homeView.findViewById(R.id.balanceRecyclerView);
        moveBalanceTv = homeView.findViewById(R.id.moveBalanceTv);
        addMoneyTv = homeView.findViewById(R.id.addMoneyTv);
        walletToWalletTv = homeView.findViewById(R.id.walletToWalletTv);
        fundRequestView = homeView.findViewById(R.id.fundRequestView);
        commissionSlabView = homeView.findViewById(R.id.commissionSlabView);
        callBackReqView = homeView.findViewById(R.id.callBackReqView);
        packageUpgradeView = homeView.findViewById(R.id.packageUpgradeView);
        customerSupportView = homeView.findViewById(R.id.customerSupportView);
        // JavaScript is enabled before any content is loaded; newsAPi and the NewsApi call it
        // makes both use this WebView.
        newsWeb.getSettings().setJavaScriptEnabled(true);
        callBackReqView.setOnClickListener(this);
        packageUpgradeView.setOnClickListener(this);
        fundRequestView.setOnClickListener(this);
        commissionSlabView.setOnClickListener(this);
        customerSupportView.setOnClickListener(this);
        moveBalanceTv.setOnClickListener(this);
        addMoneyTv.setOnClickListener(this);
        walletToWalletTv.setOnClickListener(this);
        // Hidden until setDashBoardData (add money) or setHostFlagsAndPanels (wallet to wallet) finds it enabled.
        addMoneyTv.setVisibility(View.GONE);
        walletToWalletTv.setVisibility(View.GONE);
        // Opens the achieved-target detail screen through its own listener rather than through
        // onClick(View).
        homeView.findViewById(R.id.viewDetailTarget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AchievedTargetActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        // Share opens the refer-and-earn screen with the single-top flag, so another tap while
        // that screen is on top does not stack a second copy.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReferAndEranActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        playStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's store listing through the store app's URI scheme first; when no
                // installed app handles that scheme, startActivity throws
                // ActivityNotFoundException and the same listing is opened as a web page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.seldeto.rechMe")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.seldeto.rechMe")));
                }
            }
        });
    }

    /**
     * Loads a local HTML marquee with the welcome text at once, then passes the WebView to
     * UtilMethods.NewsApi; its success callback loads the same welcome markup again.
     */
    private void newsAPi() {
        String Newsdata = "Welcome To " + getString(R.string.app_name);
        final String mimeType = "text/html";
        final String encoding = "utf-8";
        String text = "<html><body><MARQUEE>" + Newsdata + "</MARQUEE>"
                + "</body></html>";
        newsWeb.loadData(text, mimeType, encoding);
        UtilMethods.INSTANCE.NewsApi(getActivity(), false, newsWeb, new UtilMethods.ApiCallBack() {
            @Override
            public void onSucess(Object o) {
                newsWeb.loadData(text, mimeType, encoding);
            }
        });
    }

    /**
     * Fetches banners and, on a reply of type AppUserListResponse, stores the app logo URL,
     * replaces bannerList, builds a new pager adapter and one dot per banner, then starts the
     * auto-scroll when the device has enough memory. Exceptions thrown while issuing the request
     * are only printed.
     */
    private void bannerApi() {
        try {
            UtilMethods.INSTANCE.BannerApi(getActivity(), new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object o) {
                    if (o != null && o instanceof AppUserListResponse) {
                        AppUserListResponse appUserListResponse = (AppUserListResponse) o;
                        // The "" + prefix turns a null logo URL into the text "null" rather than
                        // passing null.
                        UtilMethods.INSTANCE.setAppLogoUrl(getActivity(), "" + appUserListResponse.getAppLogoUrl());
                        // An empty or missing banner list leaves the current pager, dots and
                        // auto-scroll untouched.
                        if (appUserListResponse != null && appUserListResponse.getBanners() != null && appUserListResponse.getBanners().size() > 0) {
                            // past data remove
                            bannerList.clear();
                            bannerList.addAll(appUserListResponse.getBanners());
                            if (bannerList != null && bannerList.size() > 0) {
                                mCustomPagerAdapter = new CustomPagerAdapter(
                                        bannerList, getActivity(), 1);
                                mBannerViewPager.setAdapter(mCustomPagerAdapter);
                                // With the offscreen limit equal to the banner count every banner
                                // page stays created, so swiping or auto-scrolling does not
                                // rebuild pages.
                                mBannerViewPager.setOffscreenPageLimit(bannerList.size());
                                mDotsCount = mBannerViewPager.getAdapter().getCount();
                                mDotsText = new TextView[mDotsCount];
                                // Old dots are removed first so a repeated banner reply does not
                                // add a second row of dots.
                                dotsCount.removeAllViews();
                                for (int i = 0; i < mDotsCount; i++) {
                                    mDotsText[i] = new TextView(getActivity());
                                    mDotsText[i].setText(".");
                                    mDotsText[i].setTextSize(50);
                                    mDotsText[i].setTypeface(null, Typeface.BOLD);
                                    mDotsText[i].setTextColor(getResources().getColor(R.color.grey));
                                    dotsCount.addView(mDotsText[i]);
                                }
                                mBannerViewPager
                                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            // During a swipe ViewPager reports the leftmost
                                            // visible page as position, so the highlighted dot
                                            // follows that page until the swipe settles.
                                            // setOnPageChangeListener keeps a single listener, so
                                            // each banner reply replaces the previous one.
                                            public void onPageScrolled(int position,
                                                                       float positionOffset, int positionOffsetPixels) {
                                                for (int i = 0; i < mDotsCount; i++) {
                                                    mDotsText[i].setTextColor(getResources()
                                                            .getColor(R.color.grey));
                                                }
                                                mDotsText[position].setTextColor(getResources()
                                                        .getColor(R.color.colorPrimary));
                                            }

                                            public void onPageSelected(int position) {


                                            }

                                            public void onPageScrollStateChanged(int state) {

                                            }

                                        });
                                // Auto-scroll starts only when the memory figure from
                                // getMemorySize is above 2; see slideAnimate.
                                slideAnimate(getMemorySize());

                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads total device RAM in bytes from ActivityManager.MemoryInfo.totalMem and turns it into a
     * short number string for slideAnimate.
     */
    public String getMemorySize() {
        String memorySize = "";
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;
        // Picks the largest unit whose value exceeds 1 and returns only the number, with up to two
        // decimals after a point in every locale, as slideAnimate parses it. For example,
        // 3,221,225,472 bytes gives a GB value of 3.0 and returns "3".
        double mb = (totalMemory / (1024 * 1024 + 0.0));
        double gb = (totalMemory / (1024 * 1024 * 1024 + 0.0));
        double tb = (totalMemory / (1024L * 1024 * 1024 * 1024 + 0.0));
        double kb = (totalMemory / (1024 + 0.0));
        // Example: 1,610,612,736 bytes gives tb below 1 and gb of 1.5, so "1.5" is returned and
        // slideAnimate, which needs more than 2, does not start the auto-scroll.
        if (tb > 1)
            memorySize = df.format(tb);
        else if (gb > 1)
            memorySize = df.format(gb);
        else if (mb > 1)
            memorySize = df.format(mb);
        else if (kb > 1)
            memorySize = df.format(mb);
        else
            memorySize = df.format(totalMemory);
        return memorySize;
    }

    /**
     * Float.compare(x, 2) > 0 holds only for values strictly above 2: "3" starts the loop, while
     * "2" and "1.5" do not. A string that is not a plain number makes parseFloat throw
     * NumberFormatException.
     */
    private void slideAnimate(String memory) {
        if (Float.compare(Float.parseFloat(memory), 2) > 0) {
            postDelayedScrollNext();
        }
    }

    private void postDelayedScrollNext() {
        // A later banner reply replaces the pending step, so only one loop ever runs.
        bannerScrollHandler.removeCallbacksAndMessages(null);
        bannerScrollHandler.postDelayed(new Runnable() {
            public void run() {
                // Advances one page every 2000 ms and wraps from the last banner back to the
                // first. The loop stops when the pager has no adapter or the view is destroyed.
                if (mBannerViewPager.getAdapter() != null) {
                    // With three banners the items go 0, 1, 2; at item 2, which equals the count
                    // minus 1, the next step sets item 0 and the cycle repeats.
                    if (mBannerViewPager.getCurrentItem() == mBannerViewPager.getAdapter().getCount() - 1) {
                        mBannerViewPager.setCurrentItem(0);
                        postDelayedScrollNext();
                    } else {
                        mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
                        postDelayedScrollNext();
                    }
                }
            }
        }, 2000);
    }

    /**
     * Shows the virtual-account panel with bank name, IFSC and account number, writing "NA" for
     * each missing field; a null userQRInfo hides the panel instead.
     */
    private void setVirtualAccountInfo(UserQRInfo userQRInfo) {
        if (userQRInfo != null) {
            virtualAccountView.setVisibility(View.VISIBLE);
            String bankName = userQRInfo.getBankName();
            String ifsc = userQRInfo.getIfsc();
            String virtualAccount = userQRInfo.getVirtualAccount();
            tv_bankName.setText(bankName == null ? "NA" : bankName);
            tv_ifsc.setText(ifsc == null ? "NA" : ifsc);
            tv_virtualAcct.setText(virtualAccount == null ? "NA" : virtualAccount);
        } else {
            virtualAccountView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the service tabs from a CustomAllTypeService: updates the flags and wallet buttons,
     * picks the tile list for the user's role, and attaches a ViewPager2 adapter with one tab per
     * list entry. When the data is null, or neither list qualifies, it calls getActiveService,
     * whose reply calls this method again with the fetched data.
     */
    private void setDashBoardData(final CustomAllTypeService customAllTypeService) {

        if (customAllTypeService != null) {
            // These values from the service response overwrite the flags copied from the host in
            // setHostFlagsAndPanels.
            this.isPaymentGatway = customAllTypeService.isPaymentGateway();
            this.isUPI = customAllTypeService.isUpi();
            this.isDMTWithPipe = customAllTypeService.isDMTWithPipe();
            this.isVirtualAccount = customAllTypeService.isVirtualAccount();
            // Add Money shows or hides strictly by the service response; onClick(View) sends it to
            // openNewScreen with id 37.
            if (customAllTypeService.isAddMoney()) {
                addMoneyTv.setVisibility(View.VISIBLE);
            } else {
                addMoneyTv.setVisibility(View.GONE);
            }
            // Move-to-wallet visibility comes from an app-wide constant, not from the service
            // response.
            if (ApplicationConstant.INSTANCE.isMoveToWalletEnable) {
                moveBalanceTv.setVisibility(View.VISIBLE);
            } else {
                moveBalanceTv.setVisibility(View.GONE);
            }
            // Role "8" gets the FOS list, "3" the retailer list with recharge enabled, "2" the
            // report list and every other role the other list; only role "3" sets
            // isRechargeViewEnable to true.
            if (loginResponse.getData().getRoleID().equalsIgnoreCase("8")) {
                isRechargeViewEnable = false;
                mReportCustomList = customAllTypeService.getFosList();
            } else if (loginResponse.getData().getRoleID().equalsIgnoreCase("3")) {
                isRechargeViewEnable = true;
                mRetailerCustomList = customAllTypeService.getRetailerList();
            } else if (loginResponse.getData().getRoleID().equalsIgnoreCase("2")) {
                isRechargeViewEnable = false;
                mReportCustomList = customAllTypeService.getReportList();
            } else {
                isRechargeViewEnable = false;
                mReportCustomList = customAllTypeService.getOtherList();
            }
            // This test passes when the retailer list has entries or the report list is non-null,
            // and falls to getActiveService only when the retailer list is null or empty and the
            // report list is null. mReportCustomList starts as an empty ArrayList, which counts as
            // non-null.
            if ((mRetailerCustomList != null && mRetailerCustomList.size() > 0)
                    || mReportCustomList != null) {
                List<CustomServiceTypeData> serviceTypeList;
                if (isRechargeViewEnable) {
                    serviceTypeList = mRetailerCustomList;
                } else {
                    serviceTypeList = mReportCustomList;
                }
                // A new adapter is set on every call, so each refresh rebuilds all tab pages; this
                // fragment is passed in as the tile click listener.
                dashboardServicesVp.setAdapter(new DashBoardViewPagerAdapter(getActivity(), serviceTypeList, this));
                // The mediator names each tab after its entry's parent service title, with "" +
                // turning a null title into "null", and attach() binds tabs to pages. Each call
                // creates and attaches a new mediator for the same TabLayout and ViewPager2.
                new TabLayoutMediator(dashboardServicesTbl, dashboardServicesVp, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText("" + serviceTypeList.get(position).getParentServiceTitle());
                    }
                }).attach();
            } else {
                getActiveService();
            }
        } else {
            getActiveService();
        }
    }

    /**
     * Turns a balance response into wallet cards. With data present it asks
     * UtilMethods.getBalanceDashBoardData for the cards, passing the account-statement flag from
     * login, and lays out three or more cards as a horizontal list and fewer as a grid with one
     * column per card, for example two cards in two columns. Without data it tries the cached
     * balance, and only when the cache also lacks data does it call BalanceCheckDashBoard, whose
     * reply comes back into this method.
     */
    private void showBalanceData(BalanceResponse balanceResponse) {
        mBalanceTypes.clear();
        if (balanceResponse != null && balanceResponse.getData() != null) {
            mBalanceTypes = UtilMethods.INSTANCE.getBalanceDashBoardData(balanceResponse, loginResponse.isAccountStatement());
            // The move button is enabled whenever a response with data arrives, even when it
            // yields no cards.
            moveBalanceTv.setEnabled(true);
            if (mBalanceTypes != null && mBalanceTypes.size() > 0) {
                walletBalanceAdapter = new WalletBalanceAdapter(getActivity(), mBalanceTypes);
                balanceRecyclerView.setLayoutManager(mBalanceTypes.size() >= 3 ? new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) : new GridLayoutManager(getActivity(), mBalanceTypes.size()));
                balanceRecyclerView.setAdapter(walletBalanceAdapter);
            }
        } else {

            BalanceResponse cachedBalance = new Gson().fromJson(UtilMethods.INSTANCE.getBalanceCheck(getActivity()), BalanceResponse.class);
            // The cached response is passed back in only when it has data, so this branch recurses
            // at most once and then takes the data path.
            if (cachedBalance != null && cachedBalance.getData() != null) {
                showBalanceData(cachedBalance);
            } else {
                UtilMethods.INSTANCE.BalanceCheckDashBoard(getActivity(), loader, customAlertDialog, mChangePassUtils, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        showBalanceData((BalanceResponse) o);
                    }
                });
            }
        }
    }

    /**
     * Requests the service op types without a loader and hands any non-null reply to
     * setDashBoardData. onError and onNetworkError do nothing, so the tab area keeps its previous
     * content.
     */
    private void getActiveService() {
        UtilMethods.INSTANCE.GetOpTypes(getActivity(), null, new UtilMethods.ApiCallBackThreeMethod() {
            @Override
            public void onSucess(Object o) {
                if (o != null) {
                    setDashBoardData((CustomAllTypeService) o);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onNetworkError(String msg) {

            }
        }, null);
    }

    @Override
    public void onClick(int id, String name, int parentId, String serviceTittle, ArrayList<AssignedOpType> assignedOpTypes) {
        // When the tile has assigned operator types, the one the user picks in the dialog replaces
        // the tile's own id and name.
        if (assignedOpTypes != null && assignedOpTypes.size() > 0) {
            customAlertDialog.serviceListDialog(parentId, serviceTittle, assignedOpTypes, new CustomAlertDialog.DialogServiceListCallBack() {
                @Override
                public void onIconClick(int opTypeId) {
                    String opName = name;
                    // With no break, the last assigned op type with a matching service id supplies
                    // the name; if none matches, the tile's own name is kept.
                    for (AssignedOpType op : assignedOpTypes) if (op.getServiceID() == opTypeId) opName = op.getName();
                    openNewScreen(opTypeId, parentId, opName);
                }
            });
        } else {
            openNewScreen(id, parentId, name);
        }
    }

    /**
     * Opens the package upgrade screen for a result, passing the user id, a label made of the name
     * plus the role name in brackets, and the mobile number. A RESULT_OK reply is handled in
     * onActivityResult by reloading the active services through getActiveService.
     */
    @Override
    public void onPackageUpgradeClick() {
        startActivityForResult(new Intent(getActivity(), UpgradePackage.class).putExtra("UID", "" + loginResponse.getData().getUserID())
                .putExtra("BENE_NAME", loginResponse.getData().getName() + " (" + loginResponse.getData().getRoleName() + ")")
                .putExtra("BENE_MOBILE", "" + loginResponse.getData().getMobileNo())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
    }

    /**
     * Routes a tile to its screen by service id, using parent id for the recharge group and
     * account opening. Most operator-based services first pass UtilMethods.CheckActiveOperator for
     * the user's role and show the NotAuthorized message when it fails. An id that matches no
     * branch does nothing.
     */
    private void openNewScreen(final int id, final int parentId, final String name) {
        Intent intent;
        // Branch order matters: id 1 is checked before parent IDs 1 and 11, and parent 47 is
        // checked only after every id up to 62.
        if (id == 1) {
            // Id 1 opens the recharge screen labelled "Prepaid" with clear-top and clear-task
            // flags, unlike the single-top flag most other tiles use.
            startActivity(new Intent(getActivity(), RechargeActivity.class).putExtra("from", "Prepaid")
                    .putExtra("fromId", id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if ((parentId == 1 || parentId == 11) && isRechargeViewEnable) {
            // Only the retailer list has recharge groups; the FOS tiles also carry parent 1.
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                // The provider screen gets the tile name as "from" and the id as "fromId", so its
                // label follows the tapped tile.
                intent = new Intent(getActivity(), RechargeProviderActivity.class);
                intent.putExtra("from", name);
                intent.putExtra("fromId", id);
                startActivity(intent);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 13) {
            // Ids 13, 22, 24, 28, 29 and 44, and 14 when pipe mode is off, go through
            // hitCallOnboarding after the same role check. Its success callback acts further only
            // for 14, 22, 24 and 44; for 13, 28 and 29 only the SDK type 7 onboarding path does
            // anything.
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                hitCallOnboarding(id, name);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 14) {
            // Pipe mode reads the cached transfer operator list: several operators open a picker
            // whose choice supplies OpType and OID, a single operator is used directly, and an
            // empty or missing list still opens the login screen with OpType and OID of 0.
            if (isDMTWithPipe) {
                ArrayList<OperatorList> dmtOperatorList = UtilMethods.INSTANCE.getDMTOperatorList(getActivity());
                if (dmtOperatorList != null && dmtOperatorList.size() > 0) {
                    if (dmtOperatorList.size() > 1) {
                        customAlertDialog.dmtListDialog("Select DMT", dmtOperatorList, operatorList -> {
                            Intent dmtIntent = new Intent(getActivity(), DMRLoginPipe.class);
                            dmtIntent.putExtra("OpType", operatorList.getOpType());
                            dmtIntent.putExtra("OID", operatorList.getOid());
                            dmtIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(dmtIntent);
                        });
                    } else {
                        intent = new Intent(getActivity(), DMRLoginPipe.class);
                        intent.putExtra("OpType", dmtOperatorList.get(0).getOpType());
                        intent.putExtra("OID", dmtOperatorList.get(0).getOid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(getActivity(), DMRLoginPipe.class);
                    intent.putExtra("OpType", 0);
                    intent.putExtra("OID", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } else {
                if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                    hitCallOnboarding(id, name);
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
                }
            }
        } else if (id == 18) {
            // Id 18 hands a fixed train-search web address to whatever app handles ACTION_VIEW; no
            // role check is made.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.irctc.co.in/nget/train-search")));
        } else if (id == 19) {
            // no action for this service
        } else if (id == 20) {
            // Id 20 opens the provider screen with the fixed label "PES" instead of the tile name,
            // and without the role check.
            intent = new Intent(getActivity(), RechargeProviderActivity.class);
            intent.putExtra("from", "PES");
            intent.putExtra("fromId", id);
            startActivity(intent);
        } else if (id == 22) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                hitCallOnboarding(id, name);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 44) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                hitCallOnboarding(id, name);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 45) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                try {
                    // Starts the shopping library's dashboard with the session, device and app
                    // details it takes as extras. Integer.parseInt on the login type id throws
                    // NumberFormatException for non-numeric text; that and any other failure are
                    // caught, so the screen does not open and only a stack trace is printed.
                    startActivity(new Intent(getActivity(), ShoppingDashboardActivity.class)
                            .putExtra(KeyContants.APP_ID, ApplicationConstant.INSTANCE.APP_ID)
                            .putExtra(KeyContants.IMEI, UtilMethods.INSTANCE.getIMEI(getActivity()))
                            .putExtra(KeyContants.LOGIN_TYPE_ID, Integer.parseInt(loginResponse.getData().getLoginTypeID()))
                            .putExtra(KeyContants.WID, loginResponse.getData().getWid())
                            .putExtra(KeyContants.APPLICATION_PACKAGE, "com.seldeto.rechMe")
                            .putExtra(KeyContants.REG_KEY, "")
                            .putExtra(KeyContants.SERIAL_NO, UtilMethods.INSTANCE.getSerialNo(getActivity()))
                            .putExtra(KeyContants.SESSION, loginResponse.getData().getSession())
                            .putExtra(KeyContants.SESSION_ID, loginResponse.getData().getSessionID())
                            .putExtra(KeyContants.USER_ID, loginResponse.getData().getUserID())
                            .putExtra(KeyContants.MOBILE_NUM, loginResponse.getData().getMobileNo())
                            .putExtra(KeyContants.VERSION_NAME, "1.6")
                            .putExtra(KeyContants.LOGO, R.drawable.rnd_logo_new)
                            .putExtra(KeyContants.BASE_URL, ApplicationConstant.INSTANCE.baseUrl)
                    );
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 24) { // PAN
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                hitCallOnboarding(id, name);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 28) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                hitCallOnboarding(id, name);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 29) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                hitCallOnboarding(id, name);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 35) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                // Ids 35 and 36 both open the provider screen, with the fixed labels "HD BOX" and
                // "SD BOX" in place of the tile name.
                intent = new Intent(getActivity(), RechargeProviderActivity.class);
                intent.putExtra("from", "HD BOX");
                intent.putExtra("fromId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 36) {
            if (UtilMethods.INSTANCE.CheckActiveOperator(getActivity(), userRollId)) {
                intent = new Intent(getActivity(), RechargeProviderActivity.class);
                intent.putExtra("from", "SD BOX");
                intent.putExtra("fromId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 37) {
            // Id 37 is also the target of the Add Money button; the payment-gateway and UPI flags
            // passed here are whichever values setDashBoardData or setHostFlagsAndPanels wrote
            // last.
            intent = new Intent(getActivity(), AddMoneyScreen.class);
            intent.putExtra("isPayment", isPaymentGatway);
            intent.putExtra("isUPI", isUPI);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (id == 50) {
            intent = new Intent(getActivity(), QRCodeAddMoneyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (id == 62) {
            // The balance response loaded in onCreateView is sent as the "BalanceData" extra; it
            // is null when neither the host nor the cache had one.
            startActivity(new Intent(getActivity(), UPISenderLoginActivity.class).putExtra("BalanceData", mbalanceCheckResponse).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (parentId == 47) {
            // Account-opening tiles are refused for role "2". With isOpImgDrawn set, the user
            // picks from cached operators of this service id; otherwise the account opening screen
            // receives the service id and name.
            if (!userRollId.equalsIgnoreCase("2")) {
                if (isOpImgDrawn) {
                    bindAccountListOp(id);
                } else {
                    startActivity(new Intent(getActivity(), AccountOpenActivity.class).putExtra("SERVICE_ID", id)
                            .putExtra("SERVICE_NAME", name).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.NotAuthorized));
            }
        } else if (id == 100) {
            // Ids from 100 upward open report and user-management screens; some start through
            // getActivity().startActivity, which for a plain start without a result behaves like
            // the fragment's own startActivity.
            Intent intent1 = new Intent(getActivity(), PaymentRequestActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent1);
        } else if (id == 101) {
            Intent intent1 = new Intent(getActivity(), RechargeHistoryActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 102) {
            Intent intent1 = new Intent(getActivity(), LedgerReportActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 103) {
            Intent intent1 = new Intent(getActivity(), FundReqReport.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 104) {
            Intent intent1 = new Intent(getActivity(), DisputeReportActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 105) {
            Intent intent1 = new Intent(getActivity(), DMRReport.class);
            // Ids 105 and 106 share DMRReport; only 105 sets "isDMT" to true.
            intent1.putExtra("isDMT", true);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 106) {
            Intent intent1 = new Intent(getActivity(), DMRReport.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 107) {
            Intent intent1 = new Intent(getActivity(), AEPSReportActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 108) {
            Intent intent1 = new Intent(getActivity(), DthSubscriptionReportActivity.class);
            intent1.putExtra("from", "");
            intent1.putExtra("fromId", id);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 109) {
            Intent intent1 = new Intent(getActivity(), MoveToWalletReportActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 110) {
            Intent intent1 = new Intent(getActivity(), AccountStatementReportActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 111) {
            Intent intent1 = new Intent(getActivity(), CommissionScreen.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 112) {
            Intent intent1 = new Intent(getActivity(), FundRecReport.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 113) {
            Intent intent1 = new Intent(getActivity(), FundOrderPendingActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent1);
        } else if (id == 114) {
            Intent intent1 = new Intent(getActivity(), UserDayBookActivity.class);
            // Ids 114 and 115 share the day-book screen and differ only in the "Type" extra.
            intent1.putExtra("Type", "UserDayBook");
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 115) {
            Intent intent1 = new Intent(getActivity(), UserDayBookActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("Type", "UserDayBookDMT");
            startActivity(intent1);
        } else if (id == 116) {
            Intent intent1 = new Intent(getActivity(), W2RHistoryActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 121) {
            Intent intent1 = new Intent(getActivity(), CreateUserActivity.class);
            // Ids 121 and 122 share the create-user screen; the "KeyFor" extra selects a user or
            // an FOS account.
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("KeyFor", "User");
            getActivity().startActivity(intent1);
        } else if (id == 122) {
            Intent intent1 = new Intent(getActivity(), CreateUserActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("KeyFor", "FOS");
            getActivity().startActivity(intent1);
        } else if (id == 123) {
            Intent intent1 = new Intent(getActivity(), AppUserListActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent1);
        } else if (id == 125) {
            // Id 125 shows the FOS channel list in a dialog that receives the shared loader and
            // the login data.
            customAlertDialog.channelFosListDialog(getActivity(), loader, loginResponse);
        } else if (id == 126) {
            Intent intent1 = new Intent(getActivity(), ChannelReportActivity.class);
            intent1.putExtra("UTypeId", "1");
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (id == 127) {
            // Area-master users get an area picker: the host's area list is used when readable,
            // else the cached JSON, and only when the list is empty is it fetched, which needs a
            // network connection. Other users go straight to the channel report with UTypeId "2",
            // where id 126 uses "1".
            if (loginResponse.isAreaMaster()) {
                try {
                    mAppGetAMResponse = ((DashboardLayout) getActivity()).mAppGetAMResponse;
                } catch (Exception e) {
                    mAppGetAMResponse = new Gson().fromJson(UtilMethods.INSTANCE.getAreaListPref(getActivity()), AppGetAMResponse.class);
                }
                if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null && mAppGetAMResponse.getAreaMaster().size() > 0) {
                    customAlertDialog.channelAreaListDialog(getActivity(), mAppGetAMResponse.getAreaMaster());
                } else {
                    if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                        loader.show();
                        // The loader shown just before is passed to GetArealist; an empty reply
                        // shows an error instead of the dialog.
                        UtilMethods.INSTANCE.GetArealist(getActivity(), loader, loginResponse, new UtilMethods.ApiCallBack() {
                            @Override
                            public void onSucess(Object o) {
                                mAppGetAMResponse = (AppGetAMResponse) o;
                                if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null && mAppGetAMResponse.getAreaMaster().size() > 0) {
                                    customAlertDialog.channelAreaListDialog(getActivity(), mAppGetAMResponse.getAreaMaster());
                                } else {
                                    UtilMethods.INSTANCE.Error(getActivity(), "Area List not found!!");
                                }
                            }
                        });
                    } else {
                        UtilMethods.INSTANCE.NetworkError(getActivity());
                    }
                }
            } else {
                Intent intent1 = new Intent(getActivity(), ChannelReportActivity.class);
                intent1.putExtra("UTypeId", "2");
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }
        } else if (id == 128) {
            Intent intent1 = new Intent(getActivity(), FosUserListActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent1);
        }
    }

    /**
     * Filters the cached operator list to active operators whose op type equals the tapped service
     * id and shows them in a dialog. Tapping an entry opens its URL with ACTION_VIEW, and an
     * ActivityNotFoundException is ignored. Nothing is shown when the cache cannot be parsed into
     * a response or when its operators include no active one of that type.
     */
    private void bindAccountListOp(int checkID) {
        OperatorListResponse operatorListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getOperatorList(getActivity()), OperatorListResponse.class);
        if (operatorListResponse != null) {
            if (operatorListResponse.getOperators() != null && operatorListResponse.getOperators().size() > 0) {
                accountOpList = new ArrayList<>();
                for (OperatorList op : operatorListResponse.getOperators()) {
                    if (op.getOpType() == checkID && op.isActive()) {
                        accountOpList.add(op);
                    }
                }
            }
            if (accountOpList != null && accountOpList.size() > 0)
                customAlertDialog.accountOpListDialog(accountOpList, new AccountOpListAdapter.AccountListCallBack() {
                    @Override
                    public void onIconClick(int position, String Url) {
                        try {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });
        }
    }

    /**
     * Starts the onboarding call for a service id: it checks the network, looks up opID, shows the
     * loader and passes opID, the service id and the fragment manager to
     * UtilMethods.CallOnBoarding. onSucess routes to the service screen, onOnBoarding starts SDK
     * onboarding for type 7, and onError does nothing here.
     */
    private void hitCallOnboarding(int ID, String name) {
        if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
            // opID must be set before the call, since it is sent as the operator id and later read
            // by the SDK handlers and the mini-bank request.
            gettingOperatorID(ID);
            loader.show();
            try {

                UtilMethods.INSTANCE.CallOnBoarding(getActivity(), false, "" + opID, ID, "", "0", "", 0, false, getActivity().getSupportFragmentManager(), null, null,
                        null, loader, new UtilMethods.ApiCallBackOnBoardingMethod() {
                            @Override
                            public void onSucess(Object o) {
                                if (o != null && o instanceof OnboardingResponse) {
                                    OnboardingResponse response = (OnboardingResponse) o;
                                    // sDKType is stored before routing because
                                    // handleMiniAtmResponse reads the field rather than the
                                    // response.
                                    sDKType = response.getSdkType();
                                    if (ID == 44) {
                                        handleMiniAtmResponse(response);
                                    } else if (ID == 22) {
                                        handleAEPSResponse(response);
                                    } else if (ID == 24) {
                                        // PAN
                                        if (response.getPanid() != null && response.getPanid().length() > 0) {
                                            Intent panIntent = new Intent(getActivity(), PanApplicationActivity.class);
                                            panIntent.putExtra("PANID", response.getPanid());
                                            startActivity(panIntent);
                                        } else {
                                            UtilMethods.INSTANCE.Error(getActivity(), " Required Data not found !! ");
                                        }
                                    } else if (ID == 14) {
                                        startActivity(new Intent(getActivity(), DMRLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    }
                                }

                            }

                            @Override
                            public void onOnBoarding(Object o) {
                                if (o != null && o instanceof OnboardingResponse) {
                                    OnboardingResponse response = (OnboardingResponse) o;
                                    sDKType = response.getSdkType();
                                    // Only service 22 counts as AEPS; every other id, including
                                    // 44, gets the mini-ATM request code in onBoardingSubmit.
                                    boolean isAeps = ID == 22;
                                    // Type 7 with details goes to getLocation, which supplies
                                    // coordinates and calls onBoardingSubmit; other types get no
                                    // action in this callback.
                                    if (sDKType == 7 && response.getSdkDetail() != null) {
                                        mSdkDetail = response.getSdkDetail();
                                        getLocation(mSdkDetail, isAeps);
                                    }
                                }
                            }

                            @Override
                            public void onError(Object errMessage) {

                            }
                        });
            } catch (Exception e) {
                UtilMethods.INSTANCE.displayingOnFailuireMessage(getActivity(), e.getMessage());
            }
        } else {
            // Without a network no onboarding call is made and opID keeps its previous value,
            // since gettingOperatorID runs only inside the check.
            UtilMethods.INSTANCE.NetworkError(getActivity(),
                    getResources().getString(R.string.err_msg_network_title),
                    getResources().getString(R.string.err_msg_network));
        }
    }

    /**
     * Resets opID to 0 and scans the cached operator list for an operator of the given service
     * type.
     */
    private void gettingOperatorID(int ID) {
        opID = 0;
        OperatorListResponse operatorListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getOperatorList(getActivity()), OperatorListResponse.class);
        if (operatorListResponse != null) {
            ArrayList<OperatorList> operators = operatorListResponse.getOperators();
            if (operators != null && operators.size() > 0) {
                for (int i = 0; i < operators.size(); i++) {
                    OperatorList operatorList = operators.get(i);
                    // For ID 22 the active cash-withdrawal operator wins, else the first active
                    // operator of type 22. For every other ID, the first active operator of that
                    // type wins. When nothing matches, opID is 0.
                    if (ID == 22 && operatorList.getOpType() == ID && operatorList.getName().equalsIgnoreCase("Aeps Cash Withdrawal") && operatorList.isActive()) {
                        opID = operatorList.getOid();
                        break;
                    } else if (operatorList.getOpType() == ID && operatorList.isActive() && opID == 0) {
                        // Example for ID 22 with active operators named "Aeps Balance" then "Aeps
                        // Cash Withdrawal": the first sets opID here without stopping the loop,
                        // the second then matches the branch above, replaces opID and ends the
                        // loop.
                        opID = operatorList.getOid();
                        if (ID != 22) break;
                    }
                }
            }
        }
    }

    /**
     * Supplies coordinates for SDK onboarding: shared coordinates in UtilMethods are used when
     * both are non-zero, otherwise those of the existing GetLocation, or of a new one created
     * here, are stored in UtilMethods and used. A latitude or longitude of exactly 0 counts as
     * missing, so such a position is read again next time.
     */
    public void getLocation(SdkDetail sdkDetail, boolean isAeps) {
        if (UtilMethods.INSTANCE.getLattitude != 0 && UtilMethods.INSTANCE.getLongitude != 0) {
            onBoardingSubmit(isAeps, sdkDetail, UtilMethods.INSTANCE.getLattitude, UtilMethods.INSTANCE.getLongitude);
        } else if (mGetLocation != null) {
            UtilMethods.INSTANCE.getLattitude = mGetLocation.getLatitude();
            UtilMethods.INSTANCE.getLongitude = mGetLocation.getLongitude();
            onBoardingSubmit(isAeps, sdkDetail, mGetLocation.getLatitude(), mGetLocation.getLongitude());
        } else {
            mGetLocation = new GetLocation(getActivity());
            UtilMethods.INSTANCE.getLattitude = mGetLocation.getLatitude();
            UtilMethods.INSTANCE.getLongitude = mGetLocation.getLongitude();
            onBoardingSubmit(isAeps, sdkDetail, mGetLocation.getLatitude(), mGetLocation.getLongitude());
        }
    }

    /**
     * Collects the onboarding fields from the SDK details and starts the host onboarding screen
     * for a result. The mobile is the login mobile unless the details carry a non-empty outlet
     * mobile. The request code is the AEPS one when isAeps is true, else the mini-ATM one, and
     * onActivityResult opens the matching SDK screen on success.
     */
    private void onBoardingSubmit(boolean isAeps, SdkDetail sdkDetails, double lat, double lng) {

        String partnerId = "";
        String apiKey = "";
        String merchantCode = "";
        String mobile = loginResponse.getData().getMobileNo();
        String firm = "";
        String email = "";

        try {
            partnerId = sdkDetails.getApiPartnerID();
        } catch (NumberFormatException ex) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid partner Id ");
        }

        try {
            apiKey = sdkDetails.getServiceOutletPIN();
        } catch (NumberFormatException ex) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid API Key provided in credential");
        }

        try {
            merchantCode = sdkDetails.getApiOutletID();
        } catch (NumberFormatException ex) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid API OutletID");
        }

        try {
            if (sdkDetails.getApiOutletMob() != null && !sdkDetails.getApiOutletMob().isEmpty()) {
                mobile = sdkDetails.getApiOutletMob();
            }
        } catch (NumberFormatException ex) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid Mobile Number");
        }

        try {
            firm = sdkDetails.getOutletName();
        } catch (NumberFormatException ex) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid Outlet Name");
        }

        try {
            email = sdkDetails.getEmailID();
        } catch (NumberFormatException ex) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid Email Id");
        }

        // Only an empty string stops the launch with an error; a null partner id, key or merchant
        // code passes these checks and is sent as a null extra.
        if (partnerId != null && partnerId.isEmpty()) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid or null partner Id");
            return;
        }
        if (apiKey != null && apiKey.isEmpty()) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid or null ApiKey");
            return;
        }
        if (merchantCode != null && merchantCode.isEmpty()) {
            UtilMethods.INSTANCE.Error(getActivity(), "Invalid or null Merchant Code");
            return;
        }
        // Latitude and longitude travel as strings built with "" +, so 28.61 becomes "28.61"; the
        // no-animation flag suppresses the transition into the onboarding screen.
        startActivityForResult(new Intent(getActivity(), HostActivity.class)
                .putExtra("pId", partnerId)
                .putExtra("pApiKey", apiKey)
                .putExtra("mCode", merchantCode)
                .putExtra("mobile", mobile)
                .putExtra("lat", "" + lat)
                .putExtra("lng", "" + lng)
                .putExtra("firm", firm)
                .putExtra("email", email)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), isAeps ? INTENT_AEPS_PAYS_PRINT : INTENT_MINI_ATM_PAYS_PRINT);
    }

    /**
     * Picks the AEPS screen by sDKType: 1 opens the FP AEPS dashboard with the details, 2 or 4 use
     * the first BC entry, 3 opens a login screen for a result with service type 22, 6 opens a
     * screen with partner credentials, and 7 goes through its own handler. Types 1, 3 and 7
     * without details, and unknown types, show the SDK type error, while type 6 without details
     * shows its own message.
     */
    private void handleAEPSResponse(OnboardingResponse response) {
        sDKType = response.getSdkType();
        mSdkDetail = response.getSdkDetail();
        if (sDKType == 1 && mSdkDetail != null) {
            Intent intent = new Intent(getActivity(), FPAEPSDashBoardActivity.class);
            intent.putExtra("SDKDetails", mSdkDetail);
            intent.putExtra("InterfaceType", sDKType);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (((sDKType == 2 || sDKType == 4) && response.getBcResponse() != null)
                || ((sDKType == 2 || sDKType == 4) && response.getSdkDetail() != null && response.getSdkDetail().getBcResponse() != null)) {
            // The top-level BC list is preferred; the one inside the SDK details is used only when
            // the top-level one is null. Only the first entry is read and it must carry error code
            // 0; an empty list shows the not-found message.
            if (response.getBcResponse() != null) {
                if (response.getBcResponse().size() > 0) {
                    int code = response.getBcResponse().get(0).getErrorCode();
                    if (code == 0) {
                        BcResponse bcResponse = response.getBcResponse().get(0);
                        showBCDetail(bcResponse);
                    } else {
                        UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong!!");
                    }
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), "BcDetails Data not found!!");
                }
            } else {
                if (response.getSdkDetail().getBcResponse().size() > 0) {
                    int code = response.getSdkDetail().getBcResponse().get(0).getErrorCode();
                    if (code == 0) {
                        BcResponse bcResponse = response.getSdkDetail().getBcResponse().get(0);
                        showBCDetail(bcResponse);
                    } else {
                        UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong!!");
                    }
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), "BcDetails Data not found!!");
                }
            }
        } else if (sDKType == 3 && mSdkDetail != null) {
            if (mSdkDetail != null) {
                // Partner and outlet ids must parse as integers; text that does not shows an error
                // and leaves 0, and the login screen still opens with that 0.
                int partner_id = 0;
                try {
                    partner_id = Integer.parseInt(response.getSdkDetail().getApiPartnerID());
                } catch (NumberFormatException ex) {
                    UtilMethods.INSTANCE.Error(getActivity(), "Invalid partner id its should be integer value");
                }
                int outletID = 0;
                try {
                    outletID = Integer.parseInt(response.getSdkDetail().getApiOutletID());
                } catch (NumberFormatException ex) {
                    UtilMethods.INSTANCE.Error(getActivity(), "Invalid outlet id its should be integer value");
                }
                Intent intent = new Intent(getActivity(), EMoneyLoginActivity.class);
                intent.putExtra("USER_ID", partner_id);
                intent.putExtra("OUTLET_ID", outletID);
                intent.putExtra("PARTNER_ID", 0);
                intent.putExtra("PIN", response.getSdkDetail().getApiOutletPassword());
                intent.putExtra("IS_BALANCE_OUTSIDE", false);
                intent.putExtra("SERVICE_TYPE", 22);
                // The result returns under INTENT_AEPS_SELDETO, where onActivityResult reads
                // TRANS_STATUS and TYPE to pick the mini statement or status screen.
                startActivityForResult(intent, INTENT_AEPS_SELDETO);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), " Required Data not found !! ");
            }
        } else if (sDKType == 6) {
            if (response.getSdkDetail() != null) {
                Intent intent = new Intent(getActivity(), MosambeeAEPSActivity.class);
                intent.putExtra("PARTNER_ID", response.getSdkDetail().getApiPartnerID());
                intent.putExtra("OUTLET_ID", response.getSdkDetail().getApiOutletID());
                intent.putExtra("PASSWORD", response.getSdkDetail().getApiOutletPassword());
                intent.putExtra("SDKType", sDKType);
                intent.putExtra("OID", opID);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), " Authentication Details not found !! ");
            }
        } else if (sDKType == 7 && mSdkDetail != null) {
            handlePaySprintAEPSSDK();
        } else {
            UtilMethods.INSTANCE.Error(getActivity(), "SDK Type Error !! ");
        }
    }

    /**
     * Mini-ATM counterpart of handleAEPSResponse, reading sDKType as already set by the onboarding
     * callback. Type 1 passes SDK type and opID as strings, 2 or 4 take the first BC entry to the
     * external micro-ATM app, 3 opens the login screen for a result with service type 44, 6 opens
     * its own screen with partner credentials, and 7 uses its own handler; other cases show the
     * merchant-details message.
     */
    private void handleMiniAtmResponse(OnboardingResponse response) {
        mSdkDetail = response.getSdkDetail();
        if (sDKType == 1 && mSdkDetail != null) {
            Intent mATMIntent = new Intent(getActivity(), FPMAtmActivity.class);
            mATMIntent.putExtra("SDKType", "" + sDKType);
            mATMIntent.putExtra("OID", "" + opID);
            mATMIntent.putExtra("SDKDetails", mSdkDetail);
            startActivity(mATMIntent);
        } else if (((sDKType == 2 || sDKType == 4) && response.getBcResponse() != null)
                || ((sDKType == 2 || sDKType == 4) && response.getSdkDetail() != null && response.getSdkDetail().getBcResponse() != null)) {
            if (response.getBcResponse() != null) {
                if (response.getBcResponse().size() > 0) {
                    int code = response.getBcResponse().get(0).getErrorCode();
                    if (code == 0) {
                        BcResponse bcResponse = response.getBcResponse().get(0);
                        showMicroATMBCDetail(bcResponse);
                    } else {
                        UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong!!");
                    }
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), "BcDetails Data not found!!");
                }
            } else {
                if (response.getSdkDetail().getBcResponse().size() > 0) {
                    int code = response.getSdkDetail().getBcResponse().get(0).getErrorCode();
                    if (code == 0) {
                        BcResponse bcResponse = response.getSdkDetail().getBcResponse().get(0);
                        showMicroATMBCDetail(bcResponse);
                    } else {
                        UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong!!");
                    }
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), "BcDetails Data not found!!");
                }
            }
        } else if (sDKType == 3 && response.getSdkDetail() != null) {
            int partner_id = 0;
            try {
                partner_id = Integer.parseInt(response.getSdkDetail().getApiPartnerID());
            } catch (NumberFormatException ex) {
                UtilMethods.INSTANCE.Error(getActivity(), "Invalid partner id its should be integer value");
            }
            int outletID = 0;
            try {
                outletID = Integer.parseInt(response.getSdkDetail().getApiOutletID());
            } catch (NumberFormatException ex) {
                UtilMethods.INSTANCE.Error(getActivity(), "Invalid outlet id its should be integer value");
            }
            Intent intent = new Intent(getActivity(), EMoneyLoginActivity.class);
            intent.putExtra("USER_ID", partner_id);
            intent.putExtra("OUTLET_ID", outletID);
            intent.putExtra("PARTNER_ID", 0);
            // Unlike the partner and outlet ids, the PIN is read from mSdkDetail, which here holds
            // the same object as response.getSdkDetail().
            intent.putExtra("PIN", mSdkDetail.getApiOutletPassword());
            intent.putExtra("SERVICE_TYPE", 44);
            startActivityForResult(intent, INTENT_MINI_ATM_RP);
        } else if (sDKType == 6 && mSdkDetail != null) {
            if (mSdkDetail != null) {
                Intent mATMIntent = new Intent(getActivity(), MATM_MPOSActivity.class);
                mATMIntent.putExtra("PARTNER_ID", mSdkDetail.getApiPartnerID());
                mATMIntent.putExtra("OUTLET_ID", mSdkDetail.getApiOutletID());
                mATMIntent.putExtra("PASSWORD", mSdkDetail.getApiOutletPassword());
                mATMIntent.putExtra("SDKType", sDKType);
                mATMIntent.putExtra("OID", "" + opID);
                mATMIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mATMIntent);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), " Authentication Details not found !! ");
            }
        } else if (sDKType == 7 && mSdkDetail != null) {
            handlePaySprintMATSDK();
        } else {
            UtilMethods.INSTANCE.Error(getActivity(), "Merchant details is not found or SDK not integrated");
        }
    }

    /**
     * Opens the type 7 mini-ATM screen with mSdkDetail and opID as a string. It is reached
     * directly from handleMiniAtmResponse and also from onActivityResult after the onboarding
     * screen reports success, so mSdkDetail and opID must still hold the values from that
     * onboarding.
     */
    private void handlePaySprintMATSDK() {
        Intent mATMIntent = new Intent(getActivity(), MATMPaySprintActivity.class);
        mATMIntent.putExtra("SDKType", sDKType);
        mATMIntent.putExtra("OID", "" + opID);
        mATMIntent.putExtra("SDKDetails", mSdkDetail);
        startActivity(mATMIntent);
    }

    /**
     * Opens the same AEPS dashboard that type 1 uses, with InterfaceType set to the current
     * sDKType. Like the mini-ATM handler, it is also reached from onActivityResult after
     * successful onboarding and relies on mSdkDetail still being set.
     */
    private void handlePaySprintAEPSSDK() {
        Intent intent = new Intent(getActivity(), FPAEPSDashBoardActivity.class);
        intent.putExtra("SDKDetails", mSdkDetail);
        intent.putExtra("InterfaceType", sDKType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    /**
     * Copies the BC credentials into fields and, when the BC id is non-empty, starts the AEPS
     * library's dashboard for a result handled under INTENT_APES_MAHAGRAM. An empty BC id shows
     * the not-approved message; any exception shows the generic error with its message appended.
     */
    private void showBCDetail(BcResponse bcResponse) {
        try {
            mobileno = bcResponse.getMobileno();
            secretKey = bcResponse.getSecretKey();
            saltKey = bcResponse.getSaltKey();
            bcid = bcResponse.getBcid();
            userId = bcResponse.getUserId();
            cpid = "";
            // cpid defaults to an empty string and takes the response value only when that value
            // is non-empty.
            if (bcResponse.getCpid() != null && bcResponse.getCpid().length() > 0) {
                cpid = bcResponse.getCpid();
            }
            emailId = bcResponse.getEmailId();

            if (bcid != null && bcid.length() > 0) {
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                intent.putExtra("saltKey", saltKey);
                intent.putExtra("secretKey", secretKey);
                intent.putExtra("BcId", bcid);
                intent.putExtra("UserId", userId);
                intent.putExtra("bcEmailId", emailId);
                intent.putExtra("Phone1", mobileno);
                intent.putExtra("cpid", cpid);
                startActivityForResult(intent, INTENT_APES_MAHAGRAM);
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.AepsNotApproved));
            }

        } catch (Exception ex) {
            UtilMethods.INSTANCE.Error(getActivity(), getActivity().getResources().getString(R.string.some_thing_error) + "due to " + ex.getMessage());
        }
    }

    /**
     * Launches the external micro-ATM app with the BC credentials and a client reference id.
     * Unlike showBCDetail it uses locals that shadow the same-named fields, so the fields keep
     * their earlier values.
     */
    private void showMicroATMBCDetail(BcResponse bcResponse) {
        try {
            String mobileno = bcResponse.getMobileno();
            String secretKey = bcResponse.getSecretKey();
            String saltKey = bcResponse.getSaltKey();
            String bcid = bcResponse.getBcid();
            String userId = bcResponse.getUserId();
            String cpid = "";
            if (bcResponse.getCpid() != null && bcResponse.getCpid().length() > 0) {
                cpid = bcResponse.getCpid();
            }
            String emailId = bcResponse.getEmailId();
            String clientRefID = "";
            try {
                // The client reference id comes from UtilMethods.getUniqueId for the user id; on
                // failure the error is shown and the empty id then stops the launch below.
                clientRefID = UtilMethods.INSTANCE.getUniqueId(loginResponse.getData().getUserID());
            } catch (Exception e) {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.unique_not_found));
            }
            Log.e("clientUniqueId", clientRefID);
            // Both a BC id and a client reference id are required; missing either shows the
            // micro-ATM not-approved message.
            if (bcid != null && bcid.length() > 0 && clientRefID != null && !clientRefID.isEmpty()) {
                PackageManager packageManager = getActivity().getPackageManager();
                // The app is started by explicit component name, which needs its package
                // installed, so installation is checked first and a missing app leads to a dialog
                // offering its store page.
                boolean isAppInstalled = UtilMethods.INSTANCE.isPackageInstalled("org.egram.microatm", packageManager);
                if (isAppInstalled) {
                    Intent i = new Intent();
                    i.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                    i.putExtra("saltkey", saltKey);
                    i.putExtra("secretkey", secretKey);
                    i.putExtra("bcid", bcid);
                    i.putExtra("userid", userId);
                    i.putExtra("bcemailid", emailId);
                    i.putExtra("phone1", mobileno);
                    i.putExtra("clientrefid", clientRefID);
                    i.putExtra("vendorid", "");
                    i.putExtra("udf1", "");
                    i.putExtra("udf2", "");
                    i.putExtra("udf3", "");
                    i.putExtra("udf4", "");
                    // The result returns under INTENT_MINI_ATM_MAHAGRAM, where onActivityResult
                    // records the transaction through the mini-bank calls.
                    startActivityForResult(i, INTENT_MINI_ATM_MAHAGRAM);
                } else {
                    // The dialog's positive button opens the app's store page; the negative button
                    // does nothing.
                    customAlertDialog.WarningWithCallBack("MicroATM Service not installed. Click OK to download.",
                            "Get Service", "Download", false, new CustomAlertDialog.DialogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm"));
                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                }
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), getResources().getString(R.string.microATMApproved));
            }

        } catch (Exception ex) {
            UtilMethods.INSTANCE.Error(getActivity(), getString(R.string.some_thing_error) + "due to " + ex.getMessage());
        }
    }

    /**
     * Called by the host through the callback set in onAttach. Flags are re-read first; a
     * BalanceResponse redraws the balances and anything else is cast to CustomAllTypeService. A
     * null argument therefore reaches setDashBoardData as null and triggers getActiveService,
     * while an object of another type throws ClassCastException.
     */
    @Override
    public void onRefresh(Object o) {
        setHostFlagsAndPanels();
        if (o != null && o instanceof BalanceResponse) {
            showBalanceData((BalanceResponse) o);
        } else {
            setDashBoardData((CustomAllTypeService) o);
        }
    }

    /**
     * Requests finalization and garbage collection; both are only hints that the runtime may
     * ignore.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The auto-scroll moves this view's pager; a new view starts it again from its banner
        // reply.
        bannerScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Handles the buttons wired in initViews. Add Money and wallet-to-wallet are checked with
     * separate ifs before the else-if chain; since a view equals only one field, exactly one
     * branch runs for any wired view.
     */
    @Override
    public void onClick(View v) {
        if (v == addMoneyTv) {
            openNewScreen(37, 0, "Add Money");
        }
        if (v == walletToWalletTv) {
            startActivity(new Intent(getActivity(), WalletToWalletTransferActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        if (v == customerSupportView) {
            getActivity().startActivity(new Intent(getActivity(), ContactUsActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (v == moveBalanceTv) {
            Intent i = new Intent(getActivity(), MoveToWallet.class);
            // The current card list is serialized with a TypeToken for ArrayList<BalanceType> and
            // sent as the "items" string; an empty list is sent as "[]".
            String items = "" + new Gson().toJson(mBalanceTypes, new TypeToken<ArrayList<BalanceType>>() {
            }.getType());
            i.putExtra("items", items);
            getActivity().startActivity(i);
        } else if (v == fundRequestView) {
            Intent intent1 = new Intent(getActivity(), PaymentRequestActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent1);
        } else if (v == commissionSlabView) {
            Intent intent1 = new Intent(getActivity(), CommissionScreen.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent1);
        } else if (v == callBackReqView) {
            callBack();
        } else if (v == packageUpgradeView) {
            onPackageUpgradeClick();
        }
    }

    /**
     * Opens the report dialog with type 3 and the user's login mobile; on confirm, the mobile
     * returned by the dialog is sent with GetCallMeUserReq using the shared loader.
     */
    private void callBack() {
        if (customAlertDialog != null) {
            customAlertDialog.sendReportDialog(3, loginResponse.getData().getMobileNo(), new CustomAlertDialog.DialogSingleCallBack() {
                        @Override
                        public void onPositiveClick(String mobile, String type) {
                            UtilMethods.INSTANCE.GetCallMeUserReq(getActivity(), mobile, loader);
                        }
                    }
            );
        }
    }

    /**
     * Starts the three dashboard refreshes in order: news, banners, then the day-book and target
     * figures. Each is asynchronous, so their replies can arrive in any order.
     */
    public void DashboardApi(boolean isLoader) {
        newsAPi();
        bannerApi();
        HitDayReportApi();
    }

    /**
     * Requests today's day book and, when the target panel is visible, the target figures. Roles
     * "3" and "2" send an empty mobile number and other roles their own login mobile. Without a
     * network only the network error is shown and the cached figures drawn in onStart remain.
     */
    private void HitDayReportApi() {
        if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
            String mobileNo = "";
            if (userRollId.equalsIgnoreCase("3") || userRollId.equalsIgnoreCase("2")) {
                mobileNo = "";
            } else {
                mobileNo = loginResponse.getData().getMobileNo();
            }
            if (tragetView.getVisibility() == View.VISIBLE) {
                // The target request is sent only when the panel is visible, matching the cached
                // draw in onStart; it passes true and no loader, while the day-book request below
                // uses the shared loader.
                UtilMethods.INSTANCE.UserAchieveTarget(getActivity(), true, null, new UtilMethods.ApiCallBackTwoMethod() {
                    @Override
                    public void onSucess(Object o) {
                        achieveTargetParse((AppUserListResponse) o);
                    }

                    @Override
                    public void onError(Object apierror) {
                    }
                });
            }
            // fromDate and toDate are both today's date from onStart, so the reply covers one day.
            UtilMethods.INSTANCE.UserDayBook(getActivity(), mobileNo, fromDate, toDate, loader, new UtilMethods.ApiCallBackTwoMethod() {
                @Override
                public void onSucess(Object o) {
                    dataDayBookParse((AppUserListResponse) o);
                }

                @Override
                public void onError(Object apierror) {
                }
            });


        } else {
            UtilMethods.INSTANCE.NetworkError(getActivity(),
                    getResources().getString(R.string.err_msg_network_title),
                    getResources().getString(R.string.err_msg_network));
        }
    }

    /**
     * Shows the first target entry only: the remaining target is the target minus the amount
     * reached, cast to int so the fraction is dropped. A target of 10000 with 7499.6 reached gives
     * 2500.4, shown as 2500; a negative remainder means the target was exceeded and turns the text
     * dark green. Any exception is printed and leaves the earlier text.
     */
    public void achieveTargetParse(AppUserListResponse response) {
        if (response != null) {
            try {
                List<TargetAchieved> targetAchieveds = response.getTargetAchieveds();
                if (targetAchieveds != null && targetAchieveds.size() > 0) {
                    int remainTrget = (int) (targetAchieveds.get(0).getTarget() - targetAchieveds.get(0).getTargetTillDate());
                    if (remainTrget < 0) {
                        remainTargetTv.setTextColor(getResources().getColor(R.color.darkGreen));
                    }

                    remainTargetTv.setText(getString(R.string.rupiya) + " " + remainTrget);
                    salesTargetTv.setText(getString(R.string.rupiya) + " " + (int) targetAchieveds.get(0).getTarget());
                    todaySalesTv.setText(getString(R.string.rupiya) + " " + (int) targetAchieveds.get(0).getTodaySale());

                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Sums the day-book rows into success, failed, pending and commission totals, each written as
     * an amount with a hit count in brackets. Commission uses getCommission for roles "2" and "3"
     * and getSelfCommission for others, and its line shows total hits. Each addition has its own
     * catch, so a NumberFormatException skips only that field of that row. Success amounts 100.5
     * and 50 with 2 and 1 hits give 150.50, passed through formatedAmount, then "(3)". An empty or
     * missing list writes zero totals.
     */
    public void dataDayBookParse(AppUserListResponse response) {
        if (response != null) {
            try {
                double grandSuccessAmt = 0, grandPendingAmt = 0, grandFailedAmt = 0, grandcommAmt = 0;
                int grandSuccessHits = 0, grandFailedHits = 0, grandPendingHits = 0, grandtotalHits = 0;
                List<UserDaybookReport> userDaybookReport = response.getUserDaybookReport();
                if (userDaybookReport != null && userDaybookReport.size() > 0) {
                    for (UserDaybookReport row : userDaybookReport) {

                        try {
                            grandSuccessAmt += row.getSuccessAmount();
                        } catch (NumberFormatException ignored) {
                        }

                        try {
                            grandSuccessHits += row.getSuccessHits();
                        } catch (NumberFormatException ignored) {
                        }
                        try {
                            grandcommAmt += (userRollId.equalsIgnoreCase("2") || userRollId.equalsIgnoreCase("3")) ? row.getCommission() : row.getSelfCommission();
                        } catch (NumberFormatException ignored) {
                        }

                        try {
                            grandtotalHits += row.getTotalHits();
                        } catch (NumberFormatException ignored) {
                        }

                        try {
                            grandPendingAmt += row.getPendingAmount();
                        } catch (NumberFormatException ignored) {
                        }

                        try {
                            grandPendingHits += row.getPendingHits();
                        } catch (NumberFormatException ignored) {
                        }

                        try {
                            grandFailedAmt += row.getFailedAmount();
                        } catch (NumberFormatException ignored) {
                        }

                        try {
                            grandFailedHits += row.getFailedHits();
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                successAmountTv.setText(getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount(String.format("%.2f", grandSuccessAmt)) + " (" + grandSuccessHits + ")");
                failedAmountTv.setText(getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount(String.format("%.2f", grandFailedAmt)) + " (" + grandFailedHits + ")");
                pendingAmountTv.setText(getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount(String.format("%.2f", grandPendingAmt)) + " (" + grandPendingHits + ")");
                commissionAmountTv.setText(getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount(String.format("%.2f", grandcommAmt)) + " (" + grandtotalHits + ")");

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Dispatches results by request code to the handlers for the BC AEPS, AEPS login, AEPS
     * onboarding, mini-ATM login, external micro-ATM, mini-ATM onboarding and package upgrade
     * flows. Other codes, and an upgrade result that is not RESULT_OK, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BC AEPS result: on RESULT_OK the raw extras are toasted, then the "Response" extra is
        // parsed as a JSON array with one dialog per element. The status code compared below comes
        // from the intent extras, not from each element, so every element takes the same branch.
        if (requestCode == INTENT_APES_MAHAGRAM) {
            if (resultCode == RESULT_OK) {
                String transactionType = data.getStringExtra("TransactionType");
                String resultData = data.getStringExtra("Response");
                String statusCode = data.getStringExtra("StatusCode");
                String Message = data.getStringExtra("Message");
                Toast.makeText(getActivity(),
                        data.getStringExtra("Message") + "\n" +
                                data.getStringExtra("TransactionType") + "\n" +
                                data.getStringExtra("Response"), Toast.LENGTH_LONG).show();

                String output = data.getStringExtra("Response");
                try {
                    JSONArray Jarray = new JSONArray(output);
                    for (int i = 0; i < Jarray.length(); i++) {
                        JSONObject object = Jarray.getJSONObject(i);
                        // getString throws JSONException when a key is missing; the catch below
                        // then ends the whole loop, so later elements show no dialog.
                        String Msg = object.getString("Message");
                        String Code = object.getString("StatusCode");
                        String rrn = object.getString("RRN");
                        String CustNo = object.getString("CustNo");
                        String bankmessage = object.getString("bankmessage");
                        String stanno = object.getString("Stan_no");

                        // Status "001" shows a success dialog with the balance for a balance
                        // inquiry and with the amount for other types, each only when that key
                        // exists; "009" shows an error dialog; any other code shows nothing.
                        if (statusCode.equalsIgnoreCase("001")) {
                            if (transactionType.equalsIgnoreCase("BalanceInquiryActivity")) {
                                if (object.has("Balance_Details")) {
                                    String Balance_Details = object.getString("Balance_Details");
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setContentText(
                                                    "RRN :" + rrn + "\n" +
                                                            "CustNo :" + CustNo + "\n" +
                                                            "Balance :" + Balance_Details + "\n" +
                                                            "Stan_no :" + stanno + "\n" +
                                                            "bankmessage :" + bankmessage)
                                            .setTitleText(Msg)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                if (object.has("Amount")) {
                                    String Amount = object.getString("Amount");
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                            .setContentText(
                                                    "RRN :" + rrn + "\n" +
                                                            "CustNo :" + CustNo + "\n" +
                                                            "Amount :" + Amount + "\n" +
                                                            "Stan_no :" + stanno + "\n" +
                                                            "bankmessage :" + bankmessage)
                                            .setTitleText(Msg)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        } else if (statusCode.equalsIgnoreCase("009")) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setContentText(
                                            "RRN :" + rrn + "\n" +
                                                    "CustNo :" + CustNo + "\n" +
                                                    "Stan_no :" + stanno + "\n" +
                                                    "bankmessage :" + bankmessage)
                                    .setTitleText(Msg)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (data != null) {
                // A result that is not RESULT_OK but carries data shows its Message extra; without
                // data nothing is shown.
                String statusCode = data.getStringExtra("StatusCode");
                String message = data.getStringExtra("Message");
                Log.e("datamessage", statusCode + " , " + message);
                UtilMethods.INSTANCE.Error(getActivity(), data.getStringExtra("Message"));
            }
        } else if (requestCode == INTENT_AEPS_SELDETO) {
            // On RESULT_OK with a true TRANS_STATUS, type 7 with a non-empty mini statement opens
            // the mini statement screen, any other non-zero type opens the status screen with all
            // returned extras, and type 0 shows the error code and message. Otherwise the error
            // message is shown when present, else "Canceled".
            if (resultCode == RESULT_OK && data != null) {
                int statuscode = data.getIntExtra("ERROR_CODE", 0);
                String transMessage = data.getStringExtra("ERROR_MSG");
                String aadhaar_number = data.getStringExtra("AADHAR_NUM");
                String BANK_NAME = data.getStringExtra("BANK_NAME");
                String DEVICE_NAME = data.getStringExtra("DEVICE_NAME");
                int TRANS_TYPE = data.getIntExtra("TYPE", 0);
                boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
                double BALANCE_AMT = data.getDoubleExtra("BALANCE_AMOUNT", 0);
                ArrayList ministatementList = (ArrayList) data.getSerializableExtra("MINI_STATEMENT_LIST");
                if (TRANS_STATUS) {
                    if (TRANS_TYPE == 7 && ministatementList != null && ministatementList.size() > 0) {
                        Intent ministatementIntent = new Intent(getActivity(), AEPSMiniStatementRPActivity.class);
                        ministatementIntent.putExtra("OP_NAME", "" + BANK_NAME);
                        ministatementIntent.putExtra("BALANCE", "\u20B9 " + UtilMethods.INSTANCE.formatedAmount(BALANCE_AMT + ""));
                        ministatementIntent.putExtra("MINI_STATEMENT", ministatementList);
                        ministatementIntent.putExtra("NUMBER", "" + aadhaar_number);
                        ministatementIntent.putExtra("Device_NAME", "" + DEVICE_NAME);
                        startActivity(ministatementIntent);
                    } else if (TRANS_TYPE != 0) {
                        Intent statusIntent = new Intent(getActivity(), AEPSStatusRPActivity.class);
                        statusIntent.putExtras(data);
                        startActivity(statusIntent);

                    } else
                        UtilMethods.INSTANCE.Error(getActivity(), "StatusCode - " + statuscode + "\nMessage- " + transMessage);
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), "StatusCode - " + statuscode + "\nMessage- " + transMessage);
                }
            } else {
                if (data != null) {
                    String rStatusCode = data.getStringExtra("STATUS_CODE");
                    String rTransMessage = "";
                    int statuscode = data.getIntExtra("ERROR_CODE", 0);
                    rTransMessage = data.getStringExtra("ERROR_MSG");
                    if (rTransMessage != null)
                        UtilMethods.INSTANCE.Error(getActivity(), "StatusCode - " + statuscode + "\nMessage- " + rTransMessage);
                    else
                        UtilMethods.INSTANCE.Error(getActivity(), "Canceled");
                } else
                    UtilMethods.INSTANCE.Error(getActivity(), "Canceled");
            }
        } else if (requestCode == INTENT_AEPS_PAYS_PRINT) {
            // Onboarding result for AEPS: success with a message opens the type 7 AEPS dashboard,
            // failure with a message shows the response code and message, a missing message shows
            // "Canceled", and no RESULT_OK or no data shows "Failed".
            if (resultCode == RESULT_OK && data != null) {
                boolean status = data.getBooleanExtra("status", false);
                int response = data.getIntExtra("response", 0);
                String message = data.getStringExtra("message");
                if (status && message != null) {
                    handlePaySprintAEPSSDK();
                } else if (!status && message != null) {
                    UtilMethods.INSTANCE.Error(getActivity(), "StatusCode - " + response + "\nMessage- " + message);
                } else
                    UtilMethods.INSTANCE.Error(getActivity(), "Canceled");
            } else {
                UtilMethods.INSTANCE.Error(getActivity(), "Failed");
            }

        } else if (requestCode == INTENT_MINI_ATM_RP) {
            // Mini-ATM login result: a true TRANS_STATUS opens the slip screen, otherwise the
            // error code and message are shown; a result other than RESULT_OK is ignored.
            if (resultCode == RESULT_OK) {
                boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
                String MESSAGE = data.getStringExtra("MESSAGE");
                double TRANS_AMT = data.getDoubleExtra("TRANS_AMOUNT", 0);
                double Balance = data.getDoubleExtra("BALANCE_AMOUNT", 0);
                String transRRN = data.getStringExtra("RRN");
                String transRESPONSECODE = data.getStringExtra("TRANS_TYPE");
                int TYPE = data.getIntExtra("TYPE", 0);
                String CARD_NAME = data.getStringExtra("CARD_NAME");
                String BANK_NAME = data.getStringExtra("BANK_NAME");
                String CARD_TYPE = data.getStringExtra("CARD_TYPE");
                String TERMINAL_ID = data.getStringExtra("TERMINAL_ID");
                String FP_TRANS_ID = data.getStringExtra("FP_TRANS_ID");
                String BANK_RRN = data.getStringExtra("TRANS_ID");
                int ERROR_CODE = data.getIntExtra("ERROR_CODE", 0);
                String ERROR_MSG = data.getStringExtra("ERROR_MSG");
                if (TRANS_STATUS) {
                    Intent intent = new Intent(getActivity(), SlipActivityMicroAtmReport.class);
                    intent.putExtra("requesttxn", transRESPONSECODE);
                    intent.putExtra("msg", MESSAGE);
                    intent.putExtra("refstan", "");
                    intent.putExtra("cardno", "" + CARD_NAME);
                    intent.putExtra("date", "");
                    // The slip's "amount" carries the balance and "txnamount" the transaction
                    // amount, both as strings of doubles such as "500.0"; "tid" takes the TRANS_ID
                    // extra, and fields this result does not provide are sent empty.
                    intent.putExtra("amount", "" + Balance);
                    intent.putExtra("invoicenumber", "");
                    intent.putExtra("mid", "");
                    intent.putExtra("tid", BANK_RRN);
                    intent.putExtra("clientrefid", "");
                    intent.putExtra("vendorid", "");
                    intent.putExtra("udf1", "");
                    intent.putExtra("udf2", "");
                    intent.putExtra("udf3", "");
                    intent.putExtra("udf4", "");
                    intent.putExtra("txnamount", "" + TRANS_AMT);
                    intent.putExtra("rrn", transRRN);
                    intent.putExtra("bankName", BANK_NAME);
                    intent.putExtra("cardType", CARD_TYPE);
                    intent.putExtra("terminalId", TERMINAL_ID);
                    intent.putExtra("fpId", FP_TRANS_ID);
                    intent.putExtra("type", "" + TYPE);
                    getActivity().startActivity(intent);
                } else {
                    UtilMethods.INSTANCE.Failed(getActivity(), ERROR_CODE + "\n" + ERROR_MSG);
                }
            }
        } else if (requestCode == INTENT_MINI_ATM_MAHAGRAM) {
            // External micro-ATM result: the receipt screen opens with all returned extras, the
            // response code is mapped to aPIStatus, and the transaction is recorded in two nested
            // calls, initiateMiniBank then updateMiniBankStatus, the second built from the tid
            // returned by the first.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Log.e("MahagramRsponseStr", data.toString());
                    String responseCode = data.getStringExtra("respcode");
                    String refStan = data.getStringExtra("refstan");
                    String transAmount = data.getStringExtra("txnamount");
                    String customerAccountNumber = data.getStringExtra("cardno");
                    String bankRemarks = data.getStringExtra("msg");
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent(getActivity(), MATMMahagramReceiptActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                        // Response code "00" maps to "2", "999" to "1" and any other code, null
                        // included, to "3"; for example "00" sends "2" in the status update.
                        if (responseCode != null && responseCode.equals("00")) {
                            aPIStatus = "2";
                        } else if (responseCode != null && responseCode.equals("999")) {
                            aPIStatus = "1";
                        } else
                            aPIStatus = "3";
                        //Initiate Mini Bank
                        InitiateMiniBankRequest miniBankEntry = new InitiateMiniBankRequest(sDKType, "" + opID,
                                transAmount, loginResponse.getData().getUserID(), loginResponse.getData().getSessionID(),
                                loginResponse.getData().getSession(), ApplicationConstant.INSTANCE.APP_ID,
                                UtilMethods.INSTANCE.getIMEI(getActivity()), "",
                                "1.6", UtilMethods.INSTANCE.getSerialNo(getActivity()),
                                loginResponse.getData().getLoginTypeID(), loginResponse.getData().getOutletID());
                        // The request carries sDKType and opID from the onboarding that started
                        // this flow, the transaction amount, and the session and device details;
                        // each callback dismisses the shared loader if it is still showing.
                        UtilMethods.INSTANCE.initiateMiniBank(getActivity(), miniBankEntry, new UtilMethods.ApiCallBack() {
                            @Override
                            public void onSucess(Object o) {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                InitiateMiniBankResponse response = (InitiateMiniBankResponse) o;
                                // refStan, bankRemarks and aPIStatus are captured from this
                                // result; the status update is sent only after the initiate call
                                // succeeds, since it needs response.getTid().
                                UpdateMiniBankStatusRequest finalSuccessEntry = new UpdateMiniBankStatusRequest(response.getTid(), refStan,
                                        aPIStatus, bankRemarks, loginResponse.getData().getUserID(),
                                        loginResponse.getData().getSessionID(), loginResponse.getData().getSession(),
                                        ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(getActivity()),
                                        "", "1.6", UtilMethods.INSTANCE.getSerialNo(getActivity()),
                                        loginResponse.getData().getLoginTypeID());
                                UtilMethods.INSTANCE.updateMiniBankStatus(getActivity(), finalSuccessEntry, new UtilMethods.ApiCallBack() {
                                    @Override
                                    public void onSucess(Object o) {
                                        if (loader != null && loader.isShowing())
                                            loader.dismiss();

                                    }
                                }, loader);
                            }
                        }, loader);

                    } else {
                        String statusCode = data.getStringExtra("statuscode ");
                        String message = data.getStringExtra("message");
                        if (statusCode.equals("111")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm"));
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), message + "");
                        }
                        aPIStatus = "1";
                        //Initiate Mini Bank
                        InitiateMiniBankRequest miniBankEntry = new InitiateMiniBankRequest(sDKType, "" + opID,
                                transAmount, loginResponse.getData().getUserID(), loginResponse.getData().getSessionID(),
                                loginResponse.getData().getSession(), ApplicationConstant.INSTANCE.APP_ID,
                                UtilMethods.INSTANCE.getIMEI(getActivity()), "",
                                "1.6", UtilMethods.INSTANCE.getSerialNo(getActivity()),
                                loginResponse.getData().getLoginTypeID(), loginResponse.getData().getOutletID());
                        UtilMethods.INSTANCE.initiateMiniBank(getActivity(), miniBankEntry, new UtilMethods.ApiCallBack() {
                            @Override
                            public void onSucess(Object o) {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                InitiateMiniBankResponse response = (InitiateMiniBankResponse) o;
                                UpdateMiniBankStatusRequest finalSuccessEntry = new UpdateMiniBankStatusRequest(response.getTid(),
                                        refStan == null ? "NA" : refStan,
                                        aPIStatus, bankRemarks, loginResponse.getData().getUserID(),
                                        loginResponse.getData().getSessionID(), loginResponse.getData().getSession(),
                                        ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(getActivity()),
                                        "", "1.6", UtilMethods.INSTANCE.getSerialNo(getActivity()),
                                        loginResponse.getData().getLoginTypeID());
                                UtilMethods.INSTANCE.updateMiniBankStatus(getActivity(), finalSuccessEntry, new UtilMethods.ApiCallBack() {
                                    @Override
                                    public void onSucess(Object o) {
                                        if (loader != null && loader.isShowing())
                                            loader.dismiss();

                                    }
                                }, loader);
                            }
                        }, loader);
                        UtilMethods.INSTANCE.Error(getActivity(), "StatusCode - " + statusCode + " Message- " + message);
                    }
                } else {
                    UtilMethods.INSTANCE.Error(getActivity(), "Sorry, data not found");
                }
            } else if (data != null) {
                // A result that is not RESULT_OK but carries data shows its statuscode and message
                // extras.
                String StatusCode = data.getStringExtra("statuscode");
                String Message = data.getStringExtra("message");
                UtilMethods.INSTANCE.Error(getActivity(), "Error Code: " + StatusCode + " \n Error Message: " + Message);
            }
        } else if (requestCode == INTENT_MINI_ATM_PAYS_PRINT) {
            // Mini-ATM onboarding result, handled like the AEPS one: success with a message opens
            // the type 7 mini-ATM screen through its handler.
            if (resultCode == RESULT_OK && data != null) {
                boolean status = data.getBooleanExtra("status", false);
                int response = data.getIntExtra("response", 0);
                String message = data.getStringExtra("message");
                if (status && message != null) {
                    handlePaySprintMATSDK();
                } else if (!status && message != null) {
                    UtilMethods.INSTANCE.Error(getActivity(), "StatusCode - " + response + "\nMessage- " + message);
                } else
                    UtilMethods.INSTANCE.Error(getActivity(), "Canceled");

            } else {
                UtilMethods.INSTANCE.Error(getActivity(), "Failed");
            }
        } else if (requestCode == INTENT_UPGRADE_PACKAGE && resultCode == RESULT_OK) {
            getActiveService();
        }
    }
}
