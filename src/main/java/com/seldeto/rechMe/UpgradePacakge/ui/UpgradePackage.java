package com.seldeto.rechMe.UpgradePacakge.ui;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the package upgrade, which is outside this code.
 */
public class UpgradePackage extends PlainScreen {
}
