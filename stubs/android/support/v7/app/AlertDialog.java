/*
 * Stand-in for android.support.v7.app.AlertDialog of the old Android support library
 * (com.android.support, which no registry here serves), for the grantor library (2.5), which shows
 * its "permission needed" dialog with it: an androidx AlertDialog, with the builder calls grantor
 * makes.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** Builds the dialog as androidx's builder does, for the members grantor uses. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Makes the dialog from what was set and shows it. */
        public AlertDialog show() {
            // The support library's Builder.show() goes through create(), which this Builder
            // lacks, along with every setter but the five above, such as an icon or a neutral
            // button.
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
