package com.seldeto.rechMe.addMoney.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the virtual account and UPI QR, which is outside this code.
 */
public class VirtualAccountActivity extends PlainScreen {
}
