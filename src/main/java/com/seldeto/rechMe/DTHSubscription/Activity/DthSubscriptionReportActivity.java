package com.seldeto.rechMe.DTHSubscription.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the DTH subscription report, which is outside this code.
 */
public class DthSubscriptionReportActivity extends PlainScreen {
}
