/*
 * Keeps one shared DialogManager that creates DialogView instances and shows or hides them,
 * guarding against repeat calls and finishing activities. The manager holds no dialogs itself:
 * callers keep the DialogView from initView and pass it back to show and hide.
 */
package com.jalvorio.androidx.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Builds, shows and hides the app's layout dialogs (DialogView).
 */
public class DialogManager {

    /**
     * volatile makes the double-checked locking in getInstance sound: no other thread can see the
     * reference before the object is fully built.
     */
    private static volatile DialogManager mInstance = null;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (mInstance == null) {
            synchronized (DialogManager.class) {
                if (mInstance == null) {
                    mInstance = new DialogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * A dialog holding the given layout at the given gravity. It is not shown yet, so the caller
     * can fill in and wire up its views first.
     */
    public DialogView initView(Context context, int layout, int gravity) {
        return new DialogView(context, layout, gravity);
    }

    /**
     * Shows the dialog unless it is already showing or its activity is finishing.
     */
    public void show(DialogView view) {
        if (view == null || view.isShowing()) {
            return;
        }
        Activity activity = findActivity(view.getContext());
        // Adding a window for a finishing activity fails with a BadTokenException, so the dialog
        // is skipped then; contexts with no activity behind them go on to show.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        view.show();
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void hide(DialogView view) {
        if (view != null && view.isShowing()) {
            view.dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity turns up; an
        // application context or any context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
