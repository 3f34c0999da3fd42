/*
 * Marks a text range for Android layout to align at the normal, start-side edge (ALIGN_NORMAL).
 */
package com.example.daoan.htmltextview.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class AlignNormalSpan implements AlignmentSpan {
    public AlignNormalSpan() {
    }

    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
