/*
 * Masks text for display: each character with code 0 to 255 appears as an asterisk, while
 * characters above 255 appear unchanged.
 */
package com.jalvorio.androidx.util;

import android.text.method.ReplacementTransformationMethod;

public class WordReplacement extends ReplacementTransformationMethod {
    String strWord = null;

    @Override
    protected char[] getOriginal() { //建立原字段
        strWord = "";
        for (char a = 0; a < 256; a++) {
            strWord = strWord + String.valueOf(a);
        }
        return strWord.toCharArray();
    }

    @Override
    protected char[] getReplacement() {
        char[] c_word = new char[256];
        // Entry i replaces character i from getOriginal.
        for (int i = 0; i < c_word.length; i++) {
            c_word[i] = '*';
        }
        return c_word;
    }


}
