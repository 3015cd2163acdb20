package com.seldeto.rechMe.AppUser.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the account statement, which is outside this code.
 */
public class AccountStatementReportActivity extends PlainScreen {
}
