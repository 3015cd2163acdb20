package com.seldeto.rechMe.AEPS.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the AEPS report, which is outside this code.
 */
public class AEPSReportActivity extends PlainScreen {
}
