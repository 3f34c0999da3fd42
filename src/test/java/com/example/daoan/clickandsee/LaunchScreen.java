/*
 * Runs the app's launch path under Robolectric and reports what one chosen screen shows. `main`
 * turns the space-separated `launch.settings` property into system properties, runs the single
 * test through JUnitCore and exits with a status. The test builds the splash activity, follows the
 * intent it started into a second activity, and may tap a drawer button named by `launch.screen`.
 * It then prints the visible view tree and any showing dialog, and renders the decor view into a
 * PNG. The properties are read while the test runs, so `main` sets them before calling JUnitCore.
 */
package com.example.daoan.clickandsee;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.daoan.clickandsee.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a phone would: SplashScreenActivity, then the activity it starts.
 * -Dlaunch.screen names a drawer button id (searchBtn, browserBtn, dictStoreBtn, vocabStoreBtn, appInfoBtn,
 * loginBtn) to tap; the screen's view tree is printed and a PNG is written to -Dlaunch.out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {
  public static void main(String[] args) {
    // Only tokens of the form -Dkey=value are applied, and any other token is skipped, including
    // the single empty token when the property is unset; for example "-Dlaunch.screen=searchBtn
    // -Dlaunch.out=a.png" sets launch.screen to searchBtn and launch.out to a.png.
    for (String s : System.getProperty("launch.settings", "").split(" ")) {
      if (s.startsWith("-D") && s.contains("=")) {
        // The key ends at the first '=', so a value may itself contain further '=' signs.
        System.setProperty(s.substring(2, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
      }
    }
    Result result = JUnitCore.runClasses(LaunchScreen.class);
    result.getFailures().forEach(f -> System.out.println(f.getTrace()));
    // Failure traces are printed above, and the exit status is 0 only when every test passed.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    // This is the intent the splash screen started during setup; if it started none, next is null
    // and the lookup below throws.
    Intent next = shadowOf(splash).getNextStartedActivity();
    // The started intent is handed on so the second activity sees the same component and extras
    // the splash screen sent.
    Activity activity = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    // In PAUSED looper mode, posted work waits until the looper is idled, so this flushes what
    // setup queued before any view is inspected.
    ShadowLooper.idleMainLooper();
    String screen = System.getProperty("launch.screen", "main");
    if (!"main".equals(screen)) {
      // Ids are resolved by name at run time; an unknown name gives 0, findViewById then returns
      // null, and the call below throws.
      View drawer = activity.findViewById(activity.getResources().getIdentifier("drawer", "id", activity.getPackageName()));
      drawer.findViewById(activity.getResources().getIdentifier(screen, "id", activity.getPackageName())).performClick();
      // Idling again lets the click's fragment changes and dialogs settle before the tree is
      // printed.
      ShadowLooper.idleMainLooper();
    }
    View root = activity.getWindow().getDecorView();
    print(root, "");
    // The latest dialog may already be dismissed, hence the isShowing check.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("-- dialog over the screen:");
      print(dialog.getWindow().getDecorView(), "");
    }
    // The bitmap takes the decor view's laid-out size; a zero width or height makes createBitmap
    // throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.out", "target/screen.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      try {
        // getResourceEntryName throws a RuntimeException subtype for ids with no resource name,
        // which the catch below absorbs.
        String name = view.getResources().getResourceEntryName(view.getId());
        line.append(" @").append(name);
      } catch (RuntimeException ignored) {
        // ids made in code have no name
      }
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    System.out.println(line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
        .append(view.getWidth()).append('x').append(view.getHeight()).append(']'));
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
    }
  }
}
