/*
 * Base class for Robolectric tests run against a StubServer. Each test gets a new server whose
 * address is written to the "server.url" system property, and the server is stopped after the
 * test. Replies come back asynchronously and are only handled when the main looper is idled, so
 * the helpers alternate idling and short sleeps until results appear. signIn drives the login
 * screen through to the dashboard. lastTxn reads the server's store directly, so tests can check
 * what the server recorded rather than only what the screen shows.
 */
package com.seldeto;

import android.os.Looper;

import android.widget.EditText;

import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.Login.LoginActivity;
import com.seldeto.rechMe.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stub server for each test and points both clients at it through "server.url".
 */
public abstract class StubServerTest {
    protected StubServer server;

    /**
     * Runs before every test, so wallet and transaction state never carries from one test to the
     * next; the property is overwritten each time with the new address.
     */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in with the seeded retailer through the app's start, LoginActivity, and opens the
     * dashboard that it starts, with its first replies from the server in.
     */
    protected DashboardLayout signIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9999999999");
        ((EditText) login.findViewById(R.id.et_password)).setText("Pass@123");
        login.findViewById(R.id.btn_login).performClick();
        // Login replies asynchronously, so the dashboard intent only appears once that reply has
        // been processed on the looper.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The dashboard is built from the exact intent login started, so any extras login put on
        // it reach the dashboard.
        DashboardLayout dashboard = Robolectric.buildActivity(DashboardLayout.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Gives the dashboard's first requests about half a second to be answered before callers
        // inspect it.
        idleFor(500);
        return dashboard;
    }

    /** Lets the server's replies in for a while. */
    protected static void idleFor(int millis) throws InterruptedException {
        // millis / 25 rounds down: 500 gives 20 rounds of idle and a 25 ms sleep, and anything
        // under 25 gives none.
        for (int i = 0; i < millis / 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The transaction the server recorded last. */
    protected Store.Txn lastTxn() {
        // Throws if the server recorded nothing, since the index is then -1.
        return server.store.transactions.get(server.store.transactions.size() - 1);
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds plus idle time, then the last check
        // fails the test with "timed out waiting".
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
