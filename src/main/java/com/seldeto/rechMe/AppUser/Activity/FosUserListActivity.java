package com.seldeto.rechMe.AppUser.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the list of FOS users, which is outside this code.
 */
public class FosUserListActivity extends PlainScreen {
}
