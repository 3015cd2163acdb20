/*
 * Covers two screens. PAA asks for WRITE_EXTERNAL_STORAGE, activates the account through
 * AccountValidator when needed, then starts PA once; PA takes a card payment. Results travel from
 * PA to PAA to EMoneyLoginActivity, and each hop is delivered with receiveResult because
 * Robolectric does not chain them.
 */
package com.seldeto.emoneylib.Paynear;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.pnsol.sdk.auth.AccountValidator;
import com.seldeto.StubServerTest;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.seldeto.emoneylib.R;
import com.seldeto.stubs.cardreader.CardReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PAATest extends StubServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cardPaymentFromTheEntryOpensPaOnceAfterTheGrantAndHandsBackItsResult() throws Exception {
        // Activating first lets the payment test skip PAA's activation step and go straight from
        // the grant to PA.
        new AccountValidator(app).accountActivation(new Handler(Looper.getMainLooper()), "m", "p");
        Intent toEntry = new Intent(app, EMoneyLoginActivity.class).putExtra("USER_ID", 112).putExtra("OUTLET_ID", 10022)
                .putExtra("PIN", "8832").putExtra("PARTNER_ID", 0).putExtra("SERVICE_TYPE", 33);
        EMoneyLoginActivity entry = Robolectric.buildActivity(EMoneyLoginActivity.class, toEntry).setup().get();
        waitFor(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);
        Intent toPaa = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(PAA.class.getName(), toPaa.getComponent().getClassName());
        // Outlet 10022 with service type 33 leads the entry to PAA with SDKType 1.
        assertEquals(1, toPaa.getIntExtra("SDKType", 0));
        ActivityController<PAA> c = Robolectric.buildActivity(PAA.class, toPaa).setup();
        PAA paa = c.get();
        // setup alone triggers the permission request, which Robolectric records as an
        // ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(paa).getNextStartedActivityForResult().intent.getAction());

        // The permission dialog pauses PAA; the grant arrives before it resumes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This order copies the system dialog: pause, then the callback, then resume. PA must be
        // started only once across both the callback and the resume, which the assertNull below
        // checks.
        c.pause();
        paa.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        c.resume();
        ShadowActivity.IntentForResult started = shadowOf(paa).getNextStartedActivityForResult();
        assertEquals(PA.class.getName(), started.intent.getComponent().getClassName());
        assertNull(shadowOf(paa).getNextStartedActivityForResult());

        // A card balance of 3000 with a 750 payment gives BALANCE_AMOUNT 2250.
        CardReader.insertCard("4111000011112222", "HDFC Bank", "Visa Debit", 3000);
        PA pa = Robolectric.buildActivity(PA.class, started.intent).setup().get();
        ((EditText) pa.findViewById(R.id.amount)).setText("750");
        pa.findViewById(R.id.submit).performClick();
        waitFor(pa::isFinishing);
        shadowOf(paa).receiveResult(started.intent, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
        // Receiving PA's result is enough for PAA to finish.
        assertTrue(paa.isFinishing());
        shadowOf(entry).receiveResult(toPaa, shadowOf(paa).getResultCode(), shadowOf(paa).getResultIntent());
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        Intent r = shadowOf(entry).getResultIntent();
        assertTrue(r.getBooleanExtra("TRANS_STATUS", false));
        // On this path ERROR_CODE is the string "00" and STATUS_CODE 2 carries the status, unlike
        // the integer ERROR_CODE the entry returns for the other services.
        assertEquals(2, r.getIntExtra("STATUS_CODE", 0));
        assertEquals("00", r.getStringExtra("ERROR_CODE"));
        assertEquals(750, r.getDoubleExtra("TRANS_AMOUNT", 0), 0);
        assertEquals(2250, r.getDoubleExtra("BALANCE_AMOUNT", 0), 0);
    }

    @Test
    public void withoutActivationItActivatesThenOpensPa() throws Exception {
        // The permission is granted up front, so the only step that takes time is activation, and
        // waitFor polls it through AccountValidator.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(new AccountValidator(app).isAccountActivated());
        PAA paa = Robolectric.buildActivity(PAA.class).setup().get();
        waitFor(() -> new AccountValidator(app).isAccountActivated());
        assertEquals(PA.class.getName(), shadowOf(paa).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(paa).getNextStartedActivityForResult());
    }

    @Test
    public void aDenialClosesTheLoaderAndEndsWithoutAskingAgain() {
        ActivityController<PAA> c = Robolectric.buildActivity(PAA.class).setup();
        PAA paa = c.get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(paa).getNextStartedActivityForResult().intent.getAction());
        c.pause();
        paa.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial dismisses PAA's loader dialog and finishes, without starting PA or asking
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(paa.isFinishing());
        assertNull(shadowOf(paa).getNextStartedActivityForResult());
    }
}
