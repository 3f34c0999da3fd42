/*
 * Gives each bindable name a fixed integer key, counting up from 0 for _all to 7 for toolbarTitle.
 */
package com.example.daoan.clickandsee;

public class BR {
  public static final int _all = 0;

  public static final int background = 1;

  public static final int hintText = 2;

  public static final int loadingViewState = 3;

  public static final int noBottomBorderLine = 4;

  public static final int state = 5;

  public static final int title = 6;

  public static final int toolbarTitle = 7;
}
