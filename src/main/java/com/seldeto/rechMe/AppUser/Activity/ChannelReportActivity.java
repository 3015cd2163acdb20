package com.seldeto.rechMe.AppUser.Activity;

import com.seldeto.rechMe.usefull.PlainScreen;

/**
 * Plain screen: stands in for the screen of the FOS and channel outstanding reports, which is outside this code.
 */
public class ChannelReportActivity extends PlainScreen {
}
