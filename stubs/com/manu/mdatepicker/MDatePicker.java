/*
 * Stand-in for com.manu.mdatepicker.MDatePicker (the MDatePicker library), which no registry
 * serves. Written from this app's callers: MDatePicker.create(context) gives a builder for the
 * window gravity, closing on an outside touch, whether a time is picked too (12- or 24-hour) and
 * the result listener; build() gives the dialog, whose confirm button hands the chosen moment, in
 * milliseconds since the epoch, to the listener (midnight of the chosen day when no time is
 * picked). The pickers are android's DatePicker and TimePicker.
 */
package com.manu.mdatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Builds a white dialog with no title: a scrolling column holding the platform date picker, plus a
 * time picker only when the builder asked for one, above a cancel and confirm bar. Gravity,
 * outside-touch cancelling and the time options are read once in the constructor, but the listener
 * is read from the builder at click time. Confirm reports selectedTime() and then dismisses the
 * dialog; cancel only dismisses it.
 */
public class MDatePicker extends Dialog {

    public interface OnDateResultListener {
        void onDateResult(long date);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;

    private MDatePicker(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barText(context, "取消");
        TextView confirm = barText(context, "确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, dp(context, 44), 1));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.setGravity(Gravity.CENTER_HORIZONTAL);
        datePicker = new DatePicker(context);
        pickers.addView(datePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (builder.supportTime) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(!builder.twelveHour);
            pickers.addView(timePicker, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            timePicker = null;
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pickers);
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        setCanceledOnTouchOutside(builder.canceledTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(builder.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onDateResult(selectedTime());
                }
                dismiss();
            }
        });
    }

    private long selectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
        }
        return calendar.getTimeInMillis();
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF333333);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private boolean canceledTouchOutside = true;
        private int gravity = Gravity.CENTER;
        private boolean supportTime;
        private boolean twelveHour;
        private OnDateResultListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.canceledTouchOutside = canceledTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Whether a time of day is picked as well as the date. */
        public Builder setSupportTime(boolean supportTime) {
            this.supportTime = supportTime;
            return this;
        }

        /** Whether the time is picked on a 12-hour clock. */
        public Builder setTwelveHour(boolean twelveHour) {
            this.twelveHour = twelveHour;
            return this;
        }

        public Builder setOnDateResultListener(OnDateResultListener listener) {
            this.listener = listener;
            return this;
        }

        public MDatePicker build() {
            return new MDatePicker(this);
        }
    }
}
