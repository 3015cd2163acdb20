package com.seldeto.rechMe.addMoney.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of adding money by payment gateway or UPI, which is outside this code.
 */
public class AddMoneyScreen extends PlainScreen {
}
