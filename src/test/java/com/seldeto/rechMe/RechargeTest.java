/*
 * Drives the recharge and bill-payment flows end to end under Robolectric against the stub server
 * from StubServerTest. Each test signs in, walks from a dashboard tile through the service dialog
 * and the operator list into the payment form, then fills fields, taps the pay button and confirms
 * with a PIN. Assertions read both the screens (field errors, alert texts, the bill card) and the
 * server's store (transactions, balances, seed entries). The helpers bind adapter items directly
 * and build each started activity by hand from the shadow's recorded intent. Asynchronous replies
 * are awaited with waitFor or idleFor before anything is read.
 */
package com.seldeto.rechMe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import com.seldeto.StubServerTest;
import com.seldeto.rechMe.Activities.RechargeHistoryActivity;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeActivity;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeProviderActivity;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge and bill payment, each service from its Home tile. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends StubServerTest {

    @Test
    public void tilesOpenTheOperatorsOfTheirTypeAndThePickOpensItsForm() throws Exception {
        DashboardLayout dashboard = signIn();
        // Each row holds the tile group, the service, the expected operator names joined by ", ",
        // the operator to pick, the hint expected on the number field and the expected pay-button
        // label. For example, the postpaid row expects Fetch Bill, because the bill is fetched
        // before it can be paid.
        String[][] cases = {{"Recharge", "Prepaid", "Airtel, Jio, Vi", "Airtel", "Mobile Number", "Bill Payment"},
                {"Recharge", "Postpaid", "Airtel Postpaid, Jio Postpaid", "Jio Postpaid", "Mobile Number", "Fetch Bill"},
                {"Bill Payment", "Electricity", "State Electricity Board, City Power", "City Power", "Account Number", "Bill Payment"},
                {"Recharge", "DTH", "Tata Play, Dish TV", "Dish TV", "Viewing Card Number", "Recharge"}};
        for (String[] c : cases) {
            RechargeProviderActivity list = operators(dashboard, c[0], c[1]);
            // The operator list is titled with the service name, and the form opened from it is
            // titled with the operator picked.
            assertEquals(c[1], list.getSupportActionBar().getTitle());
            assertEquals(c[2], names(list));
            RechargeActivity form = pick(list, c[3]);
            assertEquals(c[3], form.getSupportActionBar().getTitle());
            // The hint is read from the TextInputLayout wrapping the field, which holds the
            // floating label, rather than from the EditText.
            assertEquals(c[4], ((TextInputLayout) form.findViewById(R.id.txt_mobileNo)).getHint());
            assertEquals(c[5], text(form, R.id.bt_recharge));
        }
    }

    @Test
    public void prepaidRechargeDebitsTheWalletAndShowsInRecentAndBalance() throws Exception {
        // Double-factor on: the confirm asks for the PIN, which the server checks.
        server.store.seed.getAsJsonObject("core").getAsJsonObject("packages").getAsJsonObject("1").getAsJsonObject("flags").addProperty("isDoubleFactor", true);
        DashboardLayout dashboard = signIn();
        RechargeActivity form = pick(operators(dashboard, "Recharge", "Prepaid"), "Airtel");
        pay(form, "9876543210", "199", "1234");
        waitFor(() -> alert().contains("Transaction successful"));
        Store.Txn t = lastTxn();
        assertTrue(alert(), alert().contains("Transaction successful Transaction ID: " + t.tid));
        // One concatenation checks the number, the amount as a double (199 becomes 199.0), the
        // operator name and the stored status together.
        assertEquals("9876543210 199.0 Airtel 2", t.number + " " + t.amount + " " + t.opName + " " + t.status);
        // User 2's wallet must end at 9801, which is 10000 less the 199 paid. The 0.001 delta
        // absorbs double rounding.
        assertEquals(9801.0, server.store.user("2").get("balance").getAsDouble(), 0.001);
        // The concatenation is empty only when both the number and the amount fields were cleared
        // after the success.
        assertEquals("", text(form, R.id.et_number) + text(form, R.id.et_amt));
        // The recent list shows the operator and the number separated by two spaces, so the
        // expected text keeps both.
        waitFor(() -> texts(form.findViewById(R.id.rechargeRecent)).contains("Airtel  9876543210"));
        assertTrue(texts(form.findViewById(R.id.rechargeRecent)).contains(t.tid));
        // Back on the dashboard, which refreshes the balance as it resumes.
        form.finish();
        // Robolectric does not resume the dashboard when the form finishes, so onResume is driven
        // by hand to trigger the balance reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        waitFor(() -> texts(dashboard.findViewById(R.id.balanceRecyclerView)).contains("9801"));
    }

    @Test
    public void prepaidRefusesEachBadInputAShortWalletAndAnOfflineConfirm() throws Exception {
        RechargeActivity form = pick(operators(signIn(), "Recharge", "Prepaid"), "Airtel");
        // Each case pairs a typed number with the error expected on the number's layout. The "" +
        // prefix turns a null error into the text "null", so a missing error fails with a readable
        // message.
        String[][] numbers = {{"", "Please enter valid Mobile Number"}, {"5876543210", "Mobile Number must be start with 6,7,8,9"},
                {"98765", "Mobile Number must be length of 10 to 10 digits"}};
        for (String[] c : numbers) {
            set(form, R.id.et_number, c[0]);
            form.findViewById(R.id.bt_recharge).performClick();
            assertEquals(c[1], "" + ((TextInputLayout) form.findViewById(R.id.txt_mobileNo)).getError());
        }
        set(form, R.id.et_number, "98765abcde");
        form.findViewById(R.id.bt_recharge).performClick();
        // Non-digit input is refused with an error set on the EditText itself, worded "a valid",
        // not on the surrounding layout.
        assertEquals("Please enter a valid Mobile Number", "" + ((EditText) form.findViewById(R.id.et_number)).getError());
        // The messages bound the amount to 10 through 5000: 5 falls below the minimum and 6000
        // above the maximum.
        String[][] amounts = {{"", "Amount can't be empty"}, {"0", "Amount can't be 0"}, {"5", "Amount can't be less than ₹ 10.0"},
                {"6000", "Amount can't be more than ₹ 5000.0"}};
        set(form, R.id.et_number, "9876543210");
        for (String[] c : amounts) {
            set(form, R.id.et_amt, c[0]);
            form.findViewById(R.id.bt_recharge).performClick();
            assertEquals(c[1], "" + ((TextInputLayout) form.findViewById(R.id.txt_amt)).getError());
        }
        // The transaction count is kept so the offline confirm can be shown to record nothing.
        int recorded = server.store.transactions.size();
        // A balance of 100 cannot cover the 199 paid next, so the server answers with the
        // insufficient-balance alert.
        server.store.user("2").addProperty("balance", 100.0);
        pay(form, "9876543210", "199", "1234");
        waitFor(() -> alert().contains("Insufficient balance"));
        // A confirm while offline leaves the pay button usable.
        shadowOf(form.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // 99 fits inside the 100 balance, so a refusal at this point comes from being offline and
        // not from a lack of funds.
        pay(form, "9876543210", "99", "1234");
        idleFor(100);
        assertTrue(form.findViewById(R.id.bt_recharge).isEnabled());
        // Neither the store nor the balance may change, proving the offline confirm never reached
        // the server.
        assertEquals(recorded, server.store.transactions.size());
        assertEquals(100.0, server.store.user("2").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void anOperatorWithPrefixZeroOrNoneTakesAnyNumber() throws Exception {
        // Airtel's prefix "0" and Jio's missing one both mean no prefix.
        com.google.gson.JsonArray ops = server.store.seed.getAsJsonObject("core").getAsJsonArray("operators");
        // Operators 0 and 1 in seed order are the two named above. One gets the prefix "0" and the
        // other loses the key entirely.
        ops.get(0).getAsJsonObject().addProperty("startWith", "0");
        ops.get(1).getAsJsonObject().remove("startWith");
        DashboardLayout dashboard = signIn();
        for (String op : new String[]{"Airtel", "Jio"}) {
            pay(pick(operators(dashboard, "Recharge", "Prepaid"), op), "9876543210", "199", "1234");
            // The lambda captures op and waits until the newest transaction belongs to this
            // operator, so the second pass cannot succeed on the first pass's record.
            waitFor(() -> !server.store.transactions.isEmpty() && op.equals(lastTxn().opName));
        }
    }

    @Test
    public void billIsFetchedWithItsBbpsFieldsThenPaid() throws Exception {
        RechargeActivity form = pick(operators(signIn(), "Bill Payment", "Electricity"), "State Electricity Board");
        // Joining the option's hint with its preselected value checks both at once.
        assertEquals("Select Sub Division North", ((TextInputLayout) form.findViewById(R.id.til_option1)).getHint() + " " + text(form, R.id.et_option1));
        // The free-text BBPS field shows and is checked.
        assertEquals("Enter Meter Number", ((TextInputLayout) form.findViewById(R.id.til_option2)).getHint());
        set(form, R.id.et_number, "1234567890");
        set(form, R.id.et_option1, "South");
        // An empty meter and a five-digit meter each fail. The second message shows that six
        // digits are required.
        String[][] meters = {{"", "Enter Meter Number, field can't be empty"},
                {"12345", "Invalid length of Meter Number, please enter a valid 6 digits Meter Number"}};
        for (String[] c : meters) {
            set(form, R.id.et_option2, c[0]);
            form.findViewById(R.id.bt_recharge).performClick();
            assertEquals(c[1], "" + ((TextInputLayout) form.findViewById(R.id.til_option2)).getError());
        }
        set(form, R.id.et_option2, "654321");
        form.findViewById(R.id.bt_recharge).performClick();
        // After a successful fetch the button turns from Fetch Bill into Bill Payment, which
        // signals that the bill reply has arrived.
        waitFor(() -> text(form, R.id.bt_recharge).equals("Bill Payment"));
        // The bill period has its own row.
        assertEquals("Suresh Sharma EB2026001 01 Jan 2026 20 Jan 2026 Dec 2025 ₹ 1450", text(form, R.id.consumerName) + " " + text(form, R.id.consumerNum)
                + " " + text(form, R.id.bilDateTv) + " " + text(form, R.id.dueDateTv) + " " + text(form, R.id.billPeriodTv) + " " + text(form, R.id.paybleAmtTv));
        // isShown is true only if every ancestor is visible too, so the bill-date and bill-period
        // rows are really on screen.
        assertTrue(form.findViewById(R.id.bilDateView).isShown() && form.findViewById(R.id.billPeriodView).isShown());
        // The payable row opens the amount options.
        form.findViewById(R.id.billDetailclickView).performClick();
        assertTrue(form.findViewById(R.id.billDetailRecyclerView).isShown());
        // The second tap pays the fetched bill instead of fetching again, so the PIN confirm
        // follows at once.
        form.findViewById(R.id.bt_recharge).performClick();
        confirm("1234");
        waitFor(() -> alert().contains("Transaction successful"));
        Store.Txn t = lastTxn();
        // The amount is the fetched 1450, never typed, and the two option fields reach the server
        // as Optional1 and Optional2.
        assertEquals("1234567890 1450.0 South 654321", t.number + " " + t.amount + " " + t.extra.get("Optional1").getAsString() + " " + t.extra.get("Optional2").getAsString());
        // The first seeded bill is flagged as paid in the store.
        assertTrue(server.store.seed.getAsJsonObject("recharge").getAsJsonArray("bills").get(0).getAsJsonObject().get("paid").getAsBoolean());
        // The next payment starts with a new fetch.
        assertEquals("Fetch Bill", text(form, R.id.bt_recharge));
        // After payment the amount card is hidden and the button is back to Fetch Bill, ready for
        // a new fetch.
        assertEquals(View.GONE, form.findViewById(R.id.amountCardView).getVisibility());
    }

    @Test
    public void anOfflineBbpsTapLeavesNoLoaderOn() throws Exception {
        RechargeProviderActivity list = operators(signIn(), "Bill Payment", "Electricity");
        // Connectivity is cut on the list screen, before the pick, so the form starts offline.
        shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RechargeActivity form = pick(list, "State Electricity Board");
        form.findViewById(R.id.bt_recharge).performClick();
        // Every dialog shown so far is checked, so no CustomLoader may still be showing after the
        // offline tap.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(!(d instanceof CustomLoader && d.isShowing()));
    }

    @Test
    public void anOperatorThatTakesACustomerNumberShowsItsFieldAndSendsIt() throws Exception {
        RechargeActivity form = pick(operators(signIn(), "Bill Payment", "Electricity"), "City Power");
        assertTrue(form.findViewById(R.id.txt_customerNoView).isShown());
        set(form, R.id.et_customerNo, "9876543210");
        // The eight-digit value goes in as the account number, while the customer number set above
        // travels separately.
        pay(form, "12345678", "500", "1234");
        waitFor(() -> alert().contains("Transaction successful"));
        // The customer number reaches the server under the CustomerNumber key in the transaction's
        // extra fields.
        assertEquals("9876543210", lastTxn().extra.get("CustomerNumber").getAsString());
    }

    @Test
    public void anUnknownAccountShowsTheServersErrorInTheBillCard() throws Exception {
        RechargeActivity form = pick(operators(signIn(), "Recharge", "Postpaid"), "Airtel Postpaid");
        set(form, R.id.et_number, "9123456789");
        form.findViewById(R.id.bt_recharge).performClick();
        // The server's refusal is shown inside the bill card rather than in a dialog.
        waitFor(() -> form.findViewById(R.id.errorMsgBilldetail).isShown());
        assertEquals("No bill found for this account", text(form, R.id.errorMsgBilldetail));
        // The next tap fetches the corrected account's bill.
        set(form, R.id.et_number, "9876543210");
        // Tapping again with a known account must fetch normally, so the earlier error leaves the
        // form usable.
        form.findViewById(R.id.bt_recharge).performClick();
        waitFor(() -> text(form, R.id.bt_recharge).equals("Bill Payment"));
    }

    @Test
    public void aFetchedBillWithNoAmountStillShows() throws Exception {
        // The second seeded bill loses its amount, so the form has to render a bill that has no
        // amount field.
        server.store.seed.getAsJsonObject("recharge").getAsJsonArray("bills").get(1).getAsJsonObject().remove("amount");
        RechargeActivity form = pick(operators(signIn(), "Recharge", "Postpaid"), "Airtel Postpaid");
        set(form, R.id.et_number, "9876543210");
        form.findViewById(R.id.bt_recharge).performClick();
        waitFor(() -> text(form, R.id.bt_recharge).equals("Bill Payment"));
        assertEquals("Anita Verma", text(form, R.id.consumerName));
    }

    @Test
    public void dthPlanPickFillsTheAmountAndThePlanPdfOpens() throws Exception {
        RechargeActivity form = dth();
        form.findViewById(R.id.tv_viewPlan).performClick();
        // started waits for the form's startActivityForResult and builds the plan screen from that
        // intent.
        Activity plans = started(form);
        // Position 1 is the second plan in the list.
        shadowOf((ListView) plans.findViewById(R.id.rechargeList)).performItemClick(1);
        returnResult(form, plans);
        // The amount and its description are joined, so a single assertion checks that the pick
        // filled both.
        assertEquals("449 Family HD, 30 days", text(form, R.id.et_amt) + " " + text(form, R.id.tv_amtDesc));
        // With no viewer for the plan PDF the tap says so instead of failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        form.findViewById(R.id.tv_planPdf).performClick();
        assertEquals("No app found to open the plan document.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dthInfoShowsTheSubscriberAndTheMonthlyRechargeFillsTheAmount() throws Exception {
        RechargeActivity form = dth();
        form.findViewById(R.id.tv_offer).performClick();
        Activity info = started(form);
        // The subscriber's number, not the field's label.
        assertEquals("1012345678 Ravi Patel ₹ 449", text(info, R.id.tel) + " " + text(info, R.id.customerName) + " " + text(info, R.id.RechargeAmount));
        // Tapping the monthly amount sets the result and finishes the info screen, which
        // returnResult then requires.
        info.findViewById(R.id.RechargeAmount).performClick();
        returnResult(form, info);
        assertEquals("449 Family HD", text(form, R.id.et_amt) + " " + text(form, R.id.tv_amtDesc));
    }

    @Test
    public void heavyRefreshShowsItsMessage() throws Exception {
        RechargeActivity form = dth();
        form.findViewById(R.id.heavyRefresh).performClick();
        waitFor(() -> alert().contains("Heavy refresh sent to 1012345678"));
        // The store records heavyRefreshAt on the first seeded subscriber, proving the request
        // reached the server.
        assertTrue(server.store.seed.getAsJsonObject("recharge").getAsJsonArray("dthSubscribers").get(0).getAsJsonObject().has("heavyRefreshAt"));
    }

    @Test
    public void cashbackOfferPickFillsTheAmount() throws Exception {
        RechargeActivity form = dth();
        form.findViewById(R.id.tv_cashBackOffers).performClick();
        // The latest dialog counts only once it carries closeBtn, so an earlier dialog such as a
        // loader is not mistaken for the offers list.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn) != null);
        // item binds each row of the dialog's list through the adapter, so the click runs the
        // listener the adapter set.
        item(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "₹ 449").performClick();
        assertEquals("449 You are eligible for 10.0 ₹ Cash Back", text(form, R.id.et_amt) + " " + text(form, R.id.tv_amtDesc));
    }

    @Test
    public void recentRechargesViewMoreOpensTheHistory() throws Exception {
        RechargeActivity form = pick(operators(signIn(), "Recharge", "Prepaid"), "Airtel");
        form.findViewById(R.id.viewMore).performClick();
        assertEquals(RechargeHistoryActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The DTH form of Tata Play with the seeded subscriber's number typed. */
    private RechargeActivity dth() throws Exception {
        // Tata Play is picked and the subscriber number is typed, so the plan, info, refresh and
        // offer taps all have a number to use.
        RechargeActivity form = pick(operators(signIn(), "Recharge", "DTH"), "Tata Play");
        set(form, R.id.et_number, "1012345678");
        return form;
    }

    /** The screen the form started for a result, once started. */
    private static Activity started(Activity form) throws Exception {
        // peek leaves the intent queued, so returnResult can later consume it with
        // getNextStartedActivityForResult.
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        return start(shadowOf(form).peekNextStartedActivityForResult().intent);
    }

    /** Hands the finished screen's result back to the form. */
    private static void returnResult(Activity form, Activity finished) {
        // The child must have finished, which is the point at which its result code and intent are
        // set.
        assertTrue(finished.isFinishing());
        // receiveResult hands the original request intent, the result code and the data to the
        // form's onActivityResult, consuming the queued request.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * setText fires any text watchers at once, so validation that runs on change sees the new
     * value before the next tap.
     */
    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the Home tile of the group, then the service in its list, and opens the service's operator list. */
    private RechargeProviderActivity operators(DashboardLayout dashboard, String group, String service) throws Exception {
        ViewPager2 pages = dashboard.findViewById(R.id.vp_dashboard_services);
        // The services pager gets its adapter only once the dashboard's data arrives, so the test
        // waits for it.
        waitFor(() -> pages.getAdapter() != null);
        View tile = null;
        // Tiles are spread over pages. Each page view is bound fresh and searched until the
        // group's tile turns up. If none holds it, tile stays null and the click below throws,
        // failing the test.
        for (int p = 0; p < pages.getAdapter().getItemCount() && tile == null; p++) tile = item((RecyclerView) bind(pages.getAdapter(), pages, p), group);
        tile.performClick();
        // The tile opens a dialog listing its services, and the named one is clicked.
        item(ShadowDialog.getLatestDialog().findViewById(R.id.dialogList), service).performClick();
        // The service tap only records an intent, so the next screen is built by hand from it.
        Activity next = start(shadowOf(dashboard).getNextStartedActivity());
        // The Prepaid tile opens the payment screen, which sends the user to choose the operator first.
        return (RechargeProviderActivity) (next instanceof RechargeActivity ? start(shadowOf(next).getNextStartedActivity()) : next);
    }

    /** The item of the list that shows this name, as the list's adapter binds it. */
    private static View item(RecyclerView list, String name) {
        // Rows are bound one by one and the first whose subtree has a TextView reading exactly the
        // name is returned. null means no row matched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bind(list.getAdapter(), list, i);
            if (find(row, name) != null) return row;
        }
        return null;
    }

    /** The item view that the list's adapter shows at this position. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        // A detached holder lets any position be inspected without layout, and clicking its
        // itemView runs the listeners the adapter bound.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String names(RechargeProviderActivity list) {
        ListView rows = list.findViewById(R.id.rechargeList);
        StringBuilder s = new StringBuilder();
        // Names are read from the adapter's OperatorList items, not from the views, and joined, so
        // three operators give "A, B, C".
        for (int i = 0; i < rows.getAdapter().getCount(); i++) s.append(i > 0 ? ", " : "").append(((OperatorList) rows.getAdapter().getItem(i)).getName());
        return s.toString();
    }

    /** Picks the operator in the list: the payment form opens, with its first replies in. */
    private RechargeActivity pick(RechargeProviderActivity list, String name) throws Exception {
        ListView rows = list.findViewById(R.id.rechargeList);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Every row with a matching name is clicked. The form is then built from the next
            // started intent only.
            if (((OperatorList) rows.getAdapter().getItem(i)).getName().equals(name)) shadowOf(rows).performItemClick(i);
        }
        RechargeActivity form = (RechargeActivity) start(shadowOf(list).getNextStartedActivity());
        // 500 ms lets the form's first server replies land before the caller reads or types
        // anything.
        idleFor(500);
        return form;
    }

    private static Activity start(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, and setup runs create, start and
        // resume with that intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Fills number and amount, taps the pay button and confirms with the PIN. */
    private static void pay(Activity form, String number, String amount, String pin) {
        set(form, R.id.et_number, number);
        set(form, R.id.et_amt, amount);
        form.findViewById(R.id.bt_recharge).performClick();
        // The pay tap must have opened the confirm dialog, which confirm takes as the latest one.
        confirm(pin);
    }

    private static void confirm(String pin) {
        // The latest dialog is cast to AlertDialog and must contain confirmPin. Any other dialog
        // fails the cast or the lookup.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.confirmPin)).setText(pin);
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the last dialog on show that has any (a result, an error...), on one line. */
    private static String alert() {
        // Dialogs are scanned from newest to oldest. Dismissed ones yield "", so the first one
        // still showing with any text wins, and the result is "" if none qualifies.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Newlines become spaces, so a multi-line message can be matched with one contains
            // call.
            String texts = shown.get(i).isShowing() ? texts(shown.get(i).getWindow().getDecorView()).replace('\n', ' ') : "";
            if (!texts.isEmpty()) return texts;
        }
        return "";
    }

    /** Every text shown under the view, one a line. */
    private static String texts(View v) {
        StringBuilder s = new StringBuilder();
        // Only TextViews that are shown contribute, so hidden rows never leak into the matched
        // text.
        if (v instanceof TextView && v.isShown()) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static View find(View v, String text) {
        // The match is exact after flattening newlines, and the first hit in a depth-first walk is
        // returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().replace('\n', ' ').equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
