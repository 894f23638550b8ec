/*
 * Restricts text entered into an Android text field to digits and space characters by rebuilding
 * each inserted chunk without the rest.
 */
package com.jaldavik.virginusagemeter.util;

import android.text.InputFilter;
import android.text.Spanned;

public class PhoneFilter implements InputFilter {

    // Keeps only digits and space characters of the whole source.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < source.length(); index++) {
            Character character = source.charAt(index);
            // For example, pasting "04-12 345" yields "0412 345".
            if (Character.isDigit(character.charValue()) || Character.isSpaceChar(character.charValue())) {
                buffer.append(character.toString());
            }
        }
        // Returned even when nothing was dropped, so it always replaces the inserted text.
        return buffer;
    }

}
