package com.seldeto.rechMe.DMTWithPipe.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the money transfer (DMT with pipe) sender login, which is outside this code.
 */
public class DMRLoginPipe extends PlainScreen {
}
