/*
 * Exercises EMoneyLoginActivity from the outside: each test builds an entry intent, lets the
 * activity talk to the server from StubServerTest, then reads either the intent it starts next or
 * the result it finishes with. Results from the screens it starts are handed back by hand with
 * receiveResult. That call is what runs the entry's mapping into TRANS_STATUS, ERROR_CODE,
 * ERROR_MSG and the amount extras. The system property server.url chooses which server the entry
 * calls.
 */
package com.seldeto.emoneylib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.seldeto.StubServerTest;
import com.seldeto.emoneylib.Utils.Utility;

import org.egram.aepslib.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EMoneyLoginActivityTest extends StubServerTest {

    /**
     * PARTNER_ID is always 0 here; the tests vary only the user, outlet, pin and service type.
     */
    private static Intent entry(int user, int outlet, String pin, int service) {
        return new Intent(RuntimeEnvironment.getApplication(), EMoneyLoginActivity.class)
                .putExtra("USER_ID", user).putExtra("OUTLET_ID", outlet).putExtra("PIN", pin)
                .putExtra("PARTNER_ID", 0).putExtra("SERVICE_TYPE", service);
    }

    private static EMoneyLoginActivity start(Intent intent) {
        return Robolectric.buildActivity(EMoneyLoginActivity.class, intent).setup().get();
    }

    /** Starts the entry and waits until it has finished with a result. */
    private static Intent result(Intent intent) throws Exception {
        EMoneyLoginActivity a = start(intent);
        // The result intent is only complete once the entry finishes, so the read waits on
        // isFinishing first.
        waitFor(a::isFinishing);
        return shadowOf(a).getResultIntent();
    }

    private static void assertError(Intent result, int code, String errorMsg) {
        // The defaults are chosen so that a missing extra fails: TRANS_STATUS falls back to true
        // and ERROR_CODE to -1.
        assertFalse(result.getBooleanExtra("TRANS_STATUS", true));
        assertEquals(code, result.getIntExtra("ERROR_CODE", -1));
        assertEquals(errorMsg, result.getStringExtra("ERROR_MSG"));
    }

    @Test
    public void demoShowsEachInputCheckWithItsCode() throws Exception {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(R.id.click).performClick();
        ShadowActivity.IntentForResult started = shadowOf(demo).getNextStartedActivityForResult();
        assertEquals(EMoneyLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // Each copy of the demo's own intent breaks exactly one field. Its index must match the
        // message at the same index below, and every case expects code 201.
        Intent[] bad = {
                new Intent(started.intent).putExtra("SERVICE_TYPE", 0),
                new Intent(started.intent).putExtra("USER_ID", 0),
                new Intent(started.intent).putExtra("PIN", ""),
                new Intent(started.intent).putExtra("OUTLET_ID", 0)};
        String[] messages = {"You have not selected any service type", "User Id is wrong", "Pin is wrong", "Outlet Id is wrong"};
        for (int i = 0; i < bad.length; i++) {
            Intent res = result(bad[i]);
            assertError(res, 201, messages[i]);
            // Feeding the error back to the demo shows its toast, which joins code and message
            // with a newline, e.g. "201\nPin is wrong".
            shadowOf(demo).receiveResult(started.intent, Activity.RESULT_OK, res);
            assertEquals("201\n" + messages[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void egramAepsBalanceEnquiryIsMappedWithItsType() throws Exception {
        // ANDROID_ID is set before start because the entry reads the device id into
        // Utility.INSTANCE while starting.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        EMoneyLoginActivity a = start(entry(113, 10023, "4455", 22));
        assertEquals("a1b2c3d4", Utility.INSTANCE.deviceId);
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent sdk = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DashboardActivity.class.getName(), sdk.getComponent().getClassName());
        // BcId is the outlet id with a BC prefix: outlet 10023 gives "BC10023".
        assertEquals("BC10023", sdk.getStringExtra("BcId"));

        DashboardActivity egram = Robolectric.buildActivity(DashboardActivity.class, sdk).setup().get();
        // Balance enquiry takes only the two fields filled below and no amount.
        egram.findViewById(R.id.egramBalance).performClick();
        ((EditText) egram.findViewById(R.id.egramAadhar)).setText("987654321098");
        ((EditText) egram.findViewById(R.id.egramIin)).setText("607152");
        egram.findViewById(R.id.egramSubmit).performClick();
        waitFor(egram::isFinishing);

        // Robolectric does not carry results between activities, so the SDK's code and intent are
        // passed back to the entry here.
        shadowOf(a).receiveResult(sdk, shadowOf(egram).getResultCode(), shadowOf(egram).getResultIntent());
        Intent res = shadowOf(a).getResultIntent();
        assertTrue(res.getBooleanExtra("TRANS_STATUS", false));
        assertEquals(4, res.getIntExtra("TYPE", 0));
        assertEquals("Balance Inquiry", res.getStringExtra("TRANS_TYPE"));
        // The RRN must equal the live id of the transaction the server recorded last.
        assertEquals(lastTxn().liveId, res.getStringExtra("RRN"));
    }

    @Test
    public void microAtmAppIsLaunchedWithBcCredentialsAndItsResultMapped() throws Exception {
        PackageInfo app = new PackageInfo();
        app.packageName = "org.egram.microatm";
        // Registering this package is what lets the entry find the external microATM app. Without
        // it, the download dialog checked in microAtmAppMissingOffersTheStore appears instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        EMoneyLoginActivity a = start(entry(113, 10023, "4455", 44));
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent launched = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"), launched.getComponent());
        assertEquals("BC10023", launched.getStringExtra("bcid"));
        // Both credentials are keyed to the outlet id, 10023.
        assertEquals("salt-10023", launched.getStringExtra("saltkey"));

        // A successful reply uses respcode "00". The entry copies message into ERROR_MSG and
        // parses amount "1500.50" into the double BALANCE_AMOUNT.
        shadowOf(a).receiveResult(launched, Activity.RESULT_OK, new Intent().putExtra("respcode", "00")
                .putExtra("requesttxn", "Cash Withdrawal").putExtra("txnamount", "500").putExtra("amount", "1500.50")
                .putExtra("rrn", "R123").putExtra("cardno", "XXXX1111").putExtra("message", "Approved"));
        Intent res = shadowOf(a).getResultIntent();
        assertTrue(res.getBooleanExtra("TRANS_STATUS", false));
        assertEquals("Approved", res.getStringExtra("ERROR_MSG"));
        assertEquals(1500.50, res.getDoubleExtra("BALANCE_AMOUNT", 0), 0.001);
        assertEquals("R123", res.getStringExtra("RRN"));

        // A failure that carries no amounts is still mapped, with its own code.
        EMoneyLoginActivity b = start(entry(113, 10023, "4455", 44));
        waitFor(() -> shadowOf(b).peekNextStartedActivityForResult() != null);
        // A cancelled result with statuscode "305" becomes the integer ERROR_CODE 305.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("statuscode", "305").putExtra("message", "Card removed"));
        assertError(shadowOf(b).getResultIntent(), 305, "Card removed");

        // A declined result that carries no amounts is mapped too.
        EMoneyLoginActivity c = start(entry(113, 10023, "4455", 44));
        waitFor(() -> shadowOf(c).peekNextStartedActivityForResult() != null);
        // RESULT_OK alone is not success: respcode "51" is reported as error 51.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("respcode", "51").putExtra("message", "Insufficient funds"));
        assertError(shadowOf(c).getResultIntent(), 51, "Insufficient funds");
    }

    @Test
    public void egramAepsWithNoTransactionEndsWithAnError() throws Exception {
        EMoneyLoginActivity a = start(entry(113, 10023, "4455", 22));
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // An empty Response array means there is no transaction to map, which gives 210. This
        // result is handled at once, so isFinishing holds without waiting.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("TransactionType", "BalanceInquiryActivity").putExtra("Response", "[]"));
        assertTrue(a.isFinishing());
        assertError(shadowOf(a).getResultIntent(), 210, "SDK Data not available");
    }

    @Test
    public void serverThatDoesNotAnswerIsReportedAsTimeOut() throws Exception {
        // A loopback socket that is bound but never accepts: the connection queues in the backlog
        // of 1 and no reply ever comes. Try-with-resources closes it when the test ends.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("server.url", "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/");
            EMoneyLoginActivity a = start(entry(112, 10022, "8832", 22));
            // Lets ten seconds of idle time pass so the entry's request can give up before the
            // finish is awaited.
            idleFor(10000);
            waitFor(a::isFinishing);
            assertError(shadowOf(a).getResultIntent(), 207, "Time Out Error");
        }
    }

    @Test
    public void microAtmAppMissingOffersTheStore() throws Exception {
        EMoneyLoginActivity a = start(entry(113, 10023, "4455", 44));
        // With no microATM package installed, the entry asks through an AlertDialog and neither
        // finishes nor starts another screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("MicroATM Service not installed. Click OK to download .", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void sdkAndServerErrorsReturnTheirCodes() throws Exception {
        // Each credential set draws a different server answer. Outlet 10024 is refused per service
        // (213 for type 22, 202 for type 44), user 115 gets an SDK type error, and pin "0000" is
        // rejected with 205.
        assertError(result(entry(114, 10024, "7788", 22)), 213, "AEPS is not approved");
        assertError(result(entry(114, 10024, "7788", 44)), 202, "SDK not available Error");
        assertError(result(entry(115, 10025, "1122", 22)), 202, "SDK Type Error");
        assertError(result(entry(112, 10022, "0000", 22)), 205, "Invalid outlet credentials");
        // Pointing server.url at a path the server does not serve yields HTTP 404, which the entry
        // reports as "Service Temporary Down".
        System.setProperty("server.url", server.url() + "missing/");
        assertError(result(entry(112, 10022, "8832", 22)), 404, "Service Temporary Down");
    }
}
