package com.seldeto.rechMe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import com.seldeto.StubServerTest;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeActivity;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeProviderActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge and bill payment (issue 6), each job from its Home tile. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends StubServerTest {

    @Test
    public void tilesOpenTheOperatorsOfTheirTypeAndThePickOpensItsForm() throws Exception {
        DashboardLayout dashboard = signIn();
        String[][] cases = {{"Recharge", "Prepaid", "Airtel, Jio, Vi", "Airtel", "Mobile Number", "Bill Payment"},
                {"Recharge", "Postpaid", "Airtel Postpaid, Jio Postpaid", "Jio Postpaid", "Mobile Number", "Fetch Bill"},
                {"Bill Payment", "Electricity", "State Electricity Board, City Power", "City Power", "Account Number", "Bill Payment"},
                {"Recharge", "DTH", "Tata Play, Dish TV", "Dish TV", "Viewing Card Number", "Recharge"}};
        for (String[] c : cases) {
            RechargeProviderActivity list = operators(dashboard, c[0], c[1]);
            assertEquals(c[1], list.getSupportActionBar().getTitle());
            assertEquals(c[2], names(list));
            RechargeActivity form = pick(list, c[3]);
            assertEquals(c[3], form.getSupportActionBar().getTitle());
            assertEquals(c[4], ((TextInputLayout) form.findViewById(R.id.txt_mobileNo)).getHint());
            assertEquals(c[5], text(form, R.id.bt_recharge));
        }
    }

    @Test
    public void prepaidRechargeDebitsTheWalletAndShowsInRecentAndBalance() throws Exception {
        DashboardLayout dashboard = signIn();
        RechargeActivity form = pick(operators(dashboard, "Recharge", "Prepaid"), "Airtel");
        pay(form, "9876543210", "199", "1234");
        waitFor(() -> alert().contains("Transaction successful"));
        Store.Txn t = lastTxn();
        assertTrue(alert(), alert().contains("Transaction successful Transaction ID: " + t.tid));
        assertEquals("9876543210 199.0 Airtel 2", t.number + " " + t.amount + " " + t.opName + " " + t.status);
        assertEquals(9801.0, server.store.user("2").get("balance").getAsDouble(), 0.001);
        assertEquals("", text(form, R.id.et_number) + text(form, R.id.et_amt));
        waitFor(() -> texts(form.findViewById(R.id.rechargeRecent)).contains("Airtel  9876543210"));
        assertTrue(texts(form.findViewById(R.id.rechargeRecent)).contains(t.tid));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        waitFor(() -> texts(dashboard.findViewById(R.id.balanceRecyclerView)).contains("9801"));
    }

    // ---- helpers ----

    /** Taps the Home tile of the group, then the service in its list, and opens the service's operator list. */
    private RechargeProviderActivity operators(DashboardLayout dashboard, String group, String service) throws Exception {
        ViewPager2 pages = dashboard.findViewById(R.id.vp_dashboard_services);
        waitFor(() -> pages.getAdapter() != null);
        View tile = null;
        for (int p = 0; p < pages.getAdapter().getItemCount() && tile == null; p++) tile = item((RecyclerView) bind(pages.getAdapter(), pages, p), group);
        tile.performClick();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.dialogList), service).performClick();
        Activity next = start(shadowOf(dashboard).getNextStartedActivity());
        // The Prepaid tile opens the payment screen, which sends the user to choose the operator first.
        return (RechargeProviderActivity) (next instanceof RechargeActivity ? start(shadowOf(next).getNextStartedActivity()) : next);
    }

    /** The item of the list that shows this name, as the list's adapter binds it. */
    private static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bind(list.getAdapter(), list, i);
            if (find(row, name) != null) return row;
        }
        return null;
    }

    /** The item view that the list's adapter shows at this position. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String names(RechargeProviderActivity list) {
        ListView rows = list.findViewById(R.id.rechargeList);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) s.append(i > 0 ? ", " : "").append(((OperatorList) rows.getAdapter().getItem(i)).getName());
        return s.toString();
    }

    /** Picks the operator in the list: the payment form opens, with its first replies in. */
    private RechargeActivity pick(RechargeProviderActivity list, String name) throws Exception {
        ListView rows = list.findViewById(R.id.rechargeList);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((OperatorList) rows.getAdapter().getItem(i)).getName().equals(name)) shadowOf(rows).performItemClick(i);
        }
        RechargeActivity form = (RechargeActivity) start(shadowOf(list).getNextStartedActivity());
        idleFor(500);
        return form;
    }

    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Fills number and amount, taps the pay button and confirms with the PIN. */
    private static void pay(Activity form, String number, String amount, String pin) {
        ((EditText) form.findViewById(R.id.et_number)).setText(number);
        ((EditText) form.findViewById(R.id.et_amt)).setText(amount);
        form.findViewById(R.id.bt_recharge).performClick();
        confirm(pin);
    }

    private static void confirm(String pin) {
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.confirmPin)).setText(pin);
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the last dialog on show that has any (a result, an error...), on one line. */
    private static String alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            String texts = shown.get(i).isShowing() ? texts(shown.get(i).getWindow().getDecorView()).replace('\n', ' ') : "";
            if (!texts.isEmpty()) return texts;
        }
        return "";
    }

    /** Every text shown under the view, one a line. */
    private static String texts(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView && v.isShown()) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static View find(View v, String text) {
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
