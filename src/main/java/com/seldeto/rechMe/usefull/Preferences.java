/*
 * Holds no state: the constructor ignores its Context and the class has no other members.
 */
package com.seldeto.rechMe.usefull;

import android.content.Context;

/**
 * The app's general preferences. Home makes one; nothing is kept in it yet.
 */
public class Preferences {
    public Preferences(Context context) {
    }
}
