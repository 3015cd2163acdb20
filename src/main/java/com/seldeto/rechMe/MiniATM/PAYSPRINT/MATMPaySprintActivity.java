package com.seldeto.rechMe.MiniATM.PAYSPRINT;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the PaySprint micro ATM, which is outside this code.
 */
public class MATMPaySprintActivity extends PlainScreen {
}
