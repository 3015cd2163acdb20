/*
 * Runs the main dashboard screen. It sets up the toolbar and side drawer, then shows fragments in
 * one frame and pushes each switch onto the back stack. Server data comes in through UtilMethods
 * callbacks that write this activity's fields. The op-type response sets the service flags and the
 * QR button, and the balance response sets the account flags in SetBalance. Both responses are
 * also passed to whichever RefreshCallBack fragment is showing. A notification badge is kept in
 * step by fetching the count on load and on a local broadcast, and by subtracting the count
 * returned from the notification list.
 */
package com.seldeto.rechMe.DashBoard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.seldeto.rechMe.Activities.ContactUsActivity;
import com.seldeto.rechMe.Activities.MoreFragment;
import com.seldeto.rechMe.Activities.ProfileActivity;
import com.seldeto.rechMe.Api.Response.BalanceResponse;
import com.seldeto.rechMe.AppUser.API.dto.AppGetAMResponse;
import com.seldeto.rechMe.Fragments.ReportFragment;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.Notification.NotificationListActivity;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.ChangePassUtils;
import com.seldeto.rechMe.Util.CustomAlertDialog;
import com.seldeto.rechMe.Util.RefreshCallBack;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.addMoney.Activity.VirtualAccountActivity;
import com.seldeto.rechMe.usefull.CustomLoader;

/**
 * Handles clicks on its own refresh, QR and notification views and on the drawer menu items, so
 * each of those listeners is set to this activity.
 */
