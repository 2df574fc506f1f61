/*
 * Text view that spreads its characters apart. It puts a non-breaking space between each pair of
 * characters and narrows each of those spaces horizontally according to spacing. setText keeps the
 * caller's text and redraws it through applySpacing, and getText hands back the text without the
 * added spaces.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShangshabanChangeTextSpaceView extends TextView {

    /**
     * NORMAL is 0, which gives each inserted space a tenth of its usual width.
     */
    public class Spacing {
        public static final float NORMAL = 0f;
    }
    private float spacing = Spacing.NORMAL;

    // No initializer: TextView's constructor already sets it through setText, and an initializer
    // would run afterwards and wipe that text.
    private CharSequence originalText;

    public ShangshabanChangeTextSpaceView(Context context) {
        super(context);
    }

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applySpacing() {
        if (originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // Odd positions hold exactly the inserted spaces. For "ab", the built string is
                // "a", a space, "b", and only index 1 is scaled, by (0 + 1) / 10 = 0.1 at NORMAL
                // spacing.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls the parent setText so the override below does not replace originalText with the
        // spaced copy.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public CharSequence getText() {
        return this.originalText;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every setText overload of TextView passes through here, so each new text gets the
        // spacing applied.
        originalText = text;
        applySpacing();
    }
}
