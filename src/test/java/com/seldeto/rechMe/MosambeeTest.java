/*
 * Robolectric tests of the AEPS and micro-ATM screens reached from Home when the outlet's
 * onboarding sets SDK type 6. Each test signs in through signInWithSdk6 and opens a tile with
 * openTile. It then fills and submits the form, builds the next started screen with next, and
 * checks the slip against the server's last transaction and the outlet's wallet. Started screens
 * are never launched by Robolectric here: each intent is taken from the shadow and built by hand,
 * so intents must be taken in the order the app started them.
 */
package com.seldeto.rechMe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldeto.StubServerTest;
import com.seldeto.rechMe.AEPS.Activity.MosambeeAEPSActivity;
import com.seldeto.rechMe.AEPS.Activity.MosambeeAepsSlipActivity;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.MiniATM.API.MiniATMSDKHistoryResponse;
import com.seldeto.rechMe.MiniATM.MOSAMBEE.MATMMPOSHistoryActivity;
import com.seldeto.rechMe.MiniATM.MOSAMBEE.MATM_MPOSActivity;
import com.seldeto.rechMe.MiniATM.MOSAMBEE.MiniATMTransactionSlip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mosambee AEPS and micro-ATM: from the Home tile with the outlet on SDK type 6, through
 * the device stand-ins and the server's status update, to the slips and the reader's history.
 */
@RunWith(RobolectricTestRunner.class)
public class MosambeeTest extends StubServerTest {
    /**
     * Outlet whose wallet the tests compare and whose key names its entry in the seed's onboarding
     * object.
     */
    private static final int OUTLET = 10022;

    @Test
    public void aepsCashWithdrawalIsCreditedAndShownOnTheSlip() throws Exception {
        MosambeeAEPSActivity aeps = (MosambeeAEPSActivity) openTile(signInWithSdk6(), "Banking Services", "AEPS");
        AutoCompleteTextView op = aeps.findViewById(R.id.aepsOpEt);
        // Opening the operation dropdown and clicking entry 0 picks cash withdrawal, as the
        // assertion below confirms.
        op.showDropDown();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals("Aeps Cash Withdrawal", op.getText().toString());
        ((EditText) aeps.findViewById(R.id.amountEt)).setText("500");
        // The wallet is read before submitting so the credit can be checked as a difference.
        double wallet = server.store.wallet(OUTLET);
        aeps.findViewById(R.id.cashWithDrawlTv).performClick();

        Activity slip = next(aeps, MosambeeAepsSlipActivity.class);
        // The slip is built before the server's status update may have arrived. Status 2 is
        // awaited so both are compared after success; 2 goes with "Success" and 3 with "Failed" on
        // the slip.
        waitFor(() -> lastTxn().status == 2);
        assertEquals("Success", text(slip, R.id.txn_status));
        assertEquals(lastTxn().liveId, text(slip, R.id.bankRrn));
        assertTrue(text(slip, R.id.TransactionId).matches("\\d+"));
        assertTrue(text(slip, R.id.TxnAmt).endsWith("500.00"));
        assertTrue(text(slip, R.id.balAmt).matches("Current Balance : \\d+\\.\\d\\d"));
        // 61 is the operator the server recorded for this withdrawal.
        assertEquals(61, lastTxn().opId);
        // A 500 withdrawal credits the outlet by 500, e.g. 1000.0 becomes 1500.0, checked within
        // 0.001.
        assertEquals(wallet + 500, server.store.wallet(OUTLET), 0.001);
    }

    @Test
    public void aepsBalanceEnquiryShowsTheDeviceBalance() throws Exception {
        MosambeeAEPSActivity aeps = (MosambeeAEPSActivity) openTile(signInWithSdk6(), "Banking Services", "AEPS");
        aeps.findViewById(R.id.balanceEnquiryTv).performClick();

        Activity slip = next(aeps, MosambeeAepsSlipActivity.class);
        assertEquals("BALANCE_ENQUIRY_AEPS", text(slip, R.id.transactionTypeTv));
        assertTrue(text(slip, R.id.balAmt).matches("Current Balance : \\d+\\.\\d\\d"));
    }