public class DashboardLayout extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Parsed once in onCreate from the saved login JSON. It supplies the header name and role, the
     * role checks in DashboardApi and the argument to OperatorList.
     */
    public LoginResponse LoginPrefResponse;
    /**
     * Set only by a profile call in DashboardApi for users whose role ID is neither 3 nor 2. It
     * stays null otherwise.
     */
    public AppGetAMResponse mAppGetAMResponse;
    /**
     * Seeded in onCreate from UtilMethods.isDMTWithPipe, then overwritten each time an op-type
     * response arrives.
     */
    public boolean isDMTWithPipe;
    public boolean isReferral;
    /**
     * This and isQRMappedToUser are false until SetBalance runs with a balance response. They are
     * forwarded as extras when the QR button opens VirtualAccountActivity.
     */
    public boolean isBulkQRGeneration;
    public boolean isQRMappedToUser;
    /**
     * isPaymentGateway, isVirtualAccount and isUpi are written only from an op-type response in
     * DashboardApi.
     */
    public boolean isPaymentGateway;
    public boolean isVirtualAccount;
    public boolean isUpi;
    /**
     * Starts from the cached op-type JSON and is replaced by every later op-type response. It may
     * be null, and setQRCodeVisibility allows for that.
     */
    public CustomAllTypeService customAllTypeService;
    /**
     * Last balance response kept by any of the balance-check callbacks. SetBalance reads its flags
     * from here.
     */
    public BalanceResponse balanceCheckResponse;
    public boolean isOpImgDrawn;
    /**
     * The fragment in R.id.frame that receives both op-type and balance responses. The back-stack
     * listener sets it to null when the shown fragment does not implement RefreshCallBack.
     */
    public RefreshCallBack mRefreshCallBack;
    public boolean isWalletToWallet;
    /**
     * Request code passed to startActivityForResult for the notification list and matched again in
     * onActivityResult.
     */
    private int INTENT_NOTIFICATIONS = 538;
    private CustomAlertDialog customAlertDialog;
    private DrawerLayout drawer;
    private ImageView qrCode;
    private CustomLoader loader;
    private ChangePassUtils mChangePassUtils;
    private SharedPreferences myPrefs;
    private Activity activity;
    private ImageView refresh;
    private Handler handler;
    /**
     * Three of these are alternative page states. DashboardApi and handleScreen keep just one of
     * home content, not-found and network error visible at a time.
     */
    private View home_content_layout_id, data_not_found_layout_id, network_error_layout_id, btn_Notification;
    private TextView errorMsgTv, badges_Notification;
    /**
     * Unread count shown on the badge. A fetch replaces it and a returned list result lowers it.
     */
    private int notificationCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        activity = this;
        // The same login preferences file is read here and again in checkMenu.
        myPrefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);

        UtilMethods.INSTANCE.setDashboardStatus(this, true);
        customAlertDialog = new CustomAlertDialog(this, true);
        mChangePassUtils = new ChangePassUtils(this);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LoginPrefResponse = new Gson().fromJson(myPrefs.getString(ApplicationConstant.INSTANCE.LoginPref, ""), LoginResponse.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Views must be looked up before setLisener, setQRCodeVisibility and DashboardApi touch
        // them, or those calls would hit null references.
        getID();
        setLisener();
        View headerView = navigationView.getHeaderView(0);
        TextView navUsername = headerView.findViewById(R.id.tv_userdetail);
        navUsername.setText(LoginPrefResponse.getData().getName() + " (" + LoginPrefResponse.getData().getRoleName() + ")");
        customAllTypeService = new Gson().fromJson(UtilMethods.INSTANCE.getOPTypeResponse(this), CustomAllTypeService.class);
        isDMTWithPipe = UtilMethods.INSTANCE.isDMTWithPipe(activity);

        setQRCodeVisibility();
        navigationView.setCheckedItem(R.id.nav_home);
        checkMenu();
        // The first fragment also goes onto the back stack. commit only schedules the transaction,
        // so the listener added just after still fires for this Home fragment.
        ChangeFragment(new HomeFragment(), "Home");
        // The fragment shown after any switch or Back gets the refreshes, also one that came
        // back from the back stack without a new onAttach.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame);
            mRefreshCallBack = shown instanceof RefreshCallBack ? (RefreshCallBack) shown : null;
        });
        // With false, only op types, notifications and any not-yet-fetched company profile or
        // wallet type are requested. The balance comes from onResume, which runs right after
        // onCreate.
        DashboardApi(false);

        // Loads the number-series, operator and circle-zone lists only if their saved flags say
        // they are not loaded yet.
        CheckNmberlist();

        UtilMethods.INSTANCE.AppPopup(this,loader);

        // Registered here and unregistered in onDestroy, so broadcasts are still handled while the
        // activity is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNewNotificationReciver,
                new IntentFilter("New_Notification_Detect"));

    }

    /**
     * Shows the QR button only when the op-type data allows UPI QR or e-collect. A null service or
     * any exception hides it. This also means the QR click handler only runs once
     * customAllTypeService is non-null.
     */
    private void setQRCodeVisibility() {
        try {
            if (customAllTypeService != null && (customAllTypeService.isUpiQr() || customAllTypeService.isECollect())) {
                qrCode.setVisibility(View.VISIBLE);
            } else {
                qrCode.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            qrCode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Report drawer item only for role ID 3 or 2. This uses a fresh parse of the saved
     * login JSON, not LoginPrefResponse.
     */
    private void checkMenu() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        myPrefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
        LoginResponse loginResponse = new Gson().fromJson(myPrefs.getString(ApplicationConstant.INSTANCE.LoginPref, ""), LoginResponse.class);

        MenuItem item = menu.findItem(R.id.nav_report);
        if (loginResponse.getData().getRoleID().equalsIgnoreCase("3") || loginResponse.getData().getRoleID().equalsIgnoreCase("2")) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                ChangeFragment(new HomeFragment(), "Home");
                break;
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.nav_changepassword:
                mChangePassUtils.changePassword(false, true);
                break;
            case R.id.nav_report:
                ChangeFragment(new ReportFragment(), "Report");
                break;
            case R.id.nav_support:
                Intent intent = new Intent(this, ContactUsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.nav_logout:
                new CustomAlertDialog(this, true).Successfullogout("Do you really want to Logout?", this);
                break;
            case R.id.nav_more:
                ChangeFragment(new MoreFragment(), "More");
                break;

        }
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * Zero hides the badge. Any other value shows it, capped in text: a count of 7 shows "7" and a
     * count of 150 shows "99+".
     */
    void setNotificationCount() {
        if (notificationCount != 0) {
            badges_Notification.setVisibility(View.VISIBLE);
            if (notificationCount > 99)
                badges_Notification.setText("99+");
            else
                badges_Notification.setText("" + notificationCount);
        } else
            badges_Notification.setVisibility(View.GONE);
    }

    /**
     * Re-fetches the full unread count on each broadcast rather than adding one, so the badge
     * matches the server's value. The callback data is cast to Integer.
     */
    private BroadcastReceiver mNewNotificationReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UtilMethods.INSTANCE.GetNotifications(DashboardLayout.this, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object data) {
                    notificationCount = ((Integer) data).intValue();
                    setNotificationCount();
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start. This keeps
        // balance-derived flags current after other screens change them.
        UtilMethods.INSTANCE.BalanceCheckDashBoard(this, loader, customAlertDialog, mChangePassUtils,
                new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        if (data instanceof BalanceResponse) {
                            balanceCheckResponse = (BalanceResponse) data;
                        }
                        SetBalance();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {

        // The exit confirmation comes first whenever UtilMethods reports the dashboard state.
        // Closing the drawer or popping the back stack happens only otherwise.
        if (UtilMethods.INSTANCE.isOnDashboard(this)) {
            new CustomAlertDialog(this, true).SuccessfulWithCallBack("Do you really want to Exit?", this);
        } else {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }


    }


    /**
     * Each switch replaces the frame and adds a back-stack entry named by title, so Back returns
     * to the previous fragment. Any title that does not contain "Home" also triggers a balance
     * check. That way the newly shown fragment can receive fresh balance data.
     */
    private void ChangeFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(title).commit();
        if (!title.contains("Home")) {
            UtilMethods.INSTANCE.BalanceCheckDashBoard(this, loader, customAlertDialog, mChangePassUtils,
                    new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object data) {
                            if (data instanceof BalanceResponse) {
                                balanceCheckResponse = (BalanceResponse) data;
                            }
                            SetBalance();
                        }
                    });
        }
    }


    private void getID() {
        network_error_layout_id = findViewById(R.id.network_error_layout_id);
        data_not_found_layout_id = findViewById(R.id.data_not_found_layout_id);
        home_content_layout_id = findViewById(R.id.home_content_layout_id);
        refresh = findViewById(R.id.refresh);
        qrCode = findViewById(R.id.qrCode);
        btn_Notification = findViewById(R.id.btnNotification1);
        badges_Notification = findViewById(R.id.badgesNotification1);
        errorMsgTv = findViewById(R.id.errorMsg);
        // Hidden until setQRCodeVisibility decides from op-type data, so it never shows before
        // that check.
        qrCode.setVisibility(View.GONE);
        {
            View retryBtn = findViewById(R.id.retryBtn);
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry always does the full refresh. Offline it only shows the error page again.
                    if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) loader.show();
                    DashboardApi(true);
                }
            });
        }
    }


    private void setLisener() {
        refresh.setOnClickListener(this);
        qrCode.setOnClickListener(this);
        btn_Notification.setOnClickListener(this);
    }

    /**
     * Three lists are checked one by one. When offline with none loaded, NetworkError is called
     * once for each, so up to three times. Each request passes null where a loader or callback
     * could go.
     */
    private void CheckNmberlist() {
        if (!UtilMethods.INSTANCE.getIsNumberList(activity)) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) {
                UtilMethods.INSTANCE.NumberSeriesList(this, null, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this), null);
            } else {
                UtilMethods.INSTANCE.NetworkError(activity, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
            }
        }
        if (!UtilMethods.INSTANCE.getIsOperatorList(activity)) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) {
                UtilMethods.INSTANCE.OperatorList(this, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this), LoginPrefResponse, null);
            } else {
                UtilMethods.INSTANCE.NetworkError(activity, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
            }
        }
        if (!UtilMethods.INSTANCE.getIsCirceZoneList(activity)) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) {
                UtilMethods.INSTANCE.CircleZoneList(this, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this), null);
            } else {
                UtilMethods.INSTANCE.NetworkError(activity, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
            }
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewNotificationReciver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == btn_Notification) {
            // The result is handled in onActivityResult, which lowers the badge by the number the
            // list reports back.
            startActivityForResult(new Intent(this, NotificationListActivity.class), INTENT_NOTIFICATIONS);
        } else if (v == qrCode) {
            Intent intentQr = new Intent(this, VirtualAccountActivity.class);
            // Reached only while the button is visible, which requires a non-null
            // customAllTypeService.
            intentQr.putExtra("isECollectEnable", customAllTypeService.isECollect());
            intentQr.putExtra("isQRMappedToUser", isQRMappedToUser);
            intentQr.putExtra("isBulkQRGeneration", isBulkQRGeneration);
            intentQr.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentQr);
        } else if (v == refresh) {
            // Turns a half-turn about the icon's centre every 500 ms, looping until cleared. The
            // handler below stops it after 5000 ms whether or not the requests have finished.
            RotateAnimation anim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            refresh.startAnimation(anim);
            DashboardApi(true);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.clearAnimation();
                }
            }, 5000);
        }

    }


    /**
     * Offline, it only shows the network error layout and makes no request. Online, it shows home
     * content and requests op types and notifications, plus company profile and wallet type if
     * their saved flags are false. With isProfileCall true, it also fetches balance, the three
     * lists, company profile, wallet type and commission, and the area list for roles other than 3
     * and 2.
     */
    public void DashboardApi(boolean isProfileCall) {
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                {
                    network_error_layout_id.setVisibility(View.GONE);
                    data_not_found_layout_id.setVisibility(View.GONE);
                    home_content_layout_id.setVisibility(View.VISIBLE);
                }

                UtilMethods.INSTANCE.GetOpTypes(this, loader, new UtilMethods.ApiCallBackThreeMethod() {
                    @Override
                    public void onSucess(Object data) {
                        // The shown fragment gets the raw data before the type check, so it may
                        // also receive objects that are not a CustomAllTypeService.
                        if (mRefreshCallBack != null) {
                            mRefreshCallBack.onRefresh(data);
                        }
                        if (data instanceof CustomAllTypeService) {
                            home_content_layout_id.setVisibility(View.VISIBLE);
                            customAllTypeService = (CustomAllTypeService) data;
                            isDMTWithPipe = customAllTypeService.isDMTWithPipe();
                            isPaymentGateway = customAllTypeService.isPaymentGateway();
                            isUpi = customAllTypeService.isUpi();
                            isVirtualAccount = customAllTypeService.isVirtualAccount();
                            setQRCodeVisibility();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Server errors go to the not-found layout, and network failures during
                        // the request go to the network error layout.
                        handleScreen(msg, false);
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        handleScreen(msg, true);
                    }
                }, refresh);

                if (isProfileCall) {

                    UtilMethods.INSTANCE.BalanceCheckDashBoard(this, loader, customAlertDialog, mChangePassUtils,
                            new UtilMethods.ApiCallBack() {
                                @Override
                                public void onSucess(Object data) {
                                    if (data instanceof BalanceResponse) {
                                        balanceCheckResponse = (BalanceResponse) data;
                                    }
                                    SetBalance();
                                }
                            });

                    // Only role IDs other than 3 and 2 fetch the area list into mAppGetAMResponse.
                    if (!LoginPrefResponse.getData().getRoleID().equalsIgnoreCase("3") && !LoginPrefResponse.getData().getRoleID().equalsIgnoreCase("2"))
                        UtilMethods.INSTANCE.GetArealist(this, loader, LoginPrefResponse,
                                new UtilMethods.ApiCallBack() {
                                    @Override
                                    public void onSucess(Object data) {
                                        if (data instanceof AppGetAMResponse) {
                                            mAppGetAMResponse = (AppGetAMResponse) data;
                                        }
                                    }
                                });

                    UtilMethods.INSTANCE.NumberSeriesList(this, null, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this), null);
                    UtilMethods.INSTANCE.OperatorList(this, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this), LoginPrefResponse, null);
                    UtilMethods.INSTANCE.CircleZoneList(this, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this), null);
                    UtilMethods.INSTANCE.GetCompanyProfile(this, null, new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object data) {

                        }
                    });
                    UtilMethods.INSTANCE.WalletType(this, loader, null);
                    UtilMethods.INSTANCE.MyCommission(this, loader, null);

                }

                // Fetches again only when the saved flag says the company profile has not been
                // fetched yet. The same applies to wallet type below.
                if (!UtilMethods.INSTANCE.isCompanyProfileDataCall(activity))
                    UtilMethods.INSTANCE.GetCompanyProfile(this, null, new UtilMethods.ApiCallBack() {
                        @Override
                        public void onSucess(Object data) {

                        }
                    });

                if (!UtilMethods.INSTANCE.isWalletTypeCall(activity))
                    UtilMethods.INSTANCE.WalletType(this, loader, null);

                UtilMethods.INSTANCE.GetNotifications(this, new UtilMethods.ApiCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        // Replaces the count with the server value. The data is cast to Integer,
                        // so any other type would throw inside the callback.
                        notificationCount = ((Integer) data).intValue();
                        setNotificationCount();
                    }
                });


            } catch (Exception e) {
                // An exception thrown while these requests are started switches the page to the
                // not-found layout.
                e.printStackTrace();
                {
                    network_error_layout_id.setVisibility(View.GONE);
                    data_not_found_layout_id.setVisibility(View.VISIBLE);
                    home_content_layout_id.setVisibility(View.GONE);
                }
            }
        } else {
            {
                network_error_layout_id.setVisibility(View.VISIBLE);
                data_not_found_layout_id.setVisibility(View.GONE);
                home_content_layout_id.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Hides all three layouts, then shows exactly one: the network error layout for a network error,
     * otherwise the not-found layout.
     */
    private void handleScreen(String msg, boolean isNetworkError) {
        home_content_layout_id.setVisibility(View.GONE);
        network_error_layout_id.setVisibility(View.GONE);
        data_not_found_layout_id.setVisibility(View.GONE);
        if (isNetworkError) network_error_layout_id.setVisibility(View.VISIBLE);
        else data_not_found_layout_id.setVisibility(View.VISIBLE);
        // The message is set whichever error layout is shown.
        errorMsgTv.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_NOTIFICATIONS && resultCode == Activity.RESULT_OK) {
            // Subtracts the count returned by the list. For example, 12 unread minus 5 returned
            // gives 7, and a missing extra defaults to 0, which leaves the count unchanged.
            notificationCount -= data.getIntExtra("Notification_Count", 0);
            setNotificationCount();
        }
    }

    /**
     * Copies the balance flags before notifying the fragment, so a fragment reading these public
     * fields in onRefresh sees the new values. If there is no stored response yet, or getData is
     * null, the exception is caught. In that case the flags keep their old values and no refresh
     * is sent.
     */
    public void SetBalance() {
        try {
            isOpImgDrawn = balanceCheckResponse.isDrawOpImage();
            isReferral = balanceCheckResponse.isReferral();
            isQRMappedToUser = balanceCheckResponse.getData().isQRMappedToUser();
            isBulkQRGeneration = balanceCheckResponse.isBulkQRGeneration();
            isWalletToWallet = balanceCheckResponse.isWalletToWallet();
            if (mRefreshCallBack != null) {
                mRefreshCallBack.onRefresh(balanceCheckResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
