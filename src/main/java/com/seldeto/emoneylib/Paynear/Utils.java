/*
 * Text helpers: null becomes "", and an amount gets a rupee sign with grouping, so 1234.5 becomes
 * "₹ 1,234.5".
 */
package com.seldeto.emoneylib.Paynear;

import java.text.DecimalFormat;

public class Utils {
    public static String chckStringNull(String value) {
        return value == null ? "" : value;
    }

    public static String getRupeeAmount(double amount) {
        return "\u20B9 " + new DecimalFormat("#,##0.##").format(amount);
    }
}
