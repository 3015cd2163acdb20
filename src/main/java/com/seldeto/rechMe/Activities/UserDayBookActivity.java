package com.seldeto.rechMe.Activities;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the user and DMT day books, which is outside this code.
 */
public class UserDayBookActivity extends PlainScreen {
}
