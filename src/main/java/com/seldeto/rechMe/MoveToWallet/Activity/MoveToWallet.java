package com.seldeto.rechMe.MoveToWallet.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of moving a balance between wallets, which is outside this code.
 */
public class MoveToWallet extends PlainScreen {
}
