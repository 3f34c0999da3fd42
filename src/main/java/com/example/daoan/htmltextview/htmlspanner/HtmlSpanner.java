package com.example.daoan.htmltextview.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Turns an HTML string into a Spannable (links, bold, italic, colours... as android.text.Html
 * reads them), without trailing blank lines. The base colour and size (px) and the background are
 * those of the TextView it is shown in, so they are not spanned.
 */
public class HtmlSpanner {

    /** Width in spaces of a blank left for a hidden word. */
    public static final int BLANK_WIDTH = 6;

    public HtmlSpanner(int textColor, float textSize) {
    }

    public void setBackgroundColor(int backgroundColor) {
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        int end = builder.length();
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) end--;
        builder.delete(end, builder.length());
        return builder;
    }
}
