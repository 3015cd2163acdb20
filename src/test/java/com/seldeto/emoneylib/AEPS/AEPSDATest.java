/*
 * Robolectric tests for the AEPSDA transaction screen against the stub server. They cover cash
 * withdrawal, balance enquiry, mini statement and cash deposit by OTP, plus server rejections,
 * capture failures, a missing capture app and input checks. Each test opens the screen with the
 * extras the login entry passes and a device choice saved in shared preferences. fill plays the
 * user and the bank picker, capture plays the RD service app answering with PidData XML, and
 * result waits for the screen to finish and returns its result intent. Assertions read both the
 * result extras and the server's store, so wallet and transaction records confirm what the server
 * did.
 */
package com.seldeto.emoneylib.AEPS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldeto.StubServerTest;
import com.seldeto.emoneylib.BuildConfig;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.seldeto.emoneylib.MainActivity;
import com.seldeto.emoneylib.Object.BLO;
import com.seldeto.emoneylib.Object.SD;
import com.seldeto.emoneylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AEPSDATest extends StubServerTest {
    /**
     * Bank JSON in BLO's field names; fill turns it into a BLO with Gson, the way the picker would
     * hand it back.
     */
    static final String SBI = "{\"id\":1,\"bankName\":\"State Bank of India\",\"iin\":\"607094\"}";

    /** Started as EMoneyLoginActivity starts it; a device chosen before is kept in the preferences. */
    private AEPSDA open(String savedDevice) {
        Context c = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the saved device is in place before the screen below
        // starts and reads it.
        c.getSharedPreferences(BuildConfig.BANK_DATA_PREF, Context.MODE_PRIVATE).edit().putString(BuildConfig.SELECTED_AEPS_DEVICE_PREF, savedDevice).commit();
        // The extras copy what the login entry sends. Outlet 10022 is the one whose wallet the
        // assertions read from the server's store.
        Intent in = new Intent(c, AEPSDA.class).putExtra("SDKDetails", new SD()).putExtra("USER_ID", 112).putExtra("PIN", "8832")
                .putExtra("OUTLET_ID", 10022).putExtra("PARTNER_ID", 0).putExtra("IS_BALANCE_OUTSIDE", true)
                .putExtra("SERVICE_TYPE", 22).putExtra("SDKType", 1);
        return Robolectric.buildActivity(AEPSDA.class, in).setup().get();
    }

    /** Picks the type, the bank (the picker plays its part), the Aadhaar and amount, then submits. */
    private static void fill(AEPSDA a, int typeId, String bankJson, String aadhaar, String amount) {
        a.findViewById(typeId).performClick();
        a.findViewById(R.id.bank).performClick();
        // Clicking the bank field must start AEPSBLS for a result. The test answers that request
        // directly with RESULT_OK and a BLO under "Bank" instead of running the picker.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AEPSBLS.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Bank", new Gson().fromJson(bankJson, BLO.class)));
        ((EditText) a.findViewById(R.id.aadhar)).setText(aadhaar);
        ((EditText) a.findViewById(R.id.amount)).setText(amount);
        // Submit checks the fields first; a fingerprint type then starts the capture request, and
        // a deposit asks the server for an OTP instead.
        a.findViewById(R.id.submit).performClick();
    }

    /** The RD service app answers the capture request with PidData. */
    private static void capture(AEPSDA a, String pkg, String errCode, String errInfo) {
        // The capture request must use the RD service CAPTURE action, target the package of the
        // chosen device's app and carry PidOptions XML.
        Intent rd = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", rd.getAction());
        assertEquals(pkg, rd.getPackage());
        assertTrue(rd.getStringExtra("PID_OPTIONS").startsWith("<PidOptions"));
        // errCode and errInfo fill the Resp element. "0" lets the screen go on to the server,
        // while a nonzero code such as 720 makes it toast errInfo and stay open.
        String pid = "<PidData><Resp errCode=\"" + errCode + "\" errInfo=\"" + errInfo + "\" fCount=\"1\" fType=\"2\" nmPoints=\"38\" qScore=\"72\"/>"
                + "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"MANTRA.AND.001\" rdsVer=\"1.0.4\" mi=\"MFS100\" mc=\"MIIE\" dc=\"dc-1\">"
                + "<additional_info><Param name=\"srno\" value=\"2165\"/></additional_info></DeviceInfo>"
                + "<Skey ci=\"20250929\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac><Data type=\"X\">cGlk</Data></PidData>";
        // Delivering the result at once makes the screen send the transaction to the server, whose
        // reply is only handled once the looper is idled.
        shadowOf(a).receiveResult(rd, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", pid));
    }

    private static Intent result(AEPSDA a) throws Exception {
        // Success and server rejection both finish with RESULT_OK; the outcome is carried by
        // TRANS_STATUS, not by the result code.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void cashWithdrawalWithFingerprintDebitsTheAccount() throws Exception {
        AEPSDA a = open("");
        // No device is saved here, so one is picked from the dialog list; position 1 is the device
        // whose name and app package the test then expects.
        a.findViewById(R.id.device).performClick();
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        devices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Mantra", ((TextView) a.findViewById(R.id.device)).getText().toString());

        fill(a, R.id.withdrawal, SBI, "123456789012", "500");
        capture(a, "com.mantra.rdservice", "0", "");
        Intent r = result(a);
        assertTrue(r.getBooleanExtra("TRANS_STATUS", false));
        assertEquals(2, r.getIntExtra("TYPE", 0));
        assertEquals("Cash Withdrawal", r.getStringExtra("TRANS_TYPE"));
        assertEquals(500.0, r.getDoubleExtra("TRANS_AMOUNT", 0), 0);
        // The customer account starts at 10000, so withdrawing 500 leaves 9500, while the outlet
        // wallet goes from 5000 to 5500; a deposit moves both the other way.
        assertEquals(9500.0, r.getDoubleExtra("BALANCE_AMOUNT", 0), 0);
        assertEquals("Mantra", r.getStringExtra("DEVICE_NAME"));
        assertEquals(5500.0, server.store.wallet(10022), 0);
        Store.Txn t = lastTxn();
        // spKey, account and amount are compared as one string so a mismatch shows all three at
        // once.
        assertEquals("2201 30001234567 500.0", t.spKey + " " + t.account + " " + t.amount);
        // The RRN returned to the caller must be the liveId the server recorded for this
        // transaction.
        assertEquals(t.liveId, r.getStringExtra("RRN"));
        // The device picked in the dialog is saved for later starts.
        assertEquals("Mantra", a.getSharedPreferences(BuildConfig.BANK_DATA_PREF, Context.MODE_PRIVATE).getString(BuildConfig.SELECTED_AEPS_DEVICE_PREF, ""));
    }

    @Test
    public void eachDevicePickerSetsItsOwnScreen() {
        // Two screens are open at once; the dialog opened from the first must update only the
        // first, even after the second opens its own picker.
        AEPSDA first = open(""), second = open("");
        first.findViewById(R.id.device).performClick();
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        second.findViewById(R.id.device).performClick();
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        devices.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Startek", ((TextView) first.findViewById(R.id.device)).getText().toString());
        assertEquals("", ((TextView) second.findViewById(R.id.device)).getText().toString());
    }

    @Test
    public void balanceEnquiryFromTheDemoReachesItThroughTheEntry() throws Exception {
        // A device is saved first, so the screen the entry starts can capture with that device's
        // app without a picker step.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.BANK_DATA_PREF, Context.MODE_PRIVATE).edit().putString(BuildConfig.SELECTED_AEPS_DEVICE_PREF, "Morpho").commit();
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The demo starts the entry for a result, and the entry starts AEPSDA for a result after
        // its server reply; each hop is replayed by hand from the started intent.
        demo.findViewById(R.id.click).performClick();
        Intent toEntry = shadowOf(demo).getNextStartedActivityForResult().intent;
        EMoneyLoginActivity entry = Robolectric.buildActivity(EMoneyLoginActivity.class, toEntry).setup().get();
        waitFor(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);
        Intent toScreen = shadowOf(entry).getNextStartedActivityForResult().intent;
        AEPSDA a = Robolectric.buildActivity(AEPSDA.class, toScreen).setup().get();
        fill(a, R.id.balance, SBI, "123456789012", "");
        capture(a, "com.scl.rdservice", "0", "");
        // The screen's result goes back to the entry, which must pass type 4, the 10000 balance
        // and the bank name on as its own result.
        shadowOf(entry).receiveResult(toScreen, Activity.RESULT_OK, result(a));
        Intent r = shadowOf(entry).getResultIntent();
        assertTrue(r.getBooleanExtra("TRANS_STATUS", false));
        assertEquals(4, r.getIntExtra("TYPE", 0));
        assertEquals(10000.0, r.getDoubleExtra("BALANCE_AMOUNT", 0), 0);
        assertEquals("State Bank of India", r.getStringExtra("BANK_NAME"));
        // The demo shows a toast built from the result it receives, and the test checks its exact
        // text.
        shadowOf(demo).receiveResult(toEntry, Activity.RESULT_OK, r);
        assertEquals("0\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniStatementReturnsTheEntries() throws Exception {
        AEPSDA a = open("Startek");
        fill(a, R.id.statement, SBI, "123456789012", "");
        capture(a, "com.acpl.registersdk", "0", "");
        Intent r = result(a);
        assertEquals(7, r.getIntExtra("TYPE", 0));
        // Checks only that at least one entry came back, not what the entries hold.
        assertFalse(((ArrayList<?>) r.getSerializableExtra("MINI_STATEMENT_LIST")).isEmpty());
    }

    @Test
    public void cashDepositWithOtpCreditsTheAccount() throws Exception {
        AEPSDA a = open("");
        fill(a, R.id.deposit, SBI, "123456789012", "1000");
        EditText otp = a.findViewById(R.id.otp);
        // A deposit takes no fingerprint here: the OTP field becomes visible once the server has
        // answered the OTP request.
        waitFor(() -> otp.getVisibility() == View.VISIBLE);
        // The amount changed after the OTP is not what was deposited.
        ((EditText) a.findViewById(R.id.amount)).setText("900");
        // The server keeps the OTP it issued, so the test reads the right value straight from the
        // store.
        otp.setText(server.store.lastOtp);
        a.findViewById(R.id.submit).performClick();
        Intent r = result(a);
        assertEquals(3, r.getIntExtra("TYPE", 0));
        // 1000 from the first submit is deposited, not 900: the account goes from 10000 to 11000
        // and the wallet from 5000 to 4000.
        assertEquals(1000.0, r.getDoubleExtra("TRANS_AMOUNT", 0), 0);
        assertEquals(11000.0, r.getDoubleExtra("BALANCE_AMOUNT", 0), 0);
        // The beneficiary name must come from the server's reply.
        assertEquals("Ramesh Kumar", r.getStringExtra("BENEFICIARY_NAME"));
        assertEquals(4000.0, server.store.wallet(10022), 0);
    }

    @Test
    public void wrongOtpReturnsTheServerError() throws Exception {
        AEPSDA a = open("");
        fill(a, R.id.deposit, SBI, "123456789012", "1000");
        EditText otp = a.findViewById(R.id.otp);
        waitFor(() -> otp.getVisibility() == View.VISIBLE);
        // Picks a value that always differs from the stored OTP, whatever that OTP is.
        otp.setText("000000".equals(server.store.lastOtp) ? "111111" : "000000");
        a.findViewById(R.id.submit).performClick();
        Intent r = result(a);
        assertFalse(r.getBooleanExtra("TRANS_STATUS", true));
        // A server rejection still finishes with RESULT_OK; TRANS_STATUS false, the server's code
        // 205 and its message carry the failure.
        assertEquals(205, r.getIntExtra("ERROR_CODE", 0));
        assertEquals("Invalid OTP", r.getStringExtra("MESSAGE"));
    }

    @Test
    public void unknownAadhaarReturnsTheServerError() throws Exception {
        AEPSDA a = open("Morpho");
        // An Aadhaar number the server does not accept for this bank.
        fill(a, R.id.balance, SBI, "111122223333", "");
        capture(a, "com.scl.rdservice", "0", "");
        Intent r = result(a);
        assertFalse(r.getBooleanExtra("TRANS_STATUS", true));
        assertEquals(205, r.getIntExtra("ERROR_CODE", 0));
        assertEquals("Invalid Aadhaar or bank", r.getStringExtra("MESSAGE"));
    }

    @Test
    public void failedCaptureShowsItsErrorAndStays() throws Exception {
        AEPSDA a = open("Morpho");
        fill(a, R.id.withdrawal, SBI, "123456789012", "500");
        capture(a, "com.scl.rdservice", "720", "Device not ready");
        // The capture failure ends the flow before any request is sent, so the wallet stays at
        // 5000 and the screen stays open.
        assertEquals("Device not ready", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(5000.0, server.store.wallet(10022), 0);
    }

    @Test
    public void missingRdServiceAppNamesTheDeviceAndStartsNothing() {
        // checkActivities(true) makes starting an activity that no installed app handles fail, as
        // on a device without the RD service app. The screen must toast the device's name and
        // start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AEPSDA a = open("Mantra");
        fill(a, R.id.withdrawal, SBI, "123456789012", "500");
        assertEquals("Mantra RD Service not installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(a.isFinishing());
    }

    @Test
    public void invalidInputShowsFieldErrorsAndStartsNothing() {
        // Only a five-digit Aadhaar is entered, with no bank, amount or device, so every field
        // gets its own error and no activity is started.
        AEPSDA a = open("");
        ((EditText) a.findViewById(R.id.aadhar)).setText("12345");
        a.findViewById(R.id.submit).performClick();
        assertEquals("Select bank", ((TextView) a.findViewById(R.id.bank)).getError().toString());
        assertEquals("Enter valid 12 digit Aadhaar number", ((EditText) a.findViewById(R.id.aadhar)).getError().toString());
        assertEquals("Enter valid amount", ((EditText) a.findViewById(R.id.amount)).getError().toString());
        assertEquals("Select device", ((TextView) a.findViewById(R.id.device)).getError().toString());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