    @Test
    public void aepsEmptyAmountRefusedWithdrawalAndMissingCredentials() throws Exception {
        DashboardLayout dashboard = signInWithSdk6();
        MosambeeAEPSActivity aeps = (MosambeeAEPSActivity) openTile(dashboard, "Banking Services", "AEPS");
        // With no amount entered, the field shows the empty-field error.
        aeps.findViewById(R.id.cashWithDrawlTv).performClick();
        assertEquals(aeps.getString(R.string.err_empty_field), "" + ((TextInputLayout) aeps.findViewById(R.id.amountTxt)).getError());

        // Count and wallet are taken before the 99999 withdrawal. Afterwards one more transaction
        // exists with status 3 and the wallet is unchanged.
        int txns = server.store.transactions.size();
        double wallet = server.store.wallet(OUTLET);
        ((EditText) aeps.findViewById(R.id.amountEt)).setText("99999");
        aeps.findViewById(R.id.cashWithDrawlTv).performClick();
        Activity slip = next(aeps, MosambeeAepsSlipActivity.class);
        waitFor(() -> server.store.transactions.size() > txns && lastTxn().status == 3);
        assertEquals("Failed", text(slip, R.id.txn_status));
        assertEquals(wallet, server.store.wallet(OUTLET), 0.001);

        // Blanking the outlet password in the seed and opening the tile again makes the next
        // withdrawal end in an alert. The count stays at txns + 1, so no transaction was added.
        onboarding("22").getAsJsonObject("sdkDetail").addProperty("apiOutletPassword", "");
        aeps = (MosambeeAEPSActivity) openTile(dashboard, "Banking Services", "AEPS");
        ((EditText) aeps.findViewById(R.id.amountEt)).setText("100");
        aeps.findViewById(R.id.cashWithDrawlTv).performClick();
        assertEquals("Authentication Error", dialogMessage());
        assertEquals(txns + 1, server.store.transactions.size());
    }

    @Test
    public void microAtmSaleWithdrawalAndBalanceEndOnTheSlip() throws Exception {
        MATM_MPOSActivity mpos = (MATM_MPOSActivity) openTile(signInWithSdk6(), "Banking Services", "Mini\nATM");
        // Each run pairs the type at dropdown position i with an amount; balance enquiry sends
        // none, and its slip shows 0.00.
        String[][] runs = {{"SALE", "150"}, {"CASH WITHDRAWAL", "200"}, {"BALANCE ENQUIRY", ""}};
        for (int i = 0; i < runs.length; i++) {
            double wallet = server.store.wallet(OUTLET);
            // The type is picked before the amount is set, and a new wallet reading is taken for
            // each run.
            chooseType(mpos, i);
            ((EditText) mpos.findViewById(R.id.edit_amount)).setText(runs[i][1]);
            mpos.findViewById(R.id.submitTv).performClick();

            Activity slip = next(mpos, MiniATMTransactionSlip.class);
            waitFor(() -> lastTxn().status == 2);
            assertEquals(runs[i][0], "Approved", text(slip, R.id.txn_status));
            // Approved slips tint their status background green; the decline test checks red.
            assertEquals(slip.getResources().getColor(R.color.green), slip.findViewById(R.id.txn_status).getBackgroundTintList().getDefaultColor());
            assertTrue(text(slip, R.id.cardNoTv).matches("XXXX XXXX XXXX \\d{4}"));
            // e.g. "150" is expected as "150.00" and an empty amount as "0.00"; the wallet must
            // then grow by that amount.
            String amount = runs[i][1].isEmpty() ? "0.00" : runs[i][1] + ".00";
            assertTrue(text(slip, R.id.TxnAmt), text(slip, R.id.TxnAmt).endsWith(amount));
            assertEquals(lastTxn().liveId, text(slip, R.id.bankRrn));
            // 71 is the operator recorded for every micro-ATM run, unlike 61 for AEPS.
            assertEquals(71, lastTxn().opId);
            assertEquals(wallet + Double.parseDouble(amount), server.store.wallet(OUTLET), 0.001);
        }
    }

