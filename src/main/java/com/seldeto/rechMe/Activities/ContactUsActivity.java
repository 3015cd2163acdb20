package com.seldeto.rechMe.Activities;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the support contacts, which is outside this code.
 */
public class ContactUsActivity extends PlainScreen {
}
