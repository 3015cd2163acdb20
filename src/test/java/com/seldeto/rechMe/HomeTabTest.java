/*
 * Robolectric tests of the dashboard's Home fragment against the stub server. Each test seeds the
 * server's core and home JSON, signs in, and then checks what Home drew or which screen and extras
 * a click started. Local helpers add services and package flags to the seed before sign-in, record
 * a recharge through the same HTTP endpoint the app calls, and reopen Home from the drawer so it
 * fetches again. Started screens are compared as describe strings, with * in the expected text
 * covering values that change from run to run.
 */
package com.seldeto.rechMe;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.DashBoard.HomeFragment;
import com.seldeto.rechMe.Util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab from the dashboard: what it shows from the server, its service tabs, tiles and panels. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeScreens {

    /** A service of the master, put into the retailer's package. */
    private void service(int id, int parent, String name) {
        // Name and service are set to the same text, and the service is both active and displayed.
        JsonObject s = new JsonObject();
        s.addProperty("serviceID", id);
        s.addProperty("parentID", parent);
        s.addProperty("name", name);
        s.addProperty("service", name);
        s.addProperty("isServiceActive", true);
        s.addProperty("isDisplayService", true);
        core().getAsJsonArray("services").add(s);
        // The id also goes into package 1's service list; without that the service would exist in
        // the master list but not be in the retailer's package.
        core().getAsJsonObject("packages").getAsJsonObject("1").getAsJsonArray("services").add(id);
    }

    private void flag(String name) {
        // Flags sit on package 1 and must be set before sign-in, because the Home screen shown
        // after sign-in is built from what the server sends then.
        core().getAsJsonObject("packages").getAsJsonObject("1").getAsJsonObject("flags").addProperty(name, true);
    }

    /** Home again from the drawer; returns the new Home once its day book has come. */
    private static HomeFragment reopenHome(DashboardLayout d) throws InterruptedException {
        // The current fragment is kept so the wait below can tell the newly created Home from the
        // one already showing.
        HomeFragment old = home(d);
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        waitFor(() -> home(d) != old && home(d).getView() != null);
        // The extra 300 ms of idle time lets the new Home's requests be answered before the caller
        // reads its views.
        idleFor(300);
        return home(d);
    }

    /** A recharge recorded by the server (its App/Recharge call) for the signed-in user. */
    private void recharge(DashboardLayout d, String oid, String number, String amount) throws Exception {
        // The body starts from the app's own session request, turned into JSON by Gson, so the
        // server records the recharge for the signed-in user; operator, number and amount are then
        // added.
        JsonObject req = new Gson().toJsonTree(UtilMethods.INSTANCE.sessionRequest(d)).getAsJsonObject();
        req.addProperty("OID", oid);
        req.addProperty("AccountNo", number);
        req.addProperty("Amount", amount);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "App/Recharge").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(req.toString().getBytes(StandardCharsets.UTF_8));
        // Opening the response stream sends the request and waits for the server's answer, whose
        // body is thrown away.
        c.getInputStream().close();
    }

    @Test
    public void homeShowsTheServersBalancesBannersNewsDayBookAndTarget() throws Exception {
        flag("isTargetShow");
        DashboardLayout d = signIn();
        View v = home(d).getView();
        RecyclerView wallets = v.findViewById(R.id.balanceRecyclerView);
        ViewPager banners = v.findViewById(R.id.pager);
        // Waits for two wallet rows, the banner adapter and both target amounts together, because
        // they are filled in at different times.
        waitFor(() -> wallets.getChildCount() == 2 && banners.getAdapter() != null && !text(v, R.id.salesTarget).isEmpty()
                && !text(v, R.id.successAmount).isEmpty());
        assertEquals("Prepaid Wallet ₹ 10000", text(wallets.getChildAt(0), R.id.walletName) + " " + text(wallets.getChildAt(0), R.id.walletBalance));
        assertEquals("AEPS Wallet ₹ 5000", text(wallets.getChildAt(1), R.id.walletName) + " " + text(wallets.getChildAt(1), R.id.walletBalance));
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.image_count)).getChildCount());
        assertTrue(shadowOf((WebView) v.findViewById(R.id.newsWebView)).getLastLoadData().data.contains("AEPS and Micro ATM now open"));
        assertEquals("₹ 50000", text(v, R.id.salesTarget));
        String before = text(v, R.id.successAmount), sale = text(v, R.id.todaySales);
        // successAmount reads like "₹ 1234 (5)". Splitting on spaces and parentheses gives ["₹",
        // "1234", "5"]: the amount at index 1 and the count at index 2.
        String[] sum = before.split("[ ()]+");
        assertEquals("₹ " + sum[1], sale);

        // A recharge of 100 is recorded on the server, then Home is opened again so it fetches the
        // day book anew.
        recharge(d, "1", "9876543210", "100");
        View again = reopenHome(d).getView();
        waitFor(() -> !text(again, R.id.successAmount).equals(before));
        // The expected figure uses the app's own formatter, e.g. 1234 + 100 gives 1334.0 formatted
        // as the screen does it, and the success count grows by one.
        String grown = UtilMethods.INSTANCE.formatedAmount("" + (Double.parseDouble(sum[1]) + 100));
        assertEquals("₹ " + grown + " (" + (Integer.parseInt(sum[2]) + 1) + ")", text(again, R.id.successAmount));
        assertEquals("₹ " + grown, text(again, R.id.todaySales));
        assertEquals("Yes Bank YESB0CMSNOC RECHME9999999999", text(again, R.id.tv_bankName) + " " + text(again, R.id.tv_ifsc) + " " + text(again, R.id.tv_virtualAcct));
    }

    @Test
    public void serviceTabsFollowTheRoleAndOnlyRetailersMayUseServices() throws Exception {
        // Each row holds the role id, the tab titles expected, the tile to click and the pattern
        // of the screen it should start. Only role 3 gets the service tabs.
        String[][] roles = {
                {"3", "[Recharge & Bill Payments, Banking Services, Other Services]", "Bill Payment", "RechargeProviderActivity{from=Electricity, fromId=5}"},
                {"2", "[Reports, Quick Links]", "Recharge Report", "RechargeHistoryActivity{}"},
                {"8", "[FOS Services]", "Fos Users", "FosUserListActivity{}"},
                {"5", "[Reports, Quick Links]", "FOS Outstanding Report", "ChannelReportActivity{UTypeId=1}"}};
        for (String[] role : roles) {
            server.store.user("2").addProperty("roleID", role[0]);
            // Clearing the saved login makes signIn ask the server again, so the changed roleID
            // takes effect for this round.
            UtilMethods.INSTANCE.loginPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit();
            DashboardLayout d = signIn();
            HomeFragment h = home(d);
            TabLayout tabs = h.getView().findViewById(R.id.tabLayout_dashboard_services);
            waitFor(() -> tabs.getTabCount() > 0);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) titles.add("" + tabs.getTabAt(i).getText());
            assertEquals(role[1], titles.toString());
            // Quick links are shown only for role 3.
            assertEquals(role[0].equals("3"), h.getView().findViewById(R.id.quickLinksView).isShown());
            tile(h, role[2]).performClick();
            if (role[0].equals("3")) {
                // For role 3 the tile opens a list dialog, and picking Electricity starts the
                // provider screen.
                item(ShadowDialog.getLatestDialog().findViewById(R.id.dialogList), "Electricity").performClick();
            } else {
                // A service reached by a role that may not use it is refused.
                h.onClick(22, "AEPS", 2, "Banking", null);
                assertEquals(d.getString(R.string.NotAuthorized), lastMessage());
            }
            // started takes the first queued screen, which is the one the clicked tile opened.
            String got = describe(started(d));
            // The role id is put in front of the message so a failing row can be told apart.
            assertTrue(role[0] + got, like(role[3], got));
        }
    }

    @Test
    public void tilesOfferUpgradeSayComingSoonAndOpenTheGroupsPick() throws Exception {
        HomeFragment h = signedIn();
        Activity d = h.getActivity();
        ViewPager2 vp = h.getView().findViewById(R.id.vp_dashboard_services);

        tile(h, "Flight").performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // A null here shows that nothing was queued by the Flight click.
        assertNull(shadowOf(d).getNextStartedActivity());

        // Two picks of the grouped tile, each opening the picked service under its own name.
        tile(h, "Recharge").performClick();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.dialogList), "Prepaid").performClick();
        assertEquals("RechargeActivity{from=Prepaid, fromId=1}", describe(started(d)));
        tile(h, "Recharge").performClick();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.dialogList), "Postpaid").performClick();
        // Both picks come from the same tile but open different screens.
        assertEquals("RechargeProviderActivity{from=Postpaid, fromId=2}", describe(started(d)));

        // PAN is not in the package: the upgrade is offered, and once done the tile opens PAN.
        tile(h, "PAN Card").performClick();
        AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
        // The upgrade alert's message lists the contacts, and its positive button starts
        // UpgradePackage.
        assertEquals("Demo Distributor : 9888888888\nCustomer Care : 1800-200-3000", text(upgrade.getWindow().getDecorView(), android.R.id.message));
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent toUpgrade = started(d);
        assertEquals("UpgradePackage{BENE_MOBILE=9999999999, BENE_NAME=Demo Retailer (Retailer), UID=2}", describe(toUpgrade));
        // Service 24 is added to the package before the result arrives, so the reload that
        // RESULT_OK triggers sees PAN as included.
        core().getAsJsonObject("packages").getAsJsonObject("1").getAsJsonArray("services").add(24);
        RecyclerView.Adapter<?> old = vp.getAdapter();
        shadowOf(d).receiveResult(toUpgrade, Activity.RESULT_OK, null);
        // A new adapter on the pager shows that Home has reloaded its services after the result.
        waitFor(() -> vp.getAdapter() != old);
        tile(h, "PAN Card").performClick();
        assertEquals("PanApplicationActivity{PANID=PSA10022}", describe(started(d)));
    }

    @Test
    public void eachTileOpensItsScreenWithItsExtras() throws Exception {
        HomeFragment h = signedIn();
        Activity d = h.getActivity();
        // Each row holds a tile name and its expected describe string; * covers the session,
        // serial and other values that differ per run.
        String[][] tiles = {
                {"Money Transfer", "DMRLoginActivity{}"},
                {"Train", "https://www.irctc.co.in/nget/train-search{}"},
                {"PES", "RechargeProviderActivity{from=PES, fromId=20}"},
                {"HD BOX", "RechargeProviderActivity{from=HD BOX, fromId=35}"},
                {"SD BOX", "RechargeProviderActivity{from=SD BOX, fromId=36}"},
                {"Add Money", "AddMoneyScreen{isPayment=true, isUPI=true}"},
                {"Shopping", "ShoppingDashboardActivity{APPLICATION_PACKAGE=com.seldeto.rechMe, APP_ID=*, LOGIN_TYPE_ID=1, LOGO=*,"
                        + " MOBILE_NUM=9999999999, REG_KEY=, SERIAL_NO=*, SESSION=*, SESSION_ID=*, USER_ID=2, VERSION_NAME=1.6, WID=1}"},
                {"QR Add Money", "QRCodeAddMoneyActivity{}"},
                {"UPI Pay", "UPISenderLoginActivity{BalanceData=*}"},
                {"Account Opening", "AccountOpenActivity{SERVICE_ID=47, SERVICE_NAME=Account Opening}"}};
        for (String[] t : tiles) {
            // Each started call uses up that tile's intent, so the next tile's check sees only its
            // own screen.
            tile(h, t[0]).performClick();
            String got = describe(started(d));
            // The actual string is the failure message, so a mismatch shows what was started.
            assertTrue(got, like(t[1], got));
        }
    }

    @Test
    public void quickLinksAndPanelsOpenTheirScreensAndTheCallBackRequestReachesTheServer() throws Exception {
        flag("isTargetShow");
        // Target flag and service 52 go into package 1 before sign-in, since Home reads the
        // package only when it loads.
        service(52, 34, "Move to Bank");
        DashboardLayout d = signIn();
        // Right after sign-in, with nothing cached, the panels that the package turns on show.
        View v = home(d).getView();
        waitFor(() -> v.findViewById(R.id.walletToWalletTv).isShown() && v.findViewById(R.id.inviteReferralView).isShown()
                && v.findViewById(R.id.virtualAccountView).isShown());
        // Each row holds a view id and the exact describe string of the screen that view should
        // start.
        Object[][] links = {
                {R.id.fundRequestView, "PaymentRequestActivity{}"},
                {R.id.commissionSlabView, "CommissionScreen{}"},
                {R.id.customerSupportView, "ContactUsActivity{}"},
                {R.id.addMoneyTv, "AddMoneyScreen{isPayment=true, isUPI=true}"},
                {R.id.walletToWalletTv, "WalletToWalletTransferActivity{}"},
                {R.id.moveBalanceTv, "MoveToWallet{items=[{\"name\":\"Prepaid Wallet\",\"balance\":10000.0},{\"name\":\"AEPS Wallet\",\"balance\":5000.0}]}"},
                {R.id.viewDetailTarget, "AchievedTargetActivity{}"},
                {R.id.shareBtn, "ReferAndEranActivity{}"},
                {R.id.playStoreBtn, "market://details?id=com.seldeto.rechMe{}"}};
        for (Object[] link : links) {
            View view = v.findViewById((Integer) link[0]);
            // The view must be visible before it is clicked, and the expected text is the message
            // if it is not.
            assertTrue(link[1].toString(), view.isShown());
            view.performClick();
            assertEquals(link[1], describe(started(d)));
        }

        v.findViewById(R.id.callBackReqView).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the mobile field as its first child, filled in beforehand
        // with the user's number.
        EditText mobile = (EditText) ((ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("9999999999", mobile.getText().toString());
        mobile.setText("9876543210");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JsonArray asked = server.store.seed.getAsJsonObject("home").getAsJsonArray("callBackRequests");
        // The server appends each call-back request to this seed array; the wait covers the
        // request being sent in the background.
        waitFor(() -> asked.size() == 1);
        assertEquals("2 9876543210", asked.get(0).getAsJsonObject().get("userID").getAsString() + " "
                + asked.get(0).getAsJsonObject().get("mobileNo").getAsString());
    }

    /** With 2.5 GB of memory, in a comma-decimal locale, the banners turn one page every 2 s, also after Home comes back. */
    @Test
    public void bannersTurnOnePageEveryTwoSeconds() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 5 << 29 bytes is 5 × 512 MiB, which is 2.5 GiB.
        memory.totalMem = 5L << 29;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        DashboardLayout d = signIn();
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_report, 0);
        idleFor(300);
        d.onBackPressed();
        waitFor(() -> home(d).getView() != null && home(d).getView().<ViewPager>findViewById(R.id.pager).getAdapter() != null);
        ViewPager banners = home(d).getView().findViewById(R.id.pager);
        // Two seconds of main-looper time should move the pager exactly one step, from page 0 to
        // page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, banners.getCurrentItem());
    }
}
