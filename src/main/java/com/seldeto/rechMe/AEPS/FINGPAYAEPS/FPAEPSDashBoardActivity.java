package com.seldeto.rechMe.AEPS.FINGPAYAEPS;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the Fingpay AEPS, which is outside this code.
 */
public class FPAEPSDashBoardActivity extends PlainScreen {
}
