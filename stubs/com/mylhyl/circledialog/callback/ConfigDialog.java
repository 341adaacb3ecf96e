/*
 * Stand-in for com.mylhyl.circledialog.callback.ConfigDialog of the CircleDialog library, which no
 * registry serves. Written from this app's callers: they change the dialog's params (its window
 * animation) before it is shown.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {

    void onConfig(DialogParams params);
}
