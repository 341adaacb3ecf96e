/*
 * Sets the static enabled flag of ButterKnife's debouncing click listener back to true by
 * reflection, so a click that an earlier test left blocked goes through again.
 */
package com.jalvorio.androidx;

import java.lang.reflect.Field;

/**
 * Test support: ButterKnife's @OnClick listeners take one click, then ignore clicks until a task
 * they post to the main looper has run. A test that ends right after a click leaves that task
 * unrun (Robolectric empties the looper between tests), which would make every later @OnClick
 * click of the run do nothing; enable() lets clicks through again. Within a test, run the looper
 * (TestApi.settle()) between two clicks, as the user's own pace does.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void enable() {
        try {
            // The field is static, so the null target passed to setBoolean below reaches every
            // listener at once; if the field is missing, this fails with IllegalStateException
            // instead of silently.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
