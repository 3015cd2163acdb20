package com.seldeto.rechMe.UPIPayment.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the UPI payment sender login, which is outside this code.
 */
public class UPISenderLoginActivity extends PlainScreen {
}
