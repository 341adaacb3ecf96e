/*
 * Stand-in for com.brioal.adtextviewlib.view.OnAdChangeListener (the ADTextView library), which no
 * registry serves. Called each time ADTextView shows a line, with the TextView showing it (its
 * text already set, so the caller can style it and make it clickable) and the line's index.
 */
package com.brioal.adtextviewlib.view;

import android.widget.TextView;

public interface OnAdChangeListener {

    void DiyTextView(TextView textView, int index);
}
