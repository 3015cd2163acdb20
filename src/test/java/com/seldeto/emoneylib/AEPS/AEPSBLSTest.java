/*
 * Robolectric tests for the AEPSBLS bank picker against the stub server. They cover loading and
 * filtering the list and returning the picked bank as a result. They also cover reusing the cached
 * list with the last pick moved to the top and marked recent, and a "Network Error" dialog that
 * finishes the screen when the server is down, again after a recreate. The helpers open the screen
 * with an empty intent and force the RecyclerView through a layout pass so its view holders can be
 * read and clicked.
 */
package com.seldeto.emoneylib.AEPS;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.StubServerTest;
import com.seldeto.emoneylib.Object.BLO;
import com.seldeto.emoneylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AEPSBLSTest extends StubServerTest {

    private AEPSBLS open() {
        return Robolectric.buildActivity(AEPSBLS.class, new Intent()).setup().get();
    }

    /**
     * Without measure and layout the RecyclerView binds no rows and
     * findViewHolderForAdapterPosition returns null. A 1000 by 5000 pixel layout leaves room for
     * the rows the tests read.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    /**
     * Throws if the row at pos was not laid out, since the view holder is then null.
     */
    private static String rowName(RecyclerView rv, int pos) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void loadsBanksPicksOneAndShowsItFirstAsRecent() throws Exception {
        AEPSBLS a = open();
        // The adapter is set only after the bank list reply arrives, so its presence shows the
        // load finished.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView rv = list(a);
        // 8 is the size of the list the server serves, and row 0 is the first bank in it.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals("State Bank of India", rowName(rv, 0));

        ((EditText) a.findViewById(R.id.search_all)).setText("bank of");
        // Filtering takes effect at once, with no wait. "bank of" keeps 3 of the 8 entries and
        // matches names written with capitals, so the match ignores case.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Laid out again so the view holders reflect the filtered data rather than the full list.
        rv = list(a);
        assertEquals("State Bank of India", rowName(rv, 0));
        assertEquals("Bank of Baroda", rowName(rv, 1));

        // Clicking the second filtered row must end the screen with RESULT_OK and a serialized BLO
        // under "Bank"; its iin shows which bank came back.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        BLO bank = (BLO) shadowOf(a).getResultIntent().getSerializableExtra("Bank");
        assertEquals("606985", bank.getIin());

        // The cached list serves the next start, with the picked bank first: no server needed.
        server.stop();
        // With the server stopped, any list here must come from what the first run stored.
        AEPSBLS again = open();
        rv = list(again);
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals("Bank of Baroda", rowName(rv, 0));
        // Only the top row shows the recent marker; the bank that was first before the pick sits
        // second with the marker GONE.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recent).getVisibility());
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recent).getVisibility());
    }

    @Test
    public void serverFailureShowsErrorEachTimeAndSearchDoesNotCrash() throws Exception {
        // Every request now fails. Two screens are opened in turn to show the error dialog appears
        // each time, not just once.
        server.stop();
        for (int i = 0; i < 2; i++) {
            AEPSBLS a = open();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Network Error", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            ((EditText) a.findViewById(R.id.search_all)).setText("x");
            // Search text was entered while the list had no data, and that must not throw; the
            // negative button must then close the dialog and finish the screen.
            d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(a::isFinishing);
            assertFalse(d.isShowing());
            // Clears Robolectric's record of dialogs so the next round's wait sees a new dialog,
            // not this dismissed one.
            ShadowDialog.reset();
        }
    }

    @Test
    public void screenRemadeWhileItsErrorShowsShowsTheNextError() throws Exception {
        server.stop();
        ActivityController<AEPSBLS> c = Robolectric.buildActivity(AEPSBLS.class, new Intent()).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // recreate destroys this activity and builds a new instance. The new instance must show
        // its own error dialog, told apart from the first by identity.
        c.recreate();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != first);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // c.get() now returns the recreated activity, which that dialog's button must finish.
        waitFor(c.get()::isFinishing);
    }
}
