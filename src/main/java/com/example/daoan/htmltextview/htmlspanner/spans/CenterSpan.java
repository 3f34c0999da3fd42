/*
 * Marks a text range for Android layout to center each of its lines horizontally.
 */
package com.example.daoan.htmltextview.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class CenterSpan implements AlignmentSpan {
    public CenterSpan() {
    }

    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