    @Test
    public void microAtmAmountMessagesAndDecline() throws Exception {
        MATM_MPOSActivity mpos = (MATM_MPOSActivity) openTile(signInWithSdk6(), "Banking Services", "Mini\nATM");
        TextInputLayout amountTxt = mpos.findViewById(R.id.txt_amount);
        EditText amount = mpos.findViewById(R.id.edit_amount);
        int txns = server.store.transactions.size();
        // With the first type, empty and "." give "Enter amount" and "0" gives the greater-than-0
        // message. With type 1, empty and "." both give the greater-than-0 message.
        mpos.findViewById(R.id.submitTv).performClick();
        assertEquals("Enter amount", "" + amountTxt.getError());
        amount.setText("0");
        mpos.findViewById(R.id.submitTv).performClick();
        assertEquals("Amount should be greater than 0", "" + amountTxt.getError());
        amount.setText(".");
        mpos.findViewById(R.id.submitTv).performClick();
        assertEquals("Enter amount", "" + amountTxt.getError());
        chooseType(mpos, 1);
        amount.setText("");
        mpos.findViewById(R.id.submitTv).performClick();
        assertEquals("Amount should be greater than 0", "" + amountTxt.getError());
        amount.setText(".");
        mpos.findViewById(R.id.submitTv).performClick();
        assertEquals("Amount should be greater than 0", "" + amountTxt.getError());
        // None of these refused amounts reached the server, as the unchanged count shows.
        assertEquals(txns, server.store.transactions.size());

        double wallet = server.store.wallet(OUTLET);
        amount.setText("99999");
        mpos.findViewById(R.id.submitTv).performClick();
        Activity slip = next(mpos, MiniATMTransactionSlip.class);
        // The 99999 amount is declined: a new transaction with status 3, a red "Declined" slip and
        // no change to the wallet.
        waitFor(() -> server.store.transactions.size() > txns && lastTxn().status == 3);
        assertEquals("Declined", text(slip, R.id.txn_status));
        assertEquals(slip.getResources().getColor(R.color.red), slip.findViewById(R.id.txn_status).getBackgroundTintList().getDefaultColor());
        assertEquals(wallet, server.store.wallet(OUTLET), 0.001);
    }

    @Test
    public void microAtmHistorySearchAndReceipt() throws Exception {
        MATM_MPOSActivity mpos = (MATM_MPOSActivity) openTile(signInWithSdk6(), "Banking Services", "Mini\nATM");
        String[] ids = new String[2];
        // Two sales of 10 and 11 are made, keeping each slip's transaction id for the search and
        // receipt checks below.
        for (int i = 0; i < 2; i++) {
            ((EditText) mpos.findViewById(R.id.edit_amount)).setText("" + (10 + i));
            mpos.findViewById(R.id.submitTv).performClick();
            ids[i] = text(next(mpos, MiniATMTransactionSlip.class), R.id.TransactionId);
        }

        mpos.findViewById(R.id.historyTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The history dialog refuses an empty field first; once "2" is entered, the history screen
        // lists two rows.
        dialog.findViewById(R.id.submitBtn).performClick();
        assertEquals(mpos.getString(R.string.err_empty_field), "" + ((EditText) dialog.findViewById(R.id.txnIdNumberEt)).getError());
        ((EditText) dialog.findViewById(R.id.txnIdNumberEt)).setText("2");
        dialog.findViewById(R.id.submitBtn).performClick();
        Activity history = next(mpos, MATMMPOSHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.historyList);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) history.findViewById(R.id.searchEt)).setText(ids[0]);
        // Typing the first id filters the adapter straight away, leaving one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list by hand creates its child views, so the row text can
        // be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(ids[0], text(list.getChildAt(0), R.id.transactionIdTv));

