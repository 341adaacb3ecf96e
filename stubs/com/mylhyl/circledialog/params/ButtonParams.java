/*
 * Stand-in for com.mylhyl.circledialog.params.ButtonParams of the CircleDialog library, which no
 * registry serves. Only the field this app's callers set.
 */
package com.mylhyl.circledialog.params;

/**
 * The library's ButtonParams holds more fields.
 */
public class ButtonParams {

    /** Text colour of the button; 0 keeps the theme's. */
    public int textColor;
}
