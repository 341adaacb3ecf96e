/*
 * Formats a phone number as the user types by rewriting the text in afterTextChanged whenever
 * format() gives something different. The cursor is moved so it stays after the same count of
 * digits. format, digitsOf and the cursor helpers are pure string functions. getPhoneCode reads
 * the digits back without separators.
 */
package com.jalvorio.androidx.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry for a mobile phone number that shows it in groups of 3, 4 and 4 digits separated by
 * spaces ("138 1234 5678") while the user types or when the text is set. getPhoneCode gives the
 * digits alone ("13812345678").
 */
public class SeparatorPhoneEditView extends AppCompatEditText {

    /**
     * Digits of a mainland mobile number.
     */
    private static final int MAX_DIGITS = 11;
    private static final char SEPARATOR = ' ';

    /**
     * The formatting flag is set while the text is being replaced. s.replace fires
     * afterTextChanged again, and without the flag the rewrite would recurse.
     */
    private boolean formatting = false;

    public SeparatorPhoneEditView(Context context) {
        super(context);
        init();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The phone input type brings up a phone keypad. It does not stop other characters from
        // being pasted; format drops those.
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // The text is only replaced when it would change. This leaves the cursor alone
                // when the text is already formatted.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    // Keeps the cursor after the same number of digits it followed before.
                    int digitsBeforeCursor = countDigits(s.toString(), getSelectionEnd());
                    s.replace(0, s.length(), formatted);
                    // Example: the user types "1381". The cursor is after 4 digits, the text
                    // becomes "138 1", and the cursor is put at index 5.
                    setSelection(cursorAfterDigits(formatted, digitsBeforeCursor));
                    formatting = false;
                }
            }
        });
    }

    /**
     * The number without separators, or "" when nothing is entered.
     */
    public String getPhoneCode() {
        CharSequence text = getText();
        return text == null ? "" : digitsOf(text.toString());
    }

    /**
     * Groups the digits of text as 3, 4 and 4, dropping any other character, a leading country
     * code 86 (as in "+86 138 1234 5678" from the contacts) and digits past the eleventh.
     */
    static String format(String text) {
        String digits = digitsOf(text);
        // Example: "+86 138 1234 5678" gives 13 digits starting with 86, which leaves
        // "13812345678". An 11-digit number that starts with 86 keeps those digits.
        if (digits.length() > MAX_DIGITS && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        // Any other input longer than 11 digits keeps only its first 11.
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the digits at index 3 and 7, giving groups of 3, 4 and 4. A shorter
            // number gets only the separators it has reached, for example "138 12".
            if (i == 3 || i == 7) {
                sb.append(SEPARATOR);
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static String digitsOf(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static int countDigits(String text, int end) {
        int count = 0;
        // end is clamped into the text. A negative selection end counts no digits, and an end past
        // the text counts all of them.
        end = Math.max(0, Math.min(end, text.length()));
        for (int i = 0; i < end; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                count++;
            }
        }
        return count;
    }

    private static int cursorAfterDigits(String formatted, int digits) {
        // Zero digits before the cursor puts it at the start, ahead of any separator.
        if (digits <= 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c >= '0' && c <= '9') {
                seen++;
                if (seen == digits) {
                    return i + 1;
                }
            }
        }
        // If the text has fewer digits than asked for, the cursor goes to the end.
        return formatted.length();
    }
}
