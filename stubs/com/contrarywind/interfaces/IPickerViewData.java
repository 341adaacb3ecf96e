/*
 * Stand-in for com.contrarywind.interfaces.IPickerViewData (the wheel view used by the
 * Android-PickerView library), which no registry serves. An item of an option list that gives the
 * text the picker shows for it; items that do not implement it are shown by toString().
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
