/*
 * Launches the app through the splash screen, waits until the main window shows the stub server's
 * news source, then checks for the fixed heading text.
 */
package com.example.daoan.clickandsee;

import com.example.daoan.clickandsee.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {
  @Test
  public void startShowsTheNewsListFromTheServer() {
    MainActivity main = launch();
    waitFor("articles", () -> texts(main.getWindow().getDecorView()).contains("dailynews.example"));
    assertTrue(texts(main.getWindow().getDecorView()).contains("Điểm báo"));
  }
}
