/*
 * Forces each line the span covers toward a fixed height in pixels by rewriting the font metrics
 * Android layout passes to chooseHeight. The target is set once in a constructor, either directly
 * or from a CSS-style value and unit. chooseHeight then trims or pads the metrics, depending on
 * which measured extent first exceeds the target.
 */
package com.example.daoan.htmltextview.htmlspanner.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;
import android.util.Log;

import com.example.daoan.htmltextview.htmlspanner.style.StyleValue;

public class LineHeightSpanImpl implements LineHeightSpan {

    private int mSize;

    public LineHeightSpanImpl(int size) {
        this.mSize = size;
    }
    /**
     * PX truncates the value. PERCENTAGE and EM scale the reference size, e.g. size 1.5 with
     * reference 20 gives 30. If the reference is null or not positive, mSize stays 0.
     */
    public LineHeightSpanImpl(float size, StyleValue.Unit unit, Float percentageUnit) {
        switch (unit) {
            case PX:
                mSize = (int) size;
                break;
            case PERCENTAGE:
            case EM:
                if (percentageUnit != null && percentageUnit > 0)
                    mSize = (int) (percentageUnit * size);
                break;
        }
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end,
                             int spanstartv, int v, Paint.FontMetricsInt fm) {
        Log.i("fmAscent", fm.ascent + "");
        Log.i("fmDescent", fm.descent + "");
        Log.i("fmTop", fm.top + "");
        Log.i("fmBottom", fm.bottom + "");
        // Descent alone exceeds the target, so the line becomes mSize tall below the baseline with
        // no ascent.
        if (fm.descent > this.mSize) {
            fm.bottom = fm.descent = Math.min(mSize, fm.descent);
            fm.ascent = 0;
            fm.top = 0;
        } else {
            // Raises the ascent so that descent minus ascent equals mSize.
            if (-fm.ascent + fm.descent > mSize) {
                fm.top = fm.ascent = (-mSize + fm.descent);
                fm.bottom = fm.descent;
            } else {
                // Ascent to bottom exceeds the target, so bottom is cut to mSize below the ascent.
                if (-fm.ascent + fm.bottom > mSize) {
                    fm.top = fm.ascent;
                    fm.bottom = fm.ascent + mSize;
                } else {
                    // Only the top overhang exceeds the target, so top is lowered to fit.
                    if (-fm.top + fm.bottom > mSize) {
                        fm.top = fm.bottom - mSize;
                    } else {
                        // Spread the remaining space above and below the line
                        int need = mSize - (-fm.top + fm.bottom);
                        // Example: top -20, bottom 5, mSize 30 gives need 5, so top becomes -23
                        // and bottom becomes 7.
                        fm.top = (int) (fm.top - Math.ceil(need / 2.f));
                        fm.bottom = (int) (fm.bottom + Math.floor(need / 2.f));
                        fm.ascent = fm.top;
                        fm.descent = fm.bottom;
                    }
                }
            }
        }
    }
}
