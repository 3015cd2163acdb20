package com.seldeto.rechMe.AEPS.dto;

import com.seldeto.emoneylib.Object.BcRes;

/**
 * The BC credentials of an egram onboarding: the same reply the library reads as BcRes.
 */
public class BcResponse extends BcRes {
}
