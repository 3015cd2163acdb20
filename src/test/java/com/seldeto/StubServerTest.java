package com.seldeto;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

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

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The transaction the server recorded last. */
    protected Store.Txn lastTxn() {
        return server.store.transactions.get(server.store.transactions.size() - 1);
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
