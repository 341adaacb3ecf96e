/*
 * Checks DimensionConvert.dip2px at density 1.5: 400 dp gives 600 px, 3 dp gives 4.5 and rounds up
 * to 5, and 1.2 dp gives 1.8 and rounds to 2.
 */
package com.jalvorio.androidx.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * dp to pixels as the screens size their pop-ups (400 dp high), on a 1.5x (hdpi) screen: rounded
 * to the nearest pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class DimensionConvertTest {

    @Test
    public void dpScaleWithTheScreenAndRoundToTheNearestPixel() {
        assertEquals(600, DimensionConvert.dip2px(RuntimeEnvironment.getApplication(), 400));
        assertEquals(5, DimensionConvert.dip2px(RuntimeEnvironment.getApplication(), 3));
        assertEquals(2, DimensionConvert.dip2px(RuntimeEnvironment.getApplication(), 1.2f));
    }
}
