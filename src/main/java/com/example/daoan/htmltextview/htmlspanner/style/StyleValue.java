package com.example.daoan.htmltextview.htmlspanner.style;

/**
 * A CSS length; only its unit (px, em, %) is used here.
 */
public class StyleValue {

    public enum Unit { PX, EM, PERCENTAGE }
}
