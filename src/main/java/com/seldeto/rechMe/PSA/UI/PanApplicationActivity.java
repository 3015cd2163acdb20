package com.seldeto.rechMe.PSA.UI;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the PAN application, which is outside this code.
 */
public class PanApplicationActivity extends PlainScreen {
}
