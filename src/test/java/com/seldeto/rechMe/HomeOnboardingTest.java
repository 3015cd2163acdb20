/*
 * Opens the AEPS and micro-ATM Home tiles under different onboarding replies and follows each
 * launch through the external screens it starts, checking the intents, receipts and messages that
 * come back. Before a tile click, the sdk helper stores a per-service onboarding reply in the stub
 * server; the app then picks a provider from its sdkType and from the sdkDetail or bcResponse it
 * carries. External activities are driven with Robolectric, and their result code and intent are
 * handed to the activity that started them through receiveResult, standing in for platform result
 * delivery. Intents are compared as text through describe and like, with * in the expected strings
 * where values vary.
 */
package com.seldeto.rechMe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.paysprint.onboardinglib.activities.HostActivity;
import com.seldeto.emoneylib.AEPS.AEPSDA;
import com.seldeto.emoneylib.BuildConfig;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.seldeto.emoneylib.Object.BLO;
import com.seldeto.rechMe.AEPS.Activity.AEPSMiniStatementRPActivity;
import com.seldeto.rechMe.DashBoard.HomeFragment;

import org.egram.aepslib.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AEPS (22) and micro-ATM (44) from their Home tiles: onboarding, then the provider of the outlet's SDK type. */
@RunWith(RobolectricTestRunner.class)
public class HomeOnboardingTest extends HomeScreens {
    /**
     * sdkDetail template; String.format fills the partner id, outlet id and outlet password in
     * that order.
     */
    static final String LIB_OUTLET = "{\"apiPartnerID\":\"%s\",\"apiOutletID\":\"%s\",\"apiOutletPassword\":\"%s\",\"outletName\":\"Demo Shop\"}";
    /**
     * bcResponse template with a bcid slot; an empty bcid is used below to make the app refuse the
     * outlet.
     */
    static final String BC = "[{\"errorCode\":0,\"bcid\":\"%s\",\"userId\":\"EG113\",\"mobileno\":\"9876500023\",\"emailId\":\"bc@example.com\","
            + "\"secretKey\":\"sk-10023\",\"saltKey\":\"salt-10023\",\"cpid\":\"CP10023\"}]";

    private void sdk(String service, int type, String detail, String bc) {
        // Only sdkType 7 is sent as not onboarded, and null detail or bc fields are left out;
        // sdk("22", 2, null, bc) writes {"isOnboarded":true,"sdkType":2,"bcResponse":[...]}.
        onboarding(service, "{\"isOnboarded\":" + (type != 7) + ",\"sdkType\":" + type
                + (detail != null ? ",\"sdkDetail\":" + detail : "") + (bc != null ? ",\"bcResponse\":" + bc : "") + "}");
    }

