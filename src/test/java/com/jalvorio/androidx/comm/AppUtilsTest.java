/*
 * Checks AppUtils.formatDouble2 on amounts computed the way the money screens compute them, and on
 * values sitting on a half cent. Exact double equality is required.
 */
package com.jalvorio.androidx.comm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * formatDouble2 as the money screens show amounts: the decimal value rounded half up to two places,
 * whatever the binary double holds.
 */
public class AppUtilsTest {

    @Test
    public void amountsAreRoundedHalfUpToCents() {
        // The cart total of 2 x 9.9 and 1 x 5.0 (ActivityMallShopCartNew).
        assertEquals("24.8", String.valueOf(AppUtils.formatDouble2(2 * 9.9 + 1 * 5.0)));
        // A 0.6% withdrawal fee on 33.33 (ActivityTiXian): 0.19998.
        assertEquals("0.2", String.valueOf(AppUtils.formatDouble2(0.6 / 100 * 33.33)));
        // Halves go up even where the double lies just below them.
        assertEquals(1.01, AppUtils.formatDouble2(1.005), 0);
        assertEquals(2.68, AppUtils.formatDouble2(2.675), 0);
        // In binary, 0.1 + 0.2 is 0.30000000000000004, which must still come back as 0.3.
        assertEquals(0.3, AppUtils.formatDouble2(0.1 + 0.2), 0);
    }
}
