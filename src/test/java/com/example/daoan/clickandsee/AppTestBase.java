package com.example.daoan.clickandsee;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.couchbase.lite.Expression;
import com.couchbase.lite.Ordering;
import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.activity.SplashScreenActivity;
import com.example.daoan.clickandsee.data.model.SpacedRepetition;
import com.example.daoan.clickandsee.data.model.Vocabulary;
import com.example.daoan.clickandsee.data.model.VocabRecognizedSpeed;
import com.example.daoan.clickandsee.data.repository.VocabularyRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a phone does and drives it as a user would; the stub server answers on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  /** The list's one-time coach marks are taken as seen: their pending animation outlives a test. */
  @Before
  public void coachMarksSeen() {
    prefs().edit().putString("LIST_ARTICLE_COACH_MARKS", "0").commit();
  }

  protected static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
  }

  @After
  public void stopKoin() {
    GlobalContext.INSTANCE.stopKoin();
  }

  /** SplashScreenActivity, then the MainActivity it starts. */
  protected MainActivity launch() {
    Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    idle();
    return main;
  }

  protected static void idle() {
    ShadowLooper.idleMainLooper();
  }

  /** Runs the main looper until the condition holds (network and database work runs on Rx threads). */
  protected static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end) {
      idle();
      if (condition.getAsBoolean()) return;
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    fail("timed out waiting for " + what);
  }

  protected static void tap(Activity activity, String idName) {
    tapIn(activity.getWindow().getDecorView(), idName);
  }

  /** Taps a button of the drawer (its ids, such as searchBtn, also stand on other screens). */
  protected static void tapInDrawer(Activity activity, String idName) {
    View drawer = find(activity.getWindow().getDecorView(), "drawer");
    drawer.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
    idle();
  }

  /** The first shown view with that id name, in any window's tree given. */
  protected static View find(View root, String idName) {
    if (root.getId() != View.NO_ID && root.isShown() && idName.equals(name(root))) return root;
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), idName);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Every shown text under the root, joined by new lines. */
  protected static String texts(View root) {
    StringBuilder out = new StringBuilder();
    if (root.isShown() && root instanceof TextView) out.append(((TextView) root).getText()).append('\n');
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
    }
    return out.toString();
  }

  /** The shown dialog fragment with that tag, in the activity or any fragment's child manager. */
  protected static DialogFragment dialog(FragmentManager fm, String tag) {
    Fragment f = fm.findFragmentByTag(tag);
    if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
    for (Fragment child : fm.getFragments()) {
      DialogFragment found = dialog(child.getChildFragmentManager(), tag);
      if (found != null) return found;
    }
    return null;
  }

  /** The first fragment of that class anywhere under the manager. */
  @SuppressWarnings("unchecked")
  protected static <T extends Fragment> T frag(FragmentManager fm, Class<T> type) {
    for (Fragment f : fm.getFragments()) {
      if (type.isInstance(f)) return (T) f;
      T child = f.isAdded() ? frag(f.getChildFragmentManager(), type) : null;
      if (child != null) return child;
    }
    return null;
  }

  /** Waits until the fragment with that tag has its view; returns it. */
  protected static Fragment shown(FragmentManager fm, String tag) {
    waitFor(tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
    return fm.findFragmentByTag(tag);
  }

  protected static View dialogView(MainActivity main, String tag) {
    waitFor(tag, () -> dialog(main.getSupportFragmentManager(), tag) != null);
    return dialog(main.getSupportFragmentManager(), tag).getDialog().getWindow().getDecorView();
  }

  /** The app asked for the permission; it is granted and answered as the system does. */
  protected static void grantWhenAsked(Activity activity, String permission) {
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    assertEquals(permission, asked.requestedPermissions[0]);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
  }

  protected static void tapIn(View root, String idName) {
    View v = find(root, idName);
    assertTrue("no view " + idName, v != null);
    v.performClick();
    idle();
  }

  /** Signs in through the drawer's login dialog (the stub server signs in the user a token names). */
  protected MainActivity signIn(String name) {
    MainActivity main = launch();
    waitFor("user state", () -> find(main.getWindow().getDecorView(), "loginBtn") != null);
    tap(main, "loginBtn");
    View login = dialogView(main, "LoginFragment");
    ((EditText) find(login, "tokenInput")).setText(name);
    tapIn(login, "signInBtn");
    waitFor("signed in", () -> find(main.getWindow().getDecorView(), "accountView") != null);
    return main;
  }

  protected static Vocabulary vocab(String phrase, String example, long time) {
    Date at = new Date(time);
    return new Vocabulary(null, phrase, "", "", example, "", at, at, null, null, false, 0f, 0f, null, null, null, null,
        SpacedRepetition.oneMinute, at, SpacedRepetition.oneMinute, at, SpacedRepetition.oneMinute, at,
        SpacedRepetition.oneMinute, at, true, VocabRecognizedSpeed.forget, null, null, null);
  }

  /** The stored entry of that phrase, as the database holds it now. */
  protected static Vocabulary stored(String phrase) {
    return KoinJavaComponent.<VocabularyRepository>get(VocabularyRepository.class).findAll(
        Expression.property("phrase").from("vocabDataDS").equalTo(Expression.string(phrase)), new Ordering[0], 1).get(0);
  }

  private static String name(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
