/*
 * String constants holding app ids and keys for the MEI_ZU, MI and OPPO push settings.
 * Compile-time constants are inlined into the classes that use them, so any change needs those
 * callers recompiled.
 */
package com.jalvorio.androidx.comm;

public class PushConstants {

    // -------------------------------魅族：---------------------------------
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";

    // -------------------------------小米：---------------------------------
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    // -------------------------------OPPO：---------------------------------
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";
}
