package com.seldeto.rechMe.MoveToWallet.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the move-to-bank report, which is outside this code.
 */
public class MoveToWalletReportActivity extends PlainScreen {
}
