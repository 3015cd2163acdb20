package com.seldeto.rechMe.Activities;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of creating a user or FOS, which is outside this code.
 */
public class CreateUserActivity extends PlainScreen {
}
