/*
 * Base activity with a layout holding only a toolbar, titled from getTitle() (the activity's
 * label) with a back arrow that finishes it. The shown subclasses add nothing, so they differ only
 * by class and label.
 */
package com.seldeto.rechMe.usefull;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldeto.rechMe.R;

/**
 * The plain screen that stands in for a screen outside this code: a toolbar with the screen's
 * title (its manifest label) and a back arrow.
 */
public class PlainScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        // finish() just closes this screen and returns to whatever started it; no result is set.
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
