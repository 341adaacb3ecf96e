/*
 * Builds a dialog window that holds only a layout, for DialogManager to show and hide.
 */
package com.jalvorio.androidx.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose whole content is one layout, placed at the given gravity (Gravity.CENTER for the
 * pop-ups). The window has no title and a transparent background, so the layout draws its own
 * card, and the window takes the size of the layout; the area around it is dimmed. Views of the
 * layout are reached through findViewById.
 */
public class DialogView extends Dialog {

    public DialogView(Context context, int layout, int gravity) {
        super(context);
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws, so these two lines cannot swap.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        Window window = getWindow();
        // The window settings below apply only when a window exists; without one the dialog keeps
        // its default looks.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
