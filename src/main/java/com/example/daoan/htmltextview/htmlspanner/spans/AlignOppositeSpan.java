/*
 * Marks a text range for Android layout to align at the opposite, end-side edge (ALIGN_OPPOSITE).
 */
package com.example.daoan.htmltextview.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class AlignOppositeSpan implements AlignmentSpan {
    public AlignOppositeSpan() {
    }

    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
