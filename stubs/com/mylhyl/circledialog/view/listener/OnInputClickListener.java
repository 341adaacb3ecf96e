/*
 * Stand-in for the input-button listener of the CircleDialog library, which no registry serves.
 * Written from this app's callers, which pass it as a lambda (text, inputView) -> { ... }: it gets
 * the text typed into the dialog's input field and that field.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {

    void onClick(String text, View inputView);
}
