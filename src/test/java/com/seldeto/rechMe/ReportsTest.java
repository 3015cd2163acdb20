/*
 * Exercises the report screens reached from the drawer's Report list, the bank picker and the
 * account-opening offers, all against the stub server. Data is seeded by posting recharges
 * straight to the server with the saved session. Each screen is then opened through the UI and
 * driven through its search field, filter dialog and date pickers. Rows are read by measuring and
 * laying out each RecyclerView at a fixed size so its children exist, then flattening each row's
 * TextViews into one string.
 */
package com.seldeto.rechMe;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldeto.StubServerTest;
import com.seldeto.rechMe.AccountOpening.Activity.AccountOpenActivity;
import com.seldeto.rechMe.AccountSettlement.Activity.UserBankListActivity;
import com.seldeto.rechMe.Activities.DMRReport;
import com.seldeto.rechMe.Api.Object.BankListObject;
import com.seldeto.rechMe.Activities.RechargeHistoryActivity;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.DashBoard.HomeFragment;
import com.seldeto.rechMe.Login.dto.LoginData;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.Reports.Activity.DisputeReportActivity;
import com.seldeto.rechMe.Reports.Activity.W2RHistoryActivity;
import com.seldeto.rechMe.Util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The report screens, reached from the drawer's Report list, and the two pickers. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends StubServerTest {

    @Test
    public void rechargeReportSearchesAndFilters() throws Exception {
        DashboardLayout dashboard = signIn();
        // OIDs 1 and 2 are two operators. The server records the first recharge as successful and
        // the second as failed, as the row checks below show.
        recharge(dashboard, 1, "9812345678", "100");
        recharge(dashboard, 2, "9812345679", "50");
        RechargeHistoryActivity report = fromReportList(dashboard, "Recharge Report", RechargeHistoryActivity.class);
        waitFor(() -> rows(report).size() == 2);
        // The newest recharge is listed first.
        assertTrue(rows(report).get(0).contains("Jio  9812345679") && rows(report).get(0).contains("Failed"));
        assertTrue(rows(report).get(1).contains("Airtel  9812345678") && rows(report).get(1).contains("Success"));

        ((EditText) report.findViewById(R.id.search_all)).setText("airtel");
        // The lower-case query still matches, so the search ignores case.
        assertEquals(1, rows(report).size());
        // A reload while a search is typed shows the new rows, searched.
        ((EditText) report.findViewById(R.id.search_all)).setText("98123");
        // Both numbers start with 98123, so the changed query brings both rows back.
        assertEquals(2, rows(report).size());

        Dialog filter = filter(report);
        ((Spinner) filter.findViewById(R.id.filterStatus)).setSelection(2);
        filter.findViewById(R.id.filterSubmit).performClick();
        waitFor(() -> rows(report).size() == 1);
        assertTrue(rows(report).get(0).contains("Airtel"));

        filter = filter(report);
        // DatePicker months count from 0, so month 0 is January.
        pickDate(filter, R.id.filterFromDate, 2020, 0, 1);
        pickDate(filter, R.id.filterToDate, 2020, 0, 2);
        filter.findViewById(R.id.filterSubmit).performClick();
        waitFor(() -> report.findViewById(R.id.data_not_found_view).isShown());
        // The empty-range message spans two lines, with the dates formatted as day, short month
        // and year.
        assertEquals("No Record Found ! between \n 01 Jan 2020 to 02 Jan 2020", text(report, R.id.errorMsg));
    }

    @Test
    public void rechargeReportOfflineShowsNetworkViewAndRetryReloads() throws Exception {
        DashboardLayout dashboard = signIn();
        recharge(dashboard, 1, "9812345678", "100");
        ConnectivityManager cm = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RechargeHistoryActivity report = fromReportList(dashboard, "Recharge Report", RechargeHistoryActivity.class);
        // Opened offline, the report shows its network-error view at once, without any request.
        assertTrue(report.findViewById(R.id.network_error_layout_view).isShown());
        assertEquals(report.getString(R.string.err_msg_network), text(report, R.id.errorMsg));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry reloads once the network is back, and the error view must be hidden afterwards.
        report.findViewById(R.id.retryBtn).performClick();
        waitFor(() -> rows(report).size() == 1);
        assertTrue(!report.findViewById(R.id.network_error_layout_view).isShown());
    }

    @Test
    public void dmtAndUpiReportsShowServerRowsAndFilter() throws Exception {
        DashboardLayout dashboard = signIn();
        DMRReport dmt = fromReportList(dashboard, "DMT Report", DMRReport.class);
        // The title differs from the menu entry's name, so it is checked separately.
        assertEquals("DMR Report", dmt.getSupportActionBar().getTitle().toString());
        waitFor(() -> rows(dmt).size() == 3);
        assertTrue(rows(dmt).get(0).contains("Ravi Kumar · 30012345678") && rows(dmt).get(0).contains("Failed"));
        Dialog filter = filter(dmt);
        ((Spinner) filter.findViewById(R.id.filterStatus)).setSelection(1);
        filter.findViewById(R.id.filterSubmit).performClick();
        waitFor(() -> rows(dmt).size() == 1);
        assertTrue(rows(dmt).get(0).contains("Sunita Devi") && rows(dmt).get(0).contains("Pending"));

        // The same DMRReport class serves the UPI report, told apart only by its title and data.
        DMRReport upi = fromReportList(dashboard, "UPI Pay Report", DMRReport.class);
        assertEquals("UPI Payment Report", upi.getSupportActionBar().getTitle().toString());
        waitFor(() -> rows(upi).size() == 3);
    }

    @Test
    public void disputeAndW2RReportsSearchAndFilter() throws Exception {
        DashboardLayout dashboard = signIn();
        DisputeReportActivity dispute = fromReportList(dashboard, "Dispute Report", DisputeReportActivity.class);
        waitFor(() -> rows(dispute).size() == 3);
        ((EditText) dispute.findViewById(R.id.search_all)).setText("jio");
        assertEquals(1, rows(dispute).size());
        assertTrue(rows(dispute).get(0).contains("Jio · 9812345671") && rows(dispute).get(0).contains("Accepted"));
        // Clearing the search first makes the filter work on the full list.
        dispute.findViewById(R.id.clearIcon).performClick();

        Dialog filter = filter(dispute);
        ((Spinner) filter.findViewById(R.id.filterStatus)).setSelection(3);
        filter.findViewById(R.id.filterSubmit).performClick();
        waitFor(() -> rows(dispute).size() == 1);
        assertTrue(rows(dispute).get(0).contains("Vi · 9812345672") && rows(dispute).get(0).contains("Rejected"));

        // Status goes back to position 0 while criteria position 2 with a typed number narrows the
        // list to that number's dispute.
        filter = filter(dispute);
        ((Spinner) filter.findViewById(R.id.filterStatus)).setSelection(0);
        ((Spinner) filter.findViewById(R.id.filterCriteria)).setSelection(2);
        ((EditText) filter.findViewById(R.id.filterEnterCriteria)).setText("9812345670");
        filter.findViewById(R.id.filterSubmit).performClick();
        waitFor(() -> rows(dispute).size() == 1 && rows(dispute).get(0).contains("Airtel · 9812345670"));

        W2RHistoryActivity w2r = fromReportList(dashboard, "W2R Report", W2RHistoryActivity.class);
        waitFor(() -> rows(w2r).size() == 2);
        ((EditText) w2r.findViewById(R.id.search_all)).setText("9812345673");
        // Searching one number finds a single row, which also shows the row's right number.
        assertTrue(rows(w2r).size() == 1 && rows(w2r).get(0).contains("Right number 9812345683"));
        w2r.findViewById(R.id.clearIcon).performClick();
        filter = filter(w2r);
        ((Spinner) filter.findViewById(R.id.filterStatus)).setSelection(2);
        filter.findViewById(R.id.filterSubmit).performClick();
        waitFor(() -> rows(w2r).size() == 1 && rows(w2r).get(0).contains("Jio · 9812345674"));
    }

    @Test
    public void bankListFetchesSortsSearchesAndReturnsTheBank() throws Exception {
        signIn();
        // The bank list is built directly with an empty intent, because only its returned result
        // matters here.
        UserBankListActivity banks = Robolectric.buildActivity(UserBankListActivity.class, new Intent()).setup().get();
        RecyclerView list = banks.findViewById(R.id.mListUsersBank);
        // 16 rows hold the banks, each initial preceded by a letter header row. The trailing
        // spaces come from text(View).
        waitFor(() -> rows(list).size() == 16);
        assertEquals(Arrays.asList("A ", "Axis Bank ", "B ", "Bank of Baroda ", "C ", "Canara Bank ", "H ", "HDFC Bank "),
                rows(list).subList(0, 8));

        search(banks, "hdfc");
        // The filtered list keeps just the bank row, with no header row.
        assertEquals(Arrays.asList("HDFC Bank "), rows(list));
        tap(list, "HDFC Bank");
        // Tapping a bank finishes with RESULT_OK and a parcelable under "Bank" carrying its name
        // and id 5.
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        BankListObject bank = shadowOf(banks).getResultIntent().getParcelableExtra("Bank");
        assertEquals("HDFC Bank", bank.getBankName());
        assertEquals(5, bank.getId());
    }

    @Test
    public void bankListOfflineAlertsAndSearchesTheEmptyList() throws Exception {
        DashboardLayout dashboard = signIn();
        ConnectivityManager cm = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        UserBankListActivity banks = Robolectric.buildActivity(UserBankListActivity.class, new Intent()).setup().get();
        // Offline, the screen raises a network-error alert instead of loading.
        assertEquals(banks.getString(R.string.network_error_title), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        search(banks, "hdfc");
        // Searching the empty list yields no rows and throws nothing.
        assertEquals(0, rows((RecyclerView) banks.findViewById(R.id.mListUsersBank)).size());
    }

    @Test
    public void accountOpeningTileListsTheServiceOffersAndOpensTheLink() throws Exception {
        DashboardLayout dashboard = signIn();
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView.Adapter pages = ((ViewPager2) home.getView().findViewById(R.id.vp_dashboard_services)).getAdapter();
        View tile = null;
        for (int p = 0; tile == null && p < pages.getItemCount(); p++) {
            // Each pager page is bound into a throwaway FrameLayout so its tile list can be
            // searched without layout.
            RecyclerView.ViewHolder page = pages.createViewHolder(new FrameLayout(dashboard), pages.getItemViewType(p));
            pages.bindViewHolder(page, p);
            // The tile lookup uses contains on the row's text, unlike an exact match.
            tile = find((RecyclerView) page.itemView, "Account Opening");
        }
        tile.performClick();
        AccountOpenActivity offers = started(dashboard, AccountOpenActivity.class);
        assertEquals("Account Opening", offers.getSupportActionBar().getTitle().toString());
        waitFor(() -> rows(offers).size() == 2);
        assertTrue(rows(offers).get(0).startsWith("Zero Balance Savings Account"));

        ((EditText) offers.findViewById(R.id.search_all)).setText("demat");
        assertEquals(1, rows(offers).size());
        tap((RecyclerView) offers.findViewById(R.id.recycler_view), "Demat Account");
        // Tapping an offer fires an ACTION_VIEW intent for the offer's link.
        Intent link = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://broker.example/demat", link.getDataString());
    }

    /** Records a recharge through the server's App/Recharge with the signed-in session. */
    private void recharge(Context context, int oid, String number, String amount) throws Exception {
        // The session comes from the saved login preference, parsed by Gson into LoginResponse.
        LoginData login = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(context), LoginResponse.class).getData();
        JsonObject req = new JsonObject();
        req.addProperty("UserID", login.getUserID());
        req.addProperty("SessionID", login.getSessionID());
        req.addProperty("Session", login.getSession());
        // The OID is sent as a string.
        req.addProperty("OID", "" + oid);
        req.addProperty("AccountNo", number);
        req.addProperty("Amount", amount);
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "App/Recharge").openConnection();
        http.setDoOutput(true);
        // Closing the stream completes the request body. getResponseCode then sends it and must
        // read status 200.
        try (OutputStream out = http.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    /** Opens the drawer's Report list, taps the report named and builds the screen it starts. */
    private <T extends Activity> T fromReportList(DashboardLayout dashboard, String name, Class<T> type) throws Exception {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_report, 0);
        // 100 ms lets the Report list fill before the named entry is tapped.
        idleFor(100);
        tap((RecyclerView) dashboard.findViewById(R.id.reportRecyclerView), name);
        return started(dashboard, type);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Started intents are drained until one names the wanted class, and every other intent is
        // discarded. If none matches, an AssertionError names the screen.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, i).setup().get();
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private static Dialog filter(Activity report) {
        // clickMenuItem runs the screen's onOptionsItemSelected, which opens the filter dialog.
        shadowOf(report).clickMenuItem(R.id.action_filter);
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(Dialog filter, int field, int year, int month, int day) {
        filter.findViewById(field).performClick();
        // The date field's click must open a DatePickerDialog as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted date-set callbacks, so the field shows the date before submit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the query into the toolbar's search view. */
    private static void search(Activity screen, String query) {
        // Idling first lets the toolbar menu inflate, so findItem finds the search item.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The action view is expanded before setQuery. Passing false filters on the text change
        // alone, without a submit.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
    }

    private static void tap(RecyclerView list, String name) {
        View row = find(list, name);
        // A missing row fails with its name instead of a NullPointerException.
        if (row == null) fail("no row " + name);
        row.performClick();
    }

    private static View find(RecyclerView list, String name) {
        for (View row : children(list)) {
            // Rows match when their flattened text contains the name, so a partial name is enough.
            if (text(row).replace('\n', ' ').contains(name)) return row;
        }
        return null;
    }

    /** The rows the screen's list shows, each as the text of its views. */
    private static List<String> rows(Activity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.recycler_view));
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : children(list)) rows.add(text(row));
        return rows;
    }

    private static List<View> children(RecyclerView list) {
        // A fixed 1080 by 4000 pixel layout makes the list create child views for the rows that
        // fit. Rows beyond that height are not seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        // A hidden list counts as empty, such as when the no-record or network-error view replaces
        // it.
        if (list.getVisibility() != View.VISIBLE) return rows;
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View v) {
        // Each TextView's text is followed by a space, which is where the trailing spaces in the
        // expected rows come from.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
