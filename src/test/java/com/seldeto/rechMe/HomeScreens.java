/*
 * Helpers shared by the Home tab tests, built on the stub-server base. They find the Home fragment
 * in the dashboard's frame and walk the service pages and their lists by binding fresh view
 * holders, so no layout pass is needed. They also read back what the app showed or launched
 * through Robolectric's shadows. signedIn returns only once the services pager has an adapter, so
 * tile lookups run after pages exist. onboarding and core change the server's seed JSON in place,
 * so they must run before the screen that reads that data is opened or reloaded.
 */
package com.seldeto.rechMe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldeto.StubServerTest;
import com.seldeto.rechMe.DashBoard.DashboardLayout;
import com.seldeto.rechMe.DashBoard.HomeFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/** What the Home tab's tests share: finding its views and tiles, and what it started or showed. */
abstract class HomeScreens extends StubServerTest {
    /**
     * Home is whatever fragment currently sits in the frame container; the cast throws if another
     * drawer screen has replaced it.
     */
    static HomeFragment home(DashboardLayout d) {
        return (HomeFragment) d.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Signs in and waits for Home's service tabs. */
    HomeFragment signedIn() throws InterruptedException {
        DashboardLayout d = signIn();
        // The pager gets its adapter only after the services answer has been turned into tabs;
        // returning earlier would leave tile with a null adapter.
        waitFor(() -> home(d).getView().<ViewPager2>findViewById(R.id.vp_dashboard_services).getAdapter() != null);
        return home(d);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The item of the list that shows that name, as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    static View item(RecyclerView list, String name) {
        // Each position is bound into a newly created holder of view type 0, so rows that are off
        // screen are found too. This assumes every row of the list uses that one type.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder t = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(t, i);
            // Newlines in a name are turned into spaces before comparing, so a label bound as
            // "Mini\nATM" is found with "Mini ATM".
            if (text(t.itemView, R.id.name).replace('\n', ' ').equals(name)) return t.itemView;
        }
        // Null rather than an error, so tile can go on to search the next page.
        return null;
    }

    /** The tile shown with that name on the service tabs. */
    @SuppressWarnings("unchecked")
    static View tile(HomeFragment home, String name) {
        ViewPager2 vp = home.getView().findViewById(R.id.vp_dashboard_services);
        for (int p = 0; p < vp.getAdapter().getItemCount(); p++) {
            // Each page is bound the same way, and its root view is taken to be the RecyclerView
            // of that page's tiles.
            RecyclerView.ViewHolder page = vp.getAdapter().createViewHolder(vp, 0);
            vp.getAdapter().bindViewHolder(page, p);
            View tile = item((RecyclerView) page.itemView, name);
            if (tile != null) return tile;
        }
        // Fails with the missing tile's name instead of returning a null that would only break
        // later at performClick.
        throw new AssertionError("no tile " + name);
    }

    /** The message of the last alert shown, or null. */
    static String lastMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards and skips any without a TextView message,
        // such as list pickers, so the latest alert's text wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View message = shown.get(i).findViewById(android.R.id.message);
            if (message instanceof TextView) return ((TextView) message).getText().toString();
        }
        return null;
    }

    /** The next screen the activity started, once it has. */
    static Intent started(Activity a) throws InterruptedException {
        // Peeking leaves the intent queued until one exists; getNext then removes it, so each call
        // uses up exactly one started screen.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The screen's class (or the URI) and its extras, sorted: "Name{key=value, ...}". */
    static String describe(Intent i) {
        TreeMap<String, Object> extras = new TreeMap<>();
        // Extras go into a TreeMap so they print ordered by key, e.g. {from=Prepaid, fromId=1},
        // whatever the Bundle's own order.
        if (i.getExtras() != null) for (String k : i.getExtras().keySet()) extras.put(k, i.getExtras().get(k));
        // With a component, the greedy regex drops everything up to the last dot, leaving the
        // simple class name. Without one, the data URI is printed, or "null" if there is none. The
        // map's toString follows either way.
        return (i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "") : "" + i.getData()) + extras;
    }

    /** Whether got is like expected, where "*" in expected stands for any text. */
    static boolean like(String expected, String got) {
        // expected is quoted between \Q and \E, and each * closes the quote, inserts .* and
        // reopens it. So "A{x=*}" matches "A{x=42}", other regex characters in expected count
        // literally, and the whole of got must match.
        return got.matches("\\Q" + expected.replace("*", "\\E.*\\Q") + "\\E");
    }

    /** Sets the outlet's onboarding state for a service ("22", "44", "24:61" ...). */
    void onboarding(String key, String json) {
        // Changes outlet 10022's onboarding entry in the shared seed; only requests made after
        // this see it, not screens already loaded.
        server.store.seed.getAsJsonObject("home").getAsJsonObject("onboarding").getAsJsonObject("10022")
                .add(key, JsonParser.parseString(json));
    }

    /**
     * The seed's core section, holding the master services and the packages, which later requests
     * read.
     */
    JsonObject core() {
        return server.store.seed.getAsJsonObject("core");
    }
}
