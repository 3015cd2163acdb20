/*
 * Signs in through StubServerTest's signIn and allows a second of idle time for the dashboard to
 * fill. It then prints the dashboard's class and every shown, non-empty text.
 */
package com.seldeto.rechMe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeto.StubServerTest;
import com.seldeto.rechMe.DashBoard.DashboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric against the stub server (see README): opens LoginActivity,
 * signs in with the seeded retailer and prints what the dashboard shows. Not a test: surefire runs
 * it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends StubServerTest {
    @Test
    public void start() throws Exception {
        DashboardLayout dashboard = signIn();
        idleFor(1000);
        System.out.println("Signed in -> " + dashboard.getClass().getName());
        print(dashboard.getWindow().getDecorView());
    }

    private static void print(View v) {
        // isShown also checks the ancestors, and empty texts are skipped; newlines become spaces
        // so each text stays on one output line.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