    private static void installMicroAtmApp() {
        PackageInfo app = new PackageInfo();
        app.packageName = "org.egram.microatm";
        // Registering the package with the shadow PackageManager is what makes the app find the
        // micro-ATM app installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The library's result for the intent it was started with, handed back to the dashboard. */
    private static void libraryResult(Activity d, Intent entry, Activity lib) throws InterruptedException {
        waitFor(lib::isFinishing);
        // Delivers the library's result code and intent to the dashboard as the answer to the
        // entry intent, as the platform would after the library finishes.
        shadowOf(d).receiveResult(entry, shadowOf(lib).getResultCode(), shadowOf(lib).getResultIntent());
    }

    @Test
    public void aepsWithSdk3RunsTheLibraryAndItsMiniStatementOpensTheStatement() throws Exception {
        HomeFragment h = signedIn();
        Activity d = h.getActivity();
        tile(h, "AEPS").performClick();
        Intent entry = started(d);
        // With the default seed, the AEPS tile goes to EMoneyLoginActivity with outlet 10022, its
        // PIN and service type 22 as extras.
        assertEquals("EMoneyLoginActivity{IS_BALANCE_OUTSIDE=false, OUTLET_ID=10022, PARTNER_ID=0, PIN=8832, SERVICE_TYPE=22, USER_ID=112}", describe(entry));
        EMoneyLoginActivity lib = Robolectric.buildActivity(EMoneyLoginActivity.class, entry).setup().get();
        // The library's own AEPS screen: the device chosen before, the bank, the Aadhaar and the finger.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.BANK_DATA_PREF, Context.MODE_PRIVATE).edit()
                .putString(BuildConfig.SELECTED_AEPS_DEVICE_PREF, "Startek").commit();
        // The device preference is written before AEPSDA is set up, so the screen starts with
        // Startek as the chosen device.
        Intent toScreen = started(lib);
        AEPSDA a = Robolectric.buildActivity(AEPSDA.class, toScreen).setup().get();
        a.findViewById(R.id.statement).performClick();
        a.findViewById(R.id.bank).performClick();
        // Answers the bank picker that the bank click started, passing the chosen bank back as the
        // Bank extra.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().putExtra("Bank",
                new Gson().fromJson("{\"id\":1,\"bankName\":\"State Bank of India\",\"iin\":\"607094\"}", BLO.class)));
        ((EditText) a.findViewById(R.id.aadhar)).setText("123456789012");
        a.findViewById(R.id.submit).performClick();
        // Answers the fingerprint capture that submit started with a PID_DATA reply.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, new Intent().putExtra("PID_DATA",
                "<PidData><Resp errCode=\"0\" errInfo=\"\" fCount=\"1\" fType=\"2\" nmPoints=\"38\" qScore=\"72\"/>"
                        + "<DeviceInfo dpId=\"STARTEK.ACPL\" rdsId=\"ACPL.AND.001\" rdsVer=\"1.0\" mi=\"FM220U\" mc=\"MIIE\" dc=\"dc-1\"/>"
                        + "<Skey ci=\"20250929\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac><Data type=\"X\">cGlk</Data></PidData>"));
        waitFor(a::isFinishing);
        // The result travels back in two hops: AEPSDA to the library, then the library to the
        // dashboard.
        shadowOf(lib).receiveResult(toScreen, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        libraryResult(d, entry, lib);

        Intent shown = started(d);
        // NUMBER keeps only the last four Aadhaar digits, 9012 of 123456789012.
        assertTrue(describe(shown), like("AEPSMiniStatementRPActivity{BALANCE=₹ 10000, Device_NAME=Startek, MINI_STATEMENT=*, NUMBER=*9012, OP_NAME=State Bank of India}", describe(shown)));
        Activity statement = Robolectric.buildActivity(AEPSMiniStatementRPActivity.class, shown).setup().get();
        assertEquals(2, ((ListView) statement.findViewById(R.id.resultRows)).getAdapter().getCount());
        assertTrue(text(statement.getWindow().getDecorView(), R.id.resultDetails).contains("Balance: ₹ 10000"));
    }

    @Test
    public void sdk3ResultsOpenTheReceiptsOrShowTheError() throws Exception {
        installMicroAtmApp();
        // Both services are switched to sdkType 3 for outlet 10023 before sign-in, and the app is
        // installed first so the micro-ATM tile goes through the library.
        sdk("22", 3, String.format(LIB_OUTLET, "113", "10023", "4455"), null);
        sdk("44", 3, String.format(LIB_OUTLET, "113", "10023", "4455"), null);
        HomeFragment h = signedIn();
        Activity d = h.getActivity();

        // AEPS balance enquiry, run by the library through the egram SDK: the AEPS receipt.
        tile(h, "AEPS").performClick();
        Intent entry = started(d);
        EMoneyLoginActivity lib = Robolectric.buildActivity(EMoneyLoginActivity.class, entry).setup().get();
        // Here the library hands the work on to the egram DashboardActivity.
        Intent sdk = started(lib);
        DashboardActivity egram = Robolectric.buildActivity(DashboardActivity.class, sdk).setup().get();
        egram.findViewById(R.id.egramBalance).performClick();
        ((EditText) egram.findViewById(R.id.egramAadhar)).setText("987654321098");
        ((EditText) egram.findViewById(R.id.egramIin)).setText("607152");
        egram.findViewById(R.id.egramSubmit).performClick();
        waitFor(egram::isFinishing);
        shadowOf(lib).receiveResult(sdk, shadowOf(egram).getResultCode(), shadowOf(egram).getResultIntent());
        libraryResult(d, entry, lib);
        String receipt = describe(started(d));
        // The receipt's RRN must match the live id the server gave the last transaction.
        assertTrue(receipt, like("AEPSStatusRPActivity{*RRN=" + lastTxn().liveId + "*TRANS_STATUS=true, TRANS_TYPE=Balance Inquiry, *TYPE=4*", receipt));

        // Micro-ATM through the library and the egram micro-ATM app: the micro-ATM slip.
        tile(h, "Mini ATM").performClick();
        entry = started(d);
        assertEquals(44, entry.getIntExtra("SERVICE_TYPE", 0));
        lib = Robolectric.buildActivity(EMoneyLoginActivity.class, entry).setup().get();
        Intent atm = started(lib);
        // The micro-ATM app's reply is given straight to the library instead of running the app.
        shadowOf(lib).receiveResult(atm, Activity.RESULT_OK, new Intent().putExtra("respcode", "00").putExtra("requesttxn", "Cash Withdrawal")
                .putExtra("txnamount", "500").putExtra("amount", "1500.50").putExtra("rrn", "R123").putExtra("cardno", "XXXX1111"));
        libraryResult(d, entry, lib);
        String slip = describe(started(d));
        // amount "1500.50" and txnamount "500" arrive as 1500.5 and 500.0, so both were parsed as
        // numbers on the way.
        assertTrue(slip, like("SlipActivityMicroAtmReport{amount=1500.5, *cardno=XXXX1111, *requesttxn=Cash Withdrawal, rrn=R123, *txnamount=500.0, *", slip));

        // The library refuses an outlet whose AEPS is not approved: its code and message are shown.
        sdk("22", 3, String.format(LIB_OUTLET, "114", "10024", "7788"), null);
        // Outlet 10024 is refused by the library; its status code 213 and message reach the
        // dashboard's message dialog.
        tile(h, "AEPS").performClick();
        entry = started(d);
        libraryResult(d, entry, Robolectric.buildActivity(EMoneyLoginActivity.class, entry).setup().get());
        assertEquals("StatusCode - 213\nMessage- AEPS is not approved", lastMessage());
    }

    @Test
    public void egramSdksRunAepsAndTheMicroAtmAppWhoseResultIsSettledOnTheServer() throws Exception {
        // sdkType 2 for AEPS and 4 for micro-ATM take their credentials from bcResponse instead of
        // sdkDetail.
        sdk("22", 2, null, String.format(BC, "BC10023"));
        sdk("44", 4, null, String.format(BC, "BC10023"));
        HomeFragment h = signedIn();
        Activity d = h.getActivity();

        tile(h, "AEPS").performClick();
        Intent sdk = started(d);
        // The egram SDK is launched straight from the dashboard, with the bcResponse fields as
        // extras.
        assertTrue(describe(sdk), like("DashboardActivity{BcId=BC10023, Phone1=9876500023, UserId=EG113, *cpid=CP10023, saltKey=salt-10023, secretKey=sk-10023}", describe(sdk)));
        DashboardActivity egram = Robolectric.buildActivity(DashboardActivity.class, sdk).setup().get();
        ((EditText) egram.findViewById(R.id.egramAadhar)).setText("123456789012");
        ((EditText) egram.findViewById(R.id.egramIin)).setText("607094");
        ((EditText) egram.findViewById(R.id.egramAmount)).setText("500");
        egram.findViewById(R.id.egramSubmit).performClick();
        waitFor(egram::isFinishing);
        shadowOf(d).receiveResult(sdk, shadowOf(egram).getResultCode(), shadowOf(egram).getResultIntent());
        // The success dialog's text includes the amount entered in the SDK.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content_text).contains("Amount :500"));
        // Backing out of the SDK hands back nothing: Home stays.
        tile(h, "AEPS").performClick();
        shadowOf(d).receiveResult(started(d), Activity.RESULT_CANCELED, null);

        // The micro-ATM app is not installed: the store is offered.
        tile(h, "Mini ATM").performClick();
        // Without the micro-ATM package installed, the tile offers the store instead of starting
        // the app.
        waitFor(() -> "MicroATM Service not installed. Click OK to download.".equals(lastMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.egram.microatm{}", describe(started(d)));

        installMicroAtmApp();
        tile(h, "Mini ATM").performClick();
        Intent atm = started(d);
        // Once installed, the app is started by explicit component, carrying bcid and saltkey from
        // bcResponse.
        assertEquals(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"), atm.getComponent());
        assertEquals("BC10023 salt-10023", atm.getStringExtra("bcid") + " " + atm.getStringExtra("saltkey"));
        shadowOf(d).receiveResult(atm, Activity.RESULT_OK, new Intent().putExtra("respcode", "00").putExtra("refstan", "STAN77")
                .putExtra("txnamount", "500").putExtra("cardno", "XXXX1111").putExtra("msg", "Approved"));
        assertTrue(like("MATMMahagramReceiptActivity{cardno=XXXX1111, msg=Approved, refstan=STAN77, respcode=00, txnamount=500}", describe(started(d))));
        // The app's result opens the receipt and is then reported to the server, which records a
        // MiniBank transaction and moves it to status 2.
        waitFor(() -> "MiniBank".equals(lastTxn().kind) && lastTxn().status == 2);
        Store.Txn t = lastTxn();
        assertEquals("MiniBank 71 500.0 STAN77 Approved", t.kind + " " + t.opId + " " + t.amount + " " + t.liveId + " " + t.extra.get("remark").getAsString());
        // The settled 500 is reflected in outlet 10022's wallet, which ends at 5500.0.
        assertEquals(5500.0, server.store.wallet(10022), 0);

        // The app's failure shows its own code and message; closing it without a result shows nothing.
        tile(h, "Mini ATM").performClick();
        shadowOf(d).receiveResult(started(d), Activity.RESULT_CANCELED, new Intent().putExtra("statuscode", "305").putExtra("message", "Card removed"));
        // A cancelled result that carries statuscode and message extras is shown in this fixed
        // format.
        assertEquals("Error Code: 305 \n Error Message: Card removed", lastMessage());
        tile(h, "Mini ATM").performClick();
        shadowOf(d).receiveResult(started(d), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void refusedEgramWithdrawalShowsTheErrorDialog() throws Exception {
        sdk("22", 2, null, String.format(BC, "BC10023"));
        HomeFragment h = signedIn();
        tile(h, "AEPS").performClick();
        Intent sdk = started(h.getActivity());
        DashboardActivity egram = Robolectric.buildActivity(DashboardActivity.class, sdk).setup().get();
        ((EditText) egram.findViewById(R.id.egramAadhar)).setText("123456789012");
        ((EditText) egram.findViewById(R.id.egramIin)).setText("607094");
        ((EditText) egram.findViewById(R.id.egramAmount)).setText("99999");
        egram.findViewById(R.id.egramSubmit).performClick();
        waitFor(egram::isFinishing);
        shadowOf(h.getActivity()).receiveResult(sdk, shadowOf(egram).getResultCode(), shadowOf(egram).getResultIntent());
        // The 99999 withdrawal is refused: the dialog is of error type and its text keeps the RRN
        // labels empty before the bank's message.
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType());
        assertEquals("RRN : CustNo : Stan_no : bankmessage :Insufficient balance",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content_text));
    }

    @Test
    public void paySprintOnboardingOpensTheProviderOnceDone() throws Exception {
        // Onboarding detail template whose apiOutletMob slot is filled per service.
        String detail = "{\"apiPartnerID\":\"PS112\",\"serviceOutletPIN\":\"key-112\",\"apiOutletID\":\"10022\",\"outletName\":\"Demo Shop\",\"apiOutletMob\":\"%s\"}";
        // AEPS gets an empty mobile and micro-ATM gets "12345", so only micro-ATM hits the
        // onboarding refusal.
        sdk("22", 7, String.format(detail, ""), null);
        sdk("44", 7, String.format(detail, "12345"), null);
        HomeFragment h = signedIn();
        Activity d = h.getActivity();

        tile(h, "AEPS").performClick();
        Intent onboard = started(d);
        // With an empty apiOutletMob, the onboarding intent carries the login mobile 9999999999.
        assertTrue(describe(onboard), like("HostActivity{email=null, firm=Demo Shop, lat=*, lng=*, mCode=10022, mobile=9999999999, pApiKey=key-112, pId=PS112}", describe(onboard)));
        Activity host = Robolectric.buildActivity(HostActivity.class, onboard).setup().get();
        libraryResult(d, onboard, host);
        // After onboarding, AEPS opens with InterfaceType 7 and no message is shown.
        assertTrue(like("FPAEPSDashBoardActivity{InterfaceType=7, SDKDetails=*}", describe(started(d))));
        assertNull(lastMessage());

        // The onboarding SDK refuses the outlet's mobile: its answer is shown and nothing opens.
        tile(h, "Mini ATM").performClick();
        onboard = started(d);
        libraryResult(d, onboard, Robolectric.buildActivity(HostActivity.class, onboard).setup().get());
        // The mobile "12345" is refused by onboarding; its status and message are shown and no
        // provider starts.
        assertEquals("StatusCode - 0\nMessage- Invalid mobile number", lastMessage());
        assertNull(shadowOf(d).getNextStartedActivity());
        // With the login mobile it is onboarded: the micro-ATM provider opens, and no message is added.
        sdk("44", 7, String.format(detail, ""), null);
        tile(h, "Mini ATM").performClick();
        onboard = started(d);
        libraryResult(d, onboard, Robolectric.buildActivity(HostActivity.class, onboard).setup().get());
        assertTrue(like("MATMPaySprintActivity{*", describe(started(d))));
        // The message is still the earlier one, so the successful onboarding added none.
        assertEquals("StatusCode - 0\nMessage- Invalid mobile number", lastMessage());
    }

    @Test
    public void otherSdkTypesOpenTheirProvidersAndMissingCredentialsSayWhat() throws Exception {
        // Adds service 24 to package "1" and stores its onboarding reply under "24:61" before
        // sign-in, so the PAN Card tile is present.
        core().getAsJsonObject("packages").getAsJsonObject("1").getAsJsonArray("services").add(24);
        onboarding("24:61", "{\"isOnboarded\":true,\"panid\":\"PSA-OF-AEPS\"}");
        HomeFragment h = signedIn();
        Activity d = h.getActivity();
        String mosambee = String.format(LIB_OUTLET, "112", "10022", "8832");
        // Each case gives service, sdkType, sdkDetail, bcResponse, tile label and the expected
        // intent description; a leading "!" instead marks the expected message text.
        Object[][] cases = {
                {"22", 1, mosambee, null, "AEPS", "FPAEPSDashBoardActivity{InterfaceType=1, SDKDetails=*}"},
                {"44", 1, mosambee, null, "Mini ATM", "FPMAtmActivity{OID=71, SDKDetails=*, SDKType=1}"},
                {"44", 6, mosambee, null, "Mini ATM", "MATM_MPOSActivity{OID=71, OUTLET_ID=10022, PARTNER_ID=112, PASSWORD=8832, SDKType=6}"},
                {"22", 6, mosambee, null, "AEPS", "MosambeeAEPSActivity{OID=61, OUTLET_ID=10022, PARTNER_ID=112, PASSWORD=8832, SDKType=6}"},
                {"24", 0, null, null, "PAN Card", "PanApplicationActivity{PANID=PSA10022}"},
                {"22", 6, null, null, "AEPS", "! Authentication Details not found !! "},
                {"22", 2, null, String.format(BC, ""), "AEPS", "!" + d.getString(R.string.AepsNotApproved)},
                {"44", 4, null, String.format(BC, ""), "Mini ATM", "!" + d.getString(R.string.microATMApproved)},
                {"22", 9, mosambee, null, "AEPS", "!SDK Type Error !! "}};
        List<Intent> opened = new ArrayList<>();
        for (Object[] c : cases) {
            // Service 24's reply was stored once above, so the loop does not overwrite it.
            if (!c[0].equals("24")) sdk((String) c[0], (Integer) c[1], (String) c[2], (String) c[3]);
            tile(h, (String) c[4]).performClick();
            String expected = (String) c[5];
            if (expected.startsWith("!")) {
                // Message cases wait for the dialog text without the leading "!".
                waitFor(() -> expected.substring(1).equals(lastMessage()));
            } else {
                // Started intents are kept in order so that the micro-ATM one can be checked after
                // the loop.
                opened.add(started(d));
                String got = describe(opened.get(opened.size() - 1));
                assertTrue(got, like(expected, got));
            }
        }
        // The micro-ATM screen reads its operator as text; PAN after AEPS does not take AEPS's operator.
        assertEquals("71", opened.get(2).getStringExtra("OID"));
    }
}
