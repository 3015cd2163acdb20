package com.seldeto.rechMe.DMR.UI;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the money transfer (DMT) sender login, which is outside this code.
 */
public class DMRLoginActivity extends PlainScreen {
}
