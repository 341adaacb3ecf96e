/*
 * Stand-in for com.mylhyl.circledialog.params.DialogParams of the CircleDialog library, which no
 * registry serves. Only the field this app's callers set.
 */
package com.mylhyl.circledialog.params;

/**
 * The library's DialogParams holds more fields.
 */
public class DialogParams {

    /** Style resource of the window animations; 0 keeps the theme's. */
    public int animStyle;
}
