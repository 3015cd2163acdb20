package com.seldeto.rechMe.CommissionSlab.ui;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the commission slab, which is outside this code.
 */
public class CommissionScreen extends PlainScreen {
}
