/*
 * Drives the demo's button into EMoneyLoginActivity and waits until the entry starts its next
 * screen. It then builds that screen from the same intent and dumps its visible text views to
 * standard output.
 */
package com.seldeto.emoneylib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeto.StubServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library demo's start under Robolectric against the stub server (see README): opens the demo,
 * presses its button and prints the screen that the entry opens. Not a test: surefire runs it only
 * when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart extends StubServerTest {
    @Test
    public void start() throws Exception {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(R.id.click).performClick();
        Intent toEntry = shadowOf(demo).getNextStartedActivityForResult().intent;
        EMoneyLoginActivity entry = Robolectric.buildActivity(EMoneyLoginActivity.class, toEntry).setup().get();
        // Peek rather than get, so the started intent stays queued for the get on the next line.
        waitFor(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(entry).getNextStartedActivityForResult().intent;
        System.out.println("Demo -> EMoneyLoginActivity -> " + next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. EditText and Button subclass TextView, so they print too,
     * with the hint in brackets when the text is empty. Only the view's own visibility is checked,
     * not its parents'.
     */
    private static void print(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            TextView t = (TextView) v;
            System.out.println("  " + v.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
