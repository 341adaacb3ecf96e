/*
 * Stand-in for com.mylhyl.circledialog.CircleDialog (the CircleDialog library), which no registry
 * serves. Written from this app's callers: a Builder given a FragmentActivity takes a title (and
 * its colour), a message, a list of items, an input field (hint, height), a positive button (plain
 * or reading the input) and a negative button, with config callbacks for the dialog and the
 * negative button; show() applies the callbacks to the params and shows an android AlertDialog
 * built in code. A click on an item or a button runs the caller's handler and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.Arrays;

/**
 * The dialog here is a plain AlertDialog built in code, while the CircleDialog library draws its
 * own rounded dialog inside a DialogFragment.
 */
public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private ConfigDialog configDialog;
        private ConfigButton configNegative;

        private CharSequence title;
        private Integer titleColor;
        private CharSequence text;
        private CharSequence[] items;
        private AdapterView.OnItemClickListener itemListener;
        private CharSequence inputHint;
        private int inputHeight;
        private boolean hasInput;
        private CharSequence positiveText;
        private View.OnClickListener positiveListener;
        private OnInputClickListener inputListener;
        private CharSequence negativeText;
        private View.OnClickListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            this.configDialog = configDialog;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setInputHint(CharSequence hint) {
            this.inputHint = hint;
            this.hasInput = true;
            return this;
        }

        /** Height of the input field in pixels. */
        public Builder setInputHeight(int height) {
            this.inputHeight = height;
            this.hasInput = true;
            return this;
        }

        public Builder setPositive(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.inputListener = null;
            return this;
        }

        /** A positive button that hands the input field's text to the listener. */
        public Builder setPositiveInput(CharSequence text, OnInputClickListener listener) {
            this.positiveText = text;
            this.inputListener = listener;
            this.positiveListener = null;
            this.hasInput = true;
            return this;
        }

        public Builder setNegative(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            this.configNegative = configButton;
            return this;
        }

        /** Shows the dialog; from a thread other than the main one it is shown on the main thread. */
        public void show() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showNow();
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNow();
                    }
                });
            }
        }

        private void showNow() {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (configDialog != null) {
                configDialog.onConfig(dialogParams);
            }
            if (configNegative != null) {
                configNegative.onConfig(negativeParams);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                int pad = dp(16);
                titleView.setPadding(pad, dp(20), pad, dp(8));
                if (titleColor != null) {
                    titleView.setTextColor(titleColor);
                }
                builder.setCustomTitle(titleView);
            }
            if (!TextUtils.isEmpty(text)) {
                builder.setMessage(text);
            }

            LinearLayout body = new LinearLayout(activity);
            body.setOrientation(LinearLayout.VERTICAL);
            final ListView listView = items != null ? new ListView(activity) : null;
            if (listView != null) {
                listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                        Arrays.asList(items)));
                body.addView(listView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final EditText input = hasInput ? new EditText(activity) : null;
            if (input != null) {
                input.setHint(inputHint);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        inputHeight > 0 ? inputHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = dp(20);
                lp.setMargins(margin, dp(8), margin, 0);
                if (inputHeight > 0) {
                    input.setGravity(Gravity.TOP | Gravity.START);
                }
                body.addView(input, lp);
            }
            if (body.getChildCount() > 0) {
                builder.setView(body);
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, null);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, null);
            }

            final AlertDialog dialog = builder.create();
            if (dialogParams.animStyle != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(dialogParams.animStyle);
            }
            if (listView != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemListener != null) {
                            itemListener.onItemClick(parent, view, position, id);
                        }
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();

            // The buttons exist only once the dialog is shown; their own listeners replace the
            // AlertDialog's so that the callers get the clicked View.
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null) {
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (inputListener != null) {
                            inputListener.onClick(input.getText().toString(), input);
                        } else if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
            }
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                if (negativeParams.textColor != 0) {
                    negative.setTextColor(negativeParams.textColor);
                }
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    activity.getResources().getDisplayMetrics());
        }
    }
}
