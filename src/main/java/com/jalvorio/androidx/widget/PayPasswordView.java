/*
 * Builds the whole pay-password sheet in code as a vertical stack: title bar, divider, digit
 * boxes, forgot link and number pad. The entered digits live in one StringBuilder that is owned by
 * the outer view. The keys change it through addDigit and deleteDigit, and the inner PasswordBoxes
 * reads its length on every draw, so each change only has to invalidate the boxes. Listener calls
 * are guarded, so the sheet works with no listener set.
 */
package com.jalvorio.androidx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet for entering the 6-digit pay password: a title with a close button, six boxes that show
 * a dot per digit entered, a "forgot password" link and a number pad. When the sixth digit is
 * entered the password goes to the listener's password(); further digits are ignored until one
 * is deleted. The close button calls close() and the link calls wjmm().
 */
public class PayPasswordView extends LinearLayout {

    public static final int PASSWORD_LENGTH = 6;

    /**
     * What the sheet reports to the screen that opened it.
     */
    public interface PasswordListener {
        /**
         * The close button was tapped.
         */
        void close();

        /**
         * "忘记密码" (forgot password) was tapped.
         */
        void wjmm();

        /**
         * All six digits are entered.
         */
        void password(String password);
    }

    /**
     * Holds at most PASSWORD_LENGTH characters, each '0' to '9', because addDigit is the only
     * place that appends.
     */
    private final StringBuilder password = new StringBuilder();
    private PasswordListener listener;
    /**
     * Created in init, which every constructor calls, so the digit methods can use it without a
     * null check.
     */
    private PasswordBoxes boxes;

    public PayPasswordView(Context context) {
        super(context);
        init(context);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    /**
     * The digits entered so far.
     */
    public String getPassword() {
        return password.toString();
    }

    /**
     * Adds one digit (0-9). Ignored once six are entered.
     */
    public void addDigit(int digit) {
        // Out-of-range digits and a seventh digit are both dropped silently.
        if (digit < 0 || digit > 9 || password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(digit);
        boxes.invalidate();
        // Fires once, on the step from five digits to six; the digits stay entered, so
        // clearPassword is needed before a new attempt.
        if (password.length() == PASSWORD_LENGTH && listener != null) {
            listener.password(password.toString());
        }
    }

    /**
     * Removes the last digit entered, if any.
     */
    public void deleteDigit() {
        if (password.length() > 0) {
            // After deleting from six digits, the next digit reaches six again and reports the
            // password a second time.
            password.deleteCharAt(password.length() - 1);
            boxes.invalidate();
        }
    }

    /**
     * Empties the boxes.
     */
    public void clearPassword() {
        // Does not call the listener; only the boxes are redrawn.
        password.setLength(0);
        boxes.invalidate();
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // Title bar with the close button on the left.
        FrameLayout titleBar = new FrameLayout(context);
        TextView close = new TextView(context);
        close.setText("\u00D7");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        close.setTextColor(0xFF666666);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.close();
                }
            }
        });
        titleBar.addView(close, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48), Gravity.CENTER));
        // Children are added top to bottom, so the order of addView calls below is the order on
        // screen.
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        // One pixel tall, not 1dp, so the divider stays hairline-thin on every density.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        boxes = new PasswordBoxes(context);
        LayoutParams boxParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        boxParams.setMargins(dp(20), dp(24), dp(20), 0);
        addView(boxes, boxParams);

        TextView forget = new TextView(context);
        forget.setText("忘记密码?");
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forget.setTextColor(0xFF3F8EF3);
        forget.setPadding(dp(10), dp(12), dp(20), dp(12));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.wjmm();
                }
            }
        });
        LayoutParams forgetParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The link is wrap-content and aligned to the end, so only its text and padding can be
        // tapped.
        forgetParams.gravity = Gravity.END;
        addView(forget, forgetParams);

        addView(buildKeypad(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Four rows: 1-3, 4-6, 7-9, and an empty key, 0 and delete.
     */
    private View buildKeypad(Context context) {
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(VERTICAL);
        // The pad's grey shows through the 1-pixel top padding and the key margins below, drawing
        // the lines between keys.
        pad.setBackgroundColor(0xFFD2D5DB);
        pad.setPadding(0, 1, 0, 0);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                // Example: row 2, column 1 reads keys[7], the "8" key.
                final String key = keys[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setTextColor(0xFF333333);
                keyView.setGravity(Gravity.CENTER);
                if (key.isEmpty()) {
                    // The blank key gets the pad colour and no click listener, so it blends into
                    // the grid lines and does nothing when tapped.
                    keyView.setBackgroundColor(0xFFD2D5DB);
                } else {
                    keyView.setBackground(keyBackground());
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("\u232B".equals(key)) {
                                deleteDigit();
                            } else {
                                // Subtracting '0' turns the key's only character into its digit,
                                // for example "7" into 7.
                                addDigit(key.charAt(0) - '0');
                            }
                        }
                    });
                }
                // Zero width with weight 1 splits each row into three equal keys.
                LayoutParams keyParams = new LayoutParams(0, dp(54), 1);
                // A 1-pixel left margin on the second and third keys and a bottom margin on every
                // key leave grey gaps for the grid lines.
                keyParams.setMargins(col == 0 ? 0 : 1, 0, 0, 1);
                rowLayout.addView(keyView, keyParams);
            }
            pad.addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return pad;
    }

    private StateListDrawable keyBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added first, because a StateListDrawable uses the first state set
        // that matches and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE5E5E5));
        drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        return drawable;
    }

    private int dp(float value) {
        // Truncates to whole pixels, for example 1.5 becomes 1; the stroke width above is
        // therefore kept at least 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The six boxes, with a dot in each box whose digit is entered.
     */
    private class PasswordBoxes extends View {
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        PasswordBoxes(Context context) {
            super(context);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xFFCCCCCC);
            borderPaint.setStrokeWidth(Math.max(1, dp(1)));
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(0xFF333333);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = borderPaint.getStrokeWidth();
            float width = getWidth() - stroke;
            float height = getHeight() - stroke;
            float cell = width / PASSWORD_LENGTH;
            // Inset by half the stroke, so the outer border is not clipped at the view's edges.
            rect.set(stroke / 2, stroke / 2, stroke / 2 + width, stroke / 2 + height);
            canvas.drawRoundRect(rect, dp(4), dp(4), borderPaint);
            for (int i = 1; i < PASSWORD_LENGTH; i++) {
                float x = stroke / 2 + cell * i;
                // Five dividers split the frame into six cells; example: a 606-pixel view with a
                // 6-pixel stroke has 100-pixel cells and dividers at x = 103, 203 and so on.
                canvas.drawLine(x, stroke / 2, x, stroke / 2 + height, borderPaint);
            }
            // The dot is an eighth of the cell's smaller side, so it stays round and inside its
            // box whatever the view's shape.
            float radius = Math.min(cell, height) / 8;
            for (int i = 0; i < password.length(); i++) {
                canvas.drawCircle(stroke / 2 + cell * i + cell / 2, stroke / 2 + height / 2, radius, dotPaint);
            }
        }
    }
}
