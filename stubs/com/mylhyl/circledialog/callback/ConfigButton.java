/*
 * Stand-in for com.mylhyl.circledialog.callback.ConfigButton of the CircleDialog library, which no
 * registry serves. Written from this app's callers: they change a button's params (its text
 * colour) before the dialog is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {

    void onConfig(ButtonParams params);
}
