/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView), which no registry
 * serves. Written from this app's callers: a picker with a wheel for each field the builder's type
 * turns on (year, month, day, hour, minute, second), starting on the builder's date (or now); each
 * move of a wheel calls the OnTimeSelectChangeListener and confirming calls the
 * OnTimeSelectListener with the chosen Date. Fields without a wheel keep the start date's values.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int DAY = 2;

    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final int minYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        minYear = Math.min(MIN_YEAR, current.get(Calendar.YEAR));
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            pickers[i] = addWheel();
            fill(i);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheel(index, newVal);
                }
            });
        }
    }

    /** Lowest value of a field; the wheel's row i stands for lowest + i. */
    private int lowest(int i) {
        switch (FIELDS[i]) {
            case Calendar.YEAR:
                return minYear;
            case Calendar.DAY_OF_MONTH:
                return 1;
            default:
                return 0;
        }
    }

    private int highest(int i) {
        switch (FIELDS[i]) {
            case Calendar.YEAR:
                return Math.max(MAX_YEAR, current.get(Calendar.YEAR));
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private void fill(int i) {
        int low = lowest(i);
        int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
        String[] labels = new String[highest(i) - low + 1];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = (low + k + shift) + UNITS[i];
        }
        setValues(pickers[i], labels, current.get(FIELDS[i]) - low);
    }

    private void onWheel(int i, int row) {
        int value = lowest(i) + row;
        if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
            // A day past the end of the new month becomes its last day.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[i], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (pickers[DAY] != null) {
                fill(DAY);
            }
        } else {
            current.set(FIELDS[i], value);
        }
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), submitButton);
        }
    }
}
