/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView), which no
 * registry serves. Written from this app's callers: setPicker(..) takes one to three linked lists
 * (the second level is a list per item of the first, the third a list per item of the second),
 * show() opens the picker, and confirming calls the OnOptionsSelectListener with the chosen
 * indexes. Items are shown by IPickerViewData.getPickerViewText(), or else by toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        removeWheels();
        wheel1 = addWheel();
        wheel2 = options2Items != null ? addWheel() : null;
        wheel3 = options2Items != null && options3Items != null ? addWheel() : null;

        setValues(wheel1, texts(options1Items), 0);
        fillWheel2();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillWheel3();
                }
            });
        }
    }

    /** The second level follows the first: its list is the one of the chosen first item. */
    private void fillWheel2() {
        if (wheel2 == null) {
            return;
        }
        setValues(wheel2, texts(itemAt(options2Items, wheel1.getValue())), 0);
        fillWheel3();
    }

    private void fillWheel3() {
        if (wheel3 == null) {
            return;
        }
        List<? extends List<?>> lists = itemAt(options3Items, wheel1.getValue());
        setValues(wheel3, texts(itemAt(lists, wheel2.getValue())), 0);
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (options.optionsSelectListener == null || wheel1 == null) {
            return;
        }
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                wheel2 != null ? wheel2.getValue() : 0,
                wheel3 != null ? wheel3.getValue() : 0,
                submitButton);
    }

    private static <T> T itemAt(List<? extends T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
