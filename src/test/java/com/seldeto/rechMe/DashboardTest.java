/*
 * Drives the login screen and the dashboard through Robolectric against the stub server that
 * StubServerTest supplies, and checks what the user sees after each reply. Tests edit the server's
 * seeded store before a sign-in or a refresh click: the user record under key "2" and the "core"
 * section. The next fetch then carries the new values into the UI and into the app's saved
 * preferences. Small helpers fill and submit the login form, fire drawer items, read the fragment
 * in R.id.frame, the latest dialog's message and the first wallet balance, report whether a loader
 * is showing, and switch the emulated network on or off.
 */
package com.seldeto.rechMe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldeto.StubServerTest;
import com.seldeto.rechMe.Activities.ContactUsActivity;
import com.seldeto.rechMe.Activities.MoreFragment;
import com.seldeto.rechMe.Activities.ProfileActivity;
import com.seldeto.rechMe.DashBoard.CustomAllTypeService;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.DashBoard.HomeFragment;
import com.seldeto.rechMe.Fragments.ReportFragment;
import com.seldeto.rechMe.Login.LoginActivity;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard shell: login, logout, the drawer, refresh, offline, badge and Back. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends StubServerTest {

    /**
     * The seeded user record under key "2". Edits to it change what the server returns on later
     * calls, so make them before signIn or before a refresh click.
     */
    private JsonObject user() {
        return server.store.user("2");
    }

    /**
     * The seed's "core" section, holding the operators, circles, numSeries, packages and
     * notifications that the refresh and badge tests edit in place.
     */
    private JsonObject core() {
        return server.store.seed.getAsJsonObject("core");
    }

    /**
     * Each call builds a fresh LoginActivity, so field errors, dialogs and started activities must
     * be read from the instance returned here.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click only starts validation or the request; callers wait for the reply themselves
        // before asserting.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Selects the drawer item as a user would, then idles the main looper so that posted fragment
     * transactions and dialogs exist before the caller asserts.
     */
    private static void menu(DashboardLayout d, int id) {
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment shown(DashboardLayout d) {
        // Whatever fragment currently occupies R.id.frame, or null if none has been committed.
        return d.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static AlertDialog dialog() {
        // The cast throws if the newest dialog is a CustomLoader or any other non-AlertDialog, so
        // call this only when a confirmation or error AlertDialog is expected.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // Reads the platform message view that AlertDialog fills from its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The first wallet's balance text on Home. */
    private static String balance(DashboardLayout d) {
        // Assumes the shown fragment has a view with the balance list, which is Home; on other
        // fragments the lookup fails.
        RecyclerView rv = shown(d).getView().findViewById(R.id.balanceRecyclerView);
        // Null while position 0 is not yet bound, which callers use as the "not loaded yet"
        // signal.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.walletBalance)).getText().toString();
    }

    private static boolean loaderUp() {
        // Checks every dialog shown so far, but counts only a CustomLoader that is still showing,
        // so a loader that was dismissed does not count.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CustomLoader && d.isShowing()) return true;
        return false;
    }

    private static void online(Context c, boolean on) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; otherwise a connected Wi-Fi
        // NetworkInfo is installed on the shadow ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void signInShowsDashboard() throws Exception {
        DashboardLayout d = signIn();
        View header = ((NavigationView) d.findViewById(R.id.nav_view)).getHeaderView(0);
        // The drawer header joins the user's name and role in parentheses.
        assertEquals("Demo Retailer (Retailer)", ((TextView) header.findViewById(R.id.tv_userdetail)).getText().toString());
        assertTrue(shown(d) instanceof HomeFragment);
        waitFor(() -> balance(d) != null);
        // The int cast drops the fraction, so a seeded balance of 1234.75 would have to read "₹
        // 1234".
        assertEquals("₹ " + (int) user().get("balance").getAsDouble(), balance(d));
        // No op types were cached before this login; the fresh reply (isUpiQr) shows the QR button.
        assertEquals(View.VISIBLE, d.findViewById(R.id.qrCode).getVisibility());
        d.findViewById(R.id.qrCode).performClick();
        // Only the class name is compared, so the virtual account activity need not be set up.
        assertEquals("com.seldeto.rechMe.addMoney.Activity.VirtualAccountActivity", shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginErrorsStayOnLogin() throws Exception {
        // Empty fields are rejected locally with field errors; only the wrong-password case
        // reaches the server.
        LoginActivity login = login("", "Pass@123");
        assertEquals("Enter your mobile number", ((EditText) login.findViewById(R.id.et_mobile)).getError().toString());
        login = login("9999999999", "");
        assertEquals("Enter your password", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        LoginActivity wrong = login("9999999999", "Wrong@1");
        // The loader is itself a dialog, so the wait skips it until the server's error dialog
        // becomes the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof CustomLoader));
        assertEquals("Invalid mobile number or password", message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A refused login neither starts the dashboard nor finishes the login screen.
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void storedLoginAndLogout() throws Exception {
        DashboardLayout d = signIn();
        // With the session saved by signIn, a new LoginActivity forwards straight to the dashboard
        // and finishes itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DashboardLayout.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());

        menu(d, R.id.nav_logout);
        assertEquals("Do you really want to Logout?", message(dialog()));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Gives any stray request time to run, so the checks below would catch a logout sent
        // despite the No.
        idleFor(200);
        assertFalse(d.isFinishing());
        assertFalse(UtilMethods.INSTANCE.getLoginPref(d).isEmpty());
        // Declining keeps both the saved login and the server's single session.
        assertEquals(1, server.store.sessions.size());

        menu(d, R.id.nav_logout);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming clears the saved login and ends the server session, then returns to
        // LoginActivity and finishes the dashboard.
        waitFor(d::isFinishing);
        assertTrue(UtilMethods.INSTANCE.getLoginPref(d).isEmpty());
        assertTrue(server.store.sessions.isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportMenuOpensEachReport() throws Exception {
        DashboardLayout d = signIn();
        assertTrue(((NavigationView) d.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_report).isVisible());
        menu(d, R.id.nav_report);
        assertTrue(shown(d) instanceof ReportFragment);
        RecyclerView rv = shown(d).getView().findViewById(R.id.reportRecyclerView);
        waitFor(() -> rv.getAdapter() != null);
        // The op-type reply the app saved; the first report list's assigned op types give the
        // expected row count.
        CustomAllTypeService ops = new Gson().fromJson(UtilMethods.INSTANCE.getOPTypeResponse(d), CustomAllTypeService.class);
        // The user's package has Money Transfer (14), AEPS (22) and UPI (62): their reports are listed.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling and idling binds the row's ViewHolder first; without it, off-screen
            // positions return null.
            rv.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            names.append(((TextView) row.findViewById(R.id.name)).getText()).append(',');
            // Each row must start an activity, and that activity must set up without finishing
            // itself, which fails for screens that close at once on bad extras.
            row.performClick();
            Intent started = shadowOf(d).getNextStartedActivity();
            assertNotNull("row " + i + " opens nothing", started);
            Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            assertFalse(screen.isFinishing());
        }
        assertEquals(ops.getReportList().get(0).getAssignedOpTypes().size(), rv.getAdapter().getItemCount());
        assertTrue(names.toString(), names.toString().contains("DMT Report") && names.toString().contains("AEPS Report")
                && names.toString().contains("UPI Pay Report"));
    }

    @Test
    public void reportMenuOnlyForRoles3And2() throws Exception {
        // Set before signIn so that the login reply carries role 8, for which the Report item is
        // hidden.
        user().addProperty("roleID", "8");
        DashboardLayout d = signIn();
        assertFalse(((NavigationView) d.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_report).isVisible());
    }

    @Test
    public void drawerOpensProfileSupportMore() throws Exception {
        DashboardLayout d = signIn();
        menu(d, R.id.nav_profile);
        Intent profile = shadowOf(d).getNextStartedActivity();
        // The Profile intent is actually launched so that its toolbar title can be read.
        assertEquals("Profile", ((Toolbar) Robolectric.buildActivity(ProfileActivity.class, profile).setup().get().findViewById(R.id.toolbar)).getTitle().toString());
        menu(d, R.id.nav_support);
        Intent support = shadowOf(d).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), support.getComponent().getClassName());
        // Support's screen is only set up, so a crash during launch fails the test.
        Robolectric.buildActivity(ContactUsActivity.class, support).setup();
        menu(d, R.id.nav_more);
        assertTrue(shown(d) instanceof MoreFragment);
    }

    @Test
    public void changePassword() throws Exception {
        DashboardLayout d = signIn();
        menu(d, R.id.nav_changepassword);
        // The form stays open after a refused change, so the same fields are edited and the form
        // is submitted again below.
        AlertDialog change = dialog();
        ((EditText) change.findViewById(R.id.et_oldPassword)).setText("Wrong@1");
        ((EditText) change.findViewById(R.id.et_newPassword)).setText("New@1234");
        ((EditText) change.findViewById(R.id.et_confirmPassword)).setText("New@1234");
        change.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until a newer dialog, the server's error, replaces the form as the latest dialog.
        waitFor(() -> dialog() != change);
        assertEquals("Old password is wrong", message(dialog()));
        // The stored password is untouched by the refusal.
        assertEquals("Pass@123", user().get("password").getAsString());

        ((EditText) change.findViewById(R.id.et_oldPassword)).setText("Pass@123");
        change.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !change.isShowing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // Clearing the saved login stops LoginActivity from auto-forwarding, so both logins below
        // really go to the server.
        UtilMethods.INSTANCE.loginPrefs(d).edit().clear().commit();
        LoginActivity old = login("9999999999", "Pass@123");
        // The old password now fails: an AlertDialog other than the form appears and nothing is
        // started.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != change);
        assertNull(shadowOf(old).getNextStartedActivity());
        LoginActivity fresh = login("9999999999", "New@1234");
        waitFor(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        assertEquals(DashboardLayout.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshFetchesAgain() throws Exception {
        DashboardLayout d = signIn();
        waitFor(() -> balance(d) != null);
        // Each cached list is edited once, so a single refresh must re-fetch the balance,
        // operators, circles, number series and the op types of package "1".
        user().addProperty("balance", 12345.0);
        core().getAsJsonArray("operators").get(0).getAsJsonObject().addProperty("name", "Airtel Xstream");
        core().getAsJsonArray("circles").get(0).getAsJsonObject().addProperty("circle", "Delhi Capital");
        core().getAsJsonArray("numSeries").get(0).getAsJsonObject().addProperty("series", "98111");
        core().getAsJsonObject("packages").getAsJsonObject("1").getAsJsonObject("flags").addProperty("isECollect", true);
        d.findViewById(R.id.refresh).performClick();
        waitFor(() -> "₹ 12345".equals(balance(d)));
        waitFor(() -> UtilMethods.INSTANCE.getCirceZoneList(d).contains("Delhi Capital")
                && UtilMethods.INSTANCE.getOperatorList(d).contains("Airtel Xstream")
                && UtilMethods.INSTANCE.getNumberList(d).contains("98111"));
        // The saved op-type reply must now carry the isECollect flag set on package "1".
        assertTrue(new Gson().fromJson(UtilMethods.INSTANCE.getOPTypeResponse(d), CustomAllTypeService.class).isECollect());
    }

    @Test
    public void offlineShowsErrorAndRetryRecovers() throws Exception {
        DashboardLayout d = signIn();
        // While offline, the refresh click swaps the content for the network error layout at once.
        online(d, false);
        d.findViewById(R.id.refresh).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.network_error_layout_id).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.home_content_layout_id).getVisibility());
        d.findViewById(R.id.retryBtn).performClick();
        // A retry while still offline must not leave the loader showing and must keep the error
        // layout.
        idleFor(200);
        assertFalse("loader left up", loaderUp());
        assertEquals(View.VISIBLE, d.findViewById(R.id.network_error_layout_id).getVisibility());

        online(d, true);
        // Back online, a retry restores the content immediately, and the loader closes once the
        // fetch ends.
        d.findViewById(R.id.retryBtn).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.home_content_layout_id).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.network_error_layout_id).getVisibility());
        waitFor(() -> !loaderUp());
    }

    @Test
    public void notificationBadge() throws Exception {
        DashboardLayout d = signIn();
        TextView badge = d.findViewById(R.id.badgesNotification1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the notification count, 2 for this seed.
        assertEquals("2", badge.getText().toString());
        JsonArray notes = core().getAsJsonArray("notifications");
        // Adding 98 copies gives 100 notifications, above 99, which the badge caps as "99+".
        for (int i = 0; i < 98; i++) notes.add(notes.get(1).deepCopy());
        d.findViewById(R.id.refresh).performClick();
        waitFor(() -> "99+".equals(badge.getText().toString()));
    }

    /** Back from Report comes Home, which then gets the refreshes; Back on Home asks to exit. */
    @Test
    public void backFromReportThenExit() throws Exception {
        DashboardLayout d = signIn();
        menu(d, R.id.nav_report);
        // Lets the Report fragment finish its load before Back is pressed.
        idleFor(300);
        d.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(d) instanceof HomeFragment);
        user().addProperty("balance", 777.0);
        d.findViewById(R.id.refresh).performClick();
        // The new balance appearing after Back shows that the restored Home fragment is the one
        // the refresh button updates.
        waitFor(() -> "₹ 777".equals(balance(d)));

        d.onBackPressed();
        assertEquals("Do you really want to Exit?", message(dialog()));
        // No keeps the app running; Yes after a second Back finishes it.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertFalse(d.isFinishing());
        d.onBackPressed();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
    }
}
