/*
 * Stand-in for com.bigkoo.pickerview.listener.OnDismissListener (Android-PickerView), which no
 * registry serves. Called when a picker closes, whether confirmed or cancelled, with the picker.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
