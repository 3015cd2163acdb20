/*
 * AEPSDA treats only errCode "0" as a good capture and otherwise shows errInfo.
 */
package com.seldeto.emoneylib.Object;

/**
 * The Resp element of the RD service's PidData. Unannotated, so the JSON keys are the field names.
 */
public class PDRes {
    public String errCode, errInfo, fCount, fType, nmPoints, qScore;
}