        mpos.findViewById(R.id.txnReceiptTv).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The receipt dialog has the same empty check; submitting the first id rebuilds its slip
        // with the 10.00 amount.
        dialog.findViewById(R.id.submitBtn).performClick();
        assertEquals(mpos.getString(R.string.err_empty_field), "" + ((EditText) dialog.findViewById(R.id.txnIdNumberEt)).getError());
        ((EditText) dialog.findViewById(R.id.txnIdNumberEt)).setText(ids[0]);
        dialog.findViewById(R.id.submitBtn).performClick();
        Activity slip = next(mpos, MiniATMTransactionSlip.class);
        assertEquals(ids[0], text(slip, R.id.TransactionId));
        assertTrue(text(slip, R.id.TxnAmt).endsWith("10.00"));
    }

    @Test
    public void microAtmSaleUnderACommaDecimalLanguageIsMade() throws Exception {
        MATM_MPOSActivity mpos = (MATM_MPOSActivity) openTile(signInWithSdk6(), "Banking Services", "Mini\nATM");
        ((EditText) mpos.findViewById(R.id.edit_amount)).setText("150");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            mpos.findViewById(R.id.submitTv).performClick();
            assertTrue(text(next(mpos, MiniATMTransactionSlip.class), R.id.TxnAmt).endsWith("150.00"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void historyRowWithoutCardHolderNameShowsItsOwnDetailsAndSearchGoesOn() throws Exception {
        // %1$s fills the ids and the fields made from them, %2$s the status, and %3$s the card
        // holder name as raw JSON, either a quoted string or null.
        String row = "[\"%1$s\",\"1\",\"10.00\",\"01/02/2024\",\"10:00:00\",\"R%1$s\",\"%2$s\",\"XXXX 1111\",\"RUPAY\",%3$s,\"0\",\"I%1$s\",\"B%1$s\"]";
        // Row 111 has status 2 and a holder name; row 222 has status 3 and a null holder.
        MiniATMSDKHistoryResponse response = new Gson().fromJson("{\"history\":[" + String.format(row, "111", "2", "\"RAVI KUMAR/\"")
                + "," + String.format(row, "222", "3", "null") + "]}", MiniATMSDKHistoryResponse.class);
        Activity history = Robolectric.buildActivity(MATMMPOSHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MATMMPOSHistoryActivity.class).putExtra("historyResponse", response)).setup().get();
        RecyclerView list = history.findViewById(R.id.historyList);
        EditText search = history.findViewById(R.id.searchEt);
        search.setText("222");
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Searching 222 leaves the row without a holder name, and it still shows its own bill
        // number and Declined.
        assertEquals("B222", text(list.getChildAt(0), R.id.billNumberTv));
        assertEquals("Declined", text(list.getChildAt(0), R.id.txnStatusTv));
        // Lowercase "ravi" still finds the row whose holder is in capitals, so the search goes on
        // working after a row with a null name.
        search.setText("ravi");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void shareOnASlipStartsAChooserWithTheScreenshot() throws Exception {
        DashboardLayout dashboard = signInWithSdk6();
        MATM_MPOSActivity mpos = (MATM_MPOSActivity) openTile(dashboard, "Banking Services", "Mini\nATM");
        ((EditText) mpos.findViewById(R.id.edit_amount)).setText("75");
        mpos.findViewById(R.id.submitTv).performClick();
        // A micro-ATM slip and an AEPS balance slip go through the same share checks.
        assertSharedFromPrivateStorage(next(mpos, MiniATMTransactionSlip.class));
        MosambeeAEPSActivity aeps = (MosambeeAEPSActivity) openTile(dashboard, "Banking Services", "AEPS");
        aeps.findViewById(R.id.balanceEnquiryTv).performClick();
        assertSharedFromPrivateStorage(next(aeps, MosambeeAepsSlipActivity.class));
    }

    /** Share on the slip offers its screenshot, kept in the app's cache, by the FileProvider's content URI. */
    private static void assertSharedFromPrivateStorage(Activity slip) {
        slip.findViewById(R.id.tv_share).performClick();
        // The chooser is read without waiting, so share must start it during the click itself.
        Intent chooser = shadowOf(slip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(slip.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file behind the URI is looked up by its last path segment under cache/receipts and
        // must not be empty.
        assertTrue(new File(slip.getCacheDir(), "receipts/" + uri.getLastPathSegment()).length() > 0);
    }

    private JsonObject onboarding(String service) {
        // Returns the live seed object for one service of this outlet, so changes to it reach the
        // server's later answers.
        return server.store.seed.getAsJsonObject("home").getAsJsonObject("onboarding").getAsJsonObject("" + OUTLET).getAsJsonObject(service);
    }

    /** The outlet's AEPS and micro-ATM on the Mosambee SDK (type 6), the screens' permissions granted, the retailer signed in. */
    private DashboardLayout signInWithSdk6() throws InterruptedException {
        // The permissions are granted up front, so the screens go on without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Services 22 and 44 are switched to SDK type 6 in the seed before sign-in, so the values
        // are in place when the app requests them.
        onboarding("22").addProperty("sdkType", 6);
        onboarding("44").addProperty("sdkType", 6);
        return signIn();
    }

    /** Clicks the Home tab, then its tile, and builds the screen the tile starts. */
    private Activity openTile(DashboardLayout dashboard, String tab, String tile) throws Exception {
        ((View) find(dashboard.getWindow().getDecorView(), tab).getParent()).performClick();
        // The pause lets the tab switch show its tiles, since find only accepts views that are
        // shown.
        idleFor(200);
        ((View) find(dashboard.getWindow().getDecorView(), tile).getParent()).performClick();
        // The started intent's class is loaded by name and built with that same intent, so its
        // extras reach the new screen.
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for the screen the activity starts next, and builds it. */
    private static Activity next(Activity from, Class<? extends Activity> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails with both names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void chooseType(MATM_MPOSActivity mpos, int position) {
        AutoCompleteTextView type = mpos.findViewById(R.id.et_trxnType);
        type.showDropDown();
        // Opens the type dropdown and clicks the entry at that position, as the user would.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
    }

    private static TextView find(View v, String text) {
        // A match needs the exact text and a view that is shown, so tiles with the same text on
        // hidden tabs are skipped. The search is depth-first and the first match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() throws InterruptedException {
        // Waits for a dialog that is actually showing, since the alert appears only after the
        // click's work completes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
