/*
 * An AppCompatImageView subclass whose three constructors pass their arguments straight to the
 * superclass, so it draws exactly as the base image view does; each instance also creates its own
 * Matrix.
 */
package com.jalvorio.androidx.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageButtomCut extends AppCompatImageView {
    Matrix mMatrix = new Matrix();



    public CustomImageButtomCut(Context context) {
        super(context);
    }

    public CustomImageButtomCut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButtomCut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
