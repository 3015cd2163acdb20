package com.seldeto.rechMe.addMoney.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of adding money by QR code, which is outside this code.
 */
public class QRCodeAddMoneyActivity extends PlainScreen {
}
