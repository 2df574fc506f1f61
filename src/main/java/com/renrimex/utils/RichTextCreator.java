/*
 * Builds a styled SpannableString over a fixed text: color and size each attach a span to a
 * [start, end) range and return the builder for chaining, and result() hands back the same
 * spannable.
 */
package com.renrimex.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class RichTextCreator {

    private String mText;
    private SpannableString mSpan;

    public RichTextCreator(String text) {
        this.mText = text;
        mSpan = new SpannableString(text);
    }

    public RichTextCreator color(int color, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range is not covered
        // by the span.
        mSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString result() {
        return mSpan;
    }

    public RichTextCreator size(int sizeDp, int start, int end) {
        // The true flag makes the size be read in dip rather than pixels.
        mSpan.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
