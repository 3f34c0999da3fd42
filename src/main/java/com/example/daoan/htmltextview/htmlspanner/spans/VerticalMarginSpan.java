/*
 * Sets a line's ascent-to-descent height, either as a multiple of the font's own height or as a
 * fixed pixel count, by moving only the descent; top and bottom are left untouched.
 */
package com.example.daoan.htmltextview.htmlspanner.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class VerticalMarginSpan implements LineHeightSpan {
    private final Float factor;
    private final Integer absolute;

    public VerticalMarginSpan(final Float factor) {
        this.factor = factor;
        this.absolute = null;
    }

    public VerticalMarginSpan(final Integer absolute) {
        this.absolute = absolute;
        this.factor = null;
    }

    @Override
    public void chooseHeight(CharSequence charSequence, int start, int end, int spanstartv,
                             int v, Paint.FontMetricsInt fontMetricsInt) {
        int defaultHeight = Math.abs(fontMetricsInt.descent
                - fontMetricsInt.ascent);
        int targetHeight = defaultHeight;

        // If neither value is set, the target stays the default and the descent is unchanged.
        if (factor != null) {
            targetHeight = (int) (defaultHeight * factor);
        } else if (absolute != null) {
            targetHeight = absolute;
        }

        // Example: ascent -20 and descent 5 give default 25; factor 1.5 gives 37, so descent
        // becomes 17.
        fontMetricsInt.descent = fontMetricsInt.ascent + targetHeight;
    }
}
