/*
 * Checks MAA, the in-library card screen that EMoneyLoginActivity opens for service type 44 with
 * SDKType 1, against a card placed in CardReader. Each test opens MAA through the entry and
 * submits an amount. It then compares the result intent with the transaction the server stored and
 * with the outlet's wallet.
 */
package com.seldeto.emoneylib.MicroATM;

import android.content.Intent;
import android.widget.EditText;

import com.seldeto.StubServerTest;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.seldeto.emoneylib.R;
import com.seldeto.stubs.cardreader.CardReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MAATest extends StubServerTest {

    /** Starts MAA as EMoneyLoginActivity does, with a card of the given balance in the reader. */
    private MAA open(double cardBalance) throws Exception {
        // The card goes in before the entry starts, so it is in the reader when MAA runs. Its
        // balance is what enquiries and declines are measured against.
        CardReader.insertCard("6522001234567890", "State Bank of India", "RuPay Debit", cardBalance);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EMoneyLoginActivity.class).putExtra("USER_ID", 112)
                .putExtra("PIN", "8832").putExtra("OUTLET_ID", 10022).putExtra("PARTNER_ID", 0).putExtra("SERVICE_TYPE", 44);
        EMoneyLoginActivity entry = Robolectric.buildActivity(EMoneyLoginActivity.class, i).setup().get();
        waitFor(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);
        Intent toScreen = shadowOf(entry).getNextStartedActivityForResult().intent;
        // SDKType 1 marks the in-library screen; outlet 10023 in EMoneyLoginActivityTest instead
        // launches the external microATM app.
        assertEquals(1, toScreen.getIntExtra("SDKType", 0));
        return Robolectric.buildActivity(MAA.class, toScreen).setup().get();
    }

    private Intent run(MAA a, String amount) throws Exception {
        ((EditText) a.findViewById(R.id.amount)).setText(amount);
        a.findViewById(R.id.submit).performClick();
        waitFor(a::isFinishing);
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void withdrawalIsRecordedAndReturned() throws Exception {
        // Card 10000 less 1500 leaves 8500 as BALANCE_AMOUNT. The outlet wallet grows from 5000,
        // the value a decline leaves untouched below, to 6500. spKey 4401 and status 2 mark a
        // recorded withdrawal.
        Intent r = run(open(10000), "1500");
        Store.Txn t = lastTxn();
        assertEquals("4401", t.spKey);
        assertEquals(2, t.status);
        assertEquals(1500, t.amount, 0);
        assertEquals("6522001234567890", t.account);
        assertEquals(6500, server.store.wallet(10022), 0);
        assertTrue(r.getBooleanExtra("TRANS_STATUS", false));
        assertEquals(2, r.getIntExtra("TYPE", 0));
        assertEquals(1500, r.getDoubleExtra("TRANS_AMOUNT", 0), 0);
        assertEquals(8500, r.getDoubleExtra("BALANCE_AMOUNT", 0), 0);
        assertEquals(t.tid, r.getStringExtra("TRANS_ID"));
        assertEquals("6522001234567890", r.getStringExtra("CARD_NAME"));
        assertNotNull(r.getStringExtra("RRN"));
    }

    @Test
    public void balanceEnquiryReturnsTheCardBalance() throws Exception {
        MAA a = open(4200);
        // The balance button switches MAA to enquiry, so the empty amount passed to run is
        // accepted and spKey 4403 is recorded.
        a.findViewById(R.id.balance).performClick();
        Intent r = run(a, "");
        assertEquals("4403", lastTxn().spKey);
        assertEquals(4, r.getIntExtra("TYPE", 0));
        assertEquals(4200, r.getDoubleExtra("BALANCE_AMOUNT", 0), 0);
    }

    @Test
    public void declinedWithdrawalIsRecordedAsFailed() throws Exception {
        // A card of 1000 cannot cover 1500: status 3 is recorded, the wallet stays at 5000 and the
        // reason comes back in MESSAGE.
        Intent r = run(open(1000), "1500");
        assertEquals(3, lastTxn().status);
        assertEquals(5000, server.store.wallet(10022), 0);
        assertFalse(r.getBooleanExtra("TRANS_STATUS", true));
        assertEquals("Insufficient funds", r.getStringExtra("MESSAGE"));
    }

    @Test
    public void emptyOrZeroAmountIsAFieldError() throws Exception {
        MAA a = open(1000);
        // Counted first, so the final check proves that neither bad amount reached the server.
        int recorded = server.store.transactions.size();
        for (String amount : new String[]{"", "0"}) {
            EditText field = a.findViewById(R.id.amount);
            field.setText(amount);
            a.findViewById(R.id.submit).performClick();
            // Both "" and "0" are caught on the field itself, and MAA stays open.
            assertNotNull(field.getError());
            assertFalse(a.isFinishing());
        }
        assertEquals(recorded, server.store.transactions.size());
    }
}
