/*
 * Filled by AEPSDA.parsePid; both fields stay null when no Data element arrives.
 */
package com.seldeto.emoneylib.Object;

/**
 * The Data element of the RD service's PidData: its type and the encrypted PID block.
 */
public class PDD {
    public String type, value;
}
