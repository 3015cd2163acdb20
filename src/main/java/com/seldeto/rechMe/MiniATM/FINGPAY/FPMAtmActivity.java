package com.seldeto.rechMe.MiniATM.FINGPAY;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the Fingpay micro ATM, which is outside this code.
 */
public class FPMAtmActivity extends PlainScreen {
}
