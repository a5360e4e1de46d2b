/*
 * Puts a currency symbol before an amount grouped in thousands; for example, 12500 with "$" gives
 * "$12,500".
 */
package com.jalvedex.modulartoasts.util;

import java.text.DecimalFormat;

public final class MoneyFormat {

    private MoneyFormat() {}

    private static final DecimalFormat COMMAS = new DecimalFormat("#,###");

    public static String format(long amount, String symbol) {
        return symbol + COMMAS.format(amount);
    }
}
