/*
 * A dialog that, once shown, fills its window with an indeterminate ProgressBar and cannot be
 * cancelled by back or outside touch, so the code that shows it must also dismiss it.
 */
package com.seldeto.rechMe.usefull;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A full-screen progress spinner shown while a server call runs.
 */
public class CustomLoader extends Dialog {
    public CustomLoader(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        setCancelable(false);
    }
}
