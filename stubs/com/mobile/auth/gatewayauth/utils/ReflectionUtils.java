/*
 * A plain stand-in for ReflectionUtils of the one-tap phone sign-in service (gatewayauth SDK),
 * which no registry serves.
 */
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Finds the app's activity in front through the framework's own records, read by reflection.
 */
public class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * The app's activity that is running and not paused, or null when there is none (or the
     * records can't be read).
     */
    public static Activity getActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method current = threadClass.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            if (thread == null) {
                return null;
            }
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            if (activities == null) {
                return null;
            }
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(record)) {
                    continue;
                }
                Field activityField = recordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
