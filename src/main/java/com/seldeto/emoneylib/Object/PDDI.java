/*
 * parsePid creates additional_info, with an empty Param list, along with this object.
 */
package com.seldeto.emoneylib.Object;

/**
 * The DeviceInfo element of the RD service's PidData.
 */
public class PDDI {
    public String dpId, rdsId, rdsVer, mi, mc, dc;
    public PDAI additional_info;
}
