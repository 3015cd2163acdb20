package com.seldeto.rechMe.Activities;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the fund debit/credit report, which is outside this code.
 */
public class FundRecReport extends PlainScreen {
}
