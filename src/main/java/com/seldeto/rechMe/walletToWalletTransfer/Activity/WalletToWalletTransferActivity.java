package com.seldeto.rechMe.walletToWalletTransfer.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the wallet-to-wallet transfer, which is outside this code.
 */
public class WalletToWalletTransferActivity extends PlainScreen {
}
