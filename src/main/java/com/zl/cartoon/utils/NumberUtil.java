/*
 * Turns text into numbers without throwing, and sets an EditText up for price entry. Each tryParse
 * overload trims the text and returns the caller's fallback on any failure, including null text,
 * because trim on null throws inside the try. setPricePoint pairs a decimal keyboard with a filter
 * that checks the whole text an edit would produce.
 */
package com.zl.cartoon.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Number parsing with a fallback value, and price input.
 */
public class NumberUtil {

    /**
     * Java picks the overload from the fallback's type: tryParse(s, 0) uses int, 0L long, 0f float
     * and 0.0 double. So "2.5" with fallback 0 fails Integer.parseInt and gives 0.
     */
    public static double tryParse(String str, double defaultValue) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float tryParse(String str, float defaultValue) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int tryParse(String str, int defaultValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long tryParse(String str, long defaultValue) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Limits the input to a price: digits with at most one point and two decimals.
     */
    public static void setPricePoint(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the part before the replaced
                // range, the new characters, then the part after it.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Accepts "", ".", "12." and "12.34"; typing 5 into "12.34" gives "12.345", which
                // fails, and the empty replaced range is returned so nothing is inserted.
                if (result.matches("\\d*(\\.\\d{0,2})?")) {
                    return null;
                }
                // Rejects the change, keeping the text as it was.
                return dest.subSequence(dstart, dend);
            }
        }});
    }
}
