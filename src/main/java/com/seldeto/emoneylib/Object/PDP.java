/*
 * One Param element under DeviceInfo, holding its name and value attributes.
 */
package com.seldeto.emoneylib.Object;

public class PDP {
    public String name, value;
}
