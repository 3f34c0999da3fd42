/*
 * Robolectric tests that drive the app's in-app browser, its floating bubble service and its
 * app-info dialog from the main activity, checking what each screen shows and starts. The browser
 * tests reach the selected tab's WebView through the fragment's child fragments and stub page
 * requests so the browser's WebViewClient can be called directly. The bubble tests feed raw touch
 * events to the overlay window that holds the icon. Launching, tapping, finding views and waiting
 * come from AppTestBase, and every test begins by launching MainActivity.
 */
package com.example.daoan.clickandsee;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.activity.OverlayActivity;
import com.example.daoan.clickandsee.services.BubbleService;
import com.example.daoan.clickandsee.services.SharedPrefService;
import com.example.daoan.clickandsee.ui.app_info.AppInfoFragment;
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager;
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment;
import com.example.daoan.clickandsee.ui.browser.WebViewFragment;
import com.example.daoan.clickandsee.ui.dict_search.DictSearchFragment;
import com.example.daoan.clickandsee.utils.webview.BridgeWebView;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import kotlin.jvm.JvmClassMappingKt;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrowserBubbleInfoTest extends AppTestBase {
  /**
   * Returns the WebView of the first child WebViewFragment that is not hidden, on the assumption
   * that only the selected tab's fragment is visible; returns null when no such fragment exists.
   */
  private static WebView selectedWebView(WebBrowserFragment browser) {
    for (Fragment f : browser.getChildFragmentManager().getFragments())
      if (f instanceof WebViewFragment && !f.isHidden()) return f.requireView().findViewById(R.id.webView);
    return null;
  }

  /**
   * Builds a minimal GET request for a URL with no headers, no gesture and no redirect.
   * isForMainFrame is false, so the client sees it as a subresource load rather than a page
   * navigation.
   */
  private static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return false; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }

  @Test
  public void closingATabSelectsTheNextThenThePreviousAndKeepsTheLast() {
    // The tab manager comes from the Koin scope named by the browser fragment's tag. The browser
    // has to be opened first so that scope exists.
    MainActivity main = launch();
    tap(main, "browserBtn");
    dialogView(main, WebBrowserFragment.Companion.getTAG());
    BrowserTabManager tabs = GlobalContext.INSTANCE.get().getScope(WebBrowserFragment.Companion.getTAG())
        .get(JvmClassMappingKt.getKotlinClass(BrowserTabManager.class), null, null);
    // blockingFirst reads the current selection, so the test relies on the event replaying its
    // latest value to new subscribers.
    String first = tabs.getSelectedTabIdEvent().blockingFirst();
    String second = tabs.newTab(null);
    String third = tabs.newTab(null);
    // With tabs first, second and third open and second selected, closing second selects the tab
    // after it (third). Closing third, which has nothing after it, falls back to the one before it
    // (first).
    tabs.selectTab(second);
    tabs.closeTab(second);
    assertEquals(third, tabs.getSelectedTabIdEvent().blockingFirst());
    tabs.closeTab(third);
    assertEquals(first, tabs.getSelectedTabIdEvent().blockingFirst());
    // Closing the only remaining tab still leaves exactly one tab state, so the list is never
    // empty.
    tabs.closeTab(first);
    idle();
    assertEquals(1, tabs.getStatesEvent().blockingFirst().size());
  }

  @Test
  public void browserShowsHomeSuggestsOpensTabsBlocksAdsAndReads() {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone: no field takes focus by itself
    MainActivity main = launch();
    tap(main, "browserBtn");
    WebBrowserFragment browser = (WebBrowserFragment) main.getSupportFragmentManager().findFragmentByTag(WebBrowserFragment.Companion.getTAG());
    View root = dialogView(main, WebBrowserFragment.Companion.getTAG());
    // The home grid loads asynchronously, so the test waits until both shortcut labels appear
    // before checking the tab counter.
    waitFor("home grid", () -> texts(root).contains("Wikipedia") && texts(root).contains("Light Novel"));
    assertEquals("1", ((TextView) find(root, "numberOfTabs")).getText().toString());
    View bar = find(root, "bottomBar");
    int[] at = new int[2];
    bar.getLocationInWindow(at);
    // The bottom bar's top edge plus its height must not pass the dialog root's height, so the bar
    // is fully inside the visible window.
    assertTrue("bottom bar at " + at[1], at[1] + bar.getHeight() <= root.getHeight());

    EditText url = (EditText) find(root, "editText");
    // The field is focused before typing because suggestions are expected only while the address
    // field has focus.
    url.requestFocus();
    idle();
    url.setText("eng");
    waitFor("suggestions", () -> texts(root).contains("english grammar"));

    url.setText("news.example/today");
    url.onEditorAction(EditorInfo.IME_ACTION_GO);
    idle();
    WebView web = selectedWebView(browser);
    ShadowWebView shadowWeb = shadowOf(web);
    assertEquals("http://news.example/today", shadowWeb.getLastLoadedUrl());
    assertEquals(View.VISIBLE, web.getVisibility());

    // Requests go through the app's client: an ad host gets an empty answer, a page request updates the tab.
    assertNull(shadowWeb.getWebViewClient().shouldInterceptRequest(web, request("http://news.example/style.css")));
    // Lets the tab update triggered by the page request reach the main thread before the tab list
    // is opened.
    idle();
    // The ad host is not passed through. The client returns a response object whose body is null,
    // which is why getData rather than the response itself is null.
    assertNull(shadowWeb.getWebViewClient().shouldInterceptRequest(web, request("https://ads.doubleclick.net/x.js")).getData());
    tapIn(root, "browserTabBtn");
    View tabs = find(root, "browserTabRecyclerView");
    // A tab row reads as its number, "1. ", then the page text, then the URL on its own line. The
    // second tap on the tab button closes the list again.
    waitFor("tab list", () -> texts(tabs).startsWith("1. ") && texts(tabs).contains("\nhttp://news.example/today"));
    tapIn(root, "browserTabBtn");

    // The page's script posts the article; the tab switches to the reader page.
    BridgeWebView bridge = (BridgeWebView) shadowWeb.getJavascriptInterface("TuDienTraNhanh");
    bridge.postMessage("{\"type\":\"Readability\",\"title\":\"Bees at work\",\"content\":\"<p>Hives grow.</p>\"}");
    waitFor("reader page", () -> shadowWeb.getLastLoadDataWithBaseURL() != null
        && shadowWeb.getLastLoadDataWithBaseURL().data.contains("<p>Hives grow.</p>"));
    assertTrue(shadowWeb.getLastLoadDataWithBaseURL().data.contains("Bees at work"));
    // The reader page is loaded as data with the asset folder as its base URL, so relative links
    // in the reader HTML resolve to bundled assets.
    assertEquals("file:///android_asset/", shadowWeb.getLastLoadDataWithBaseURL().baseUrl);

    tapIn(root, "addTabBtn");
    waitFor("two tabs", () -> "2".equals(((TextView) find(root, "numberOfTabs")).getText().toString()));
    // A new tab gets its own WebView fragment, so the selected WebView changes and the home grid
    // shows again.
    assertNotSame(web, selectedWebView(browser));
    assertTrue(texts(root).contains("Wikipedia"));

    // Typed words that are not an address are searched for whole, "+" and "&" included.
    url.setText("c++ & rust");
    url.onEditorAction(EditorInfo.IME_ACTION_GO);
    idle();
    // Query text is form-encoded: each "+" becomes %2B, each space becomes "+", and "&" becomes
    // %26. So "c++ & rust" becomes "c%2B%2B+%26+rust".
    assertEquals("https://www.google.com.vn/search?query=c%2B%2B+%26+rust", shadowOf(selectedWebView(browser)).getLastLoadedUrl());
  }

  private static void touch(View v, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are the same instant and metaState is 0, which is enough for the
    // bubble's touch listener. The event is recycled after dispatch to return it to the pool.
    MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  private static void drag(View bubble, float x, float y) {
    // A drag starts at the same point the taps use, moves straight to the target and is released
    // there. The final idle lets the docking and saving work run.
    touch(bubble, MotionEvent.ACTION_DOWN, 5, 105);
    touch(bubble, MotionEvent.ACTION_MOVE, x, y);
    touch(bubble, MotionEvent.ACTION_UP, x, y);
    idle();
  }

  @Test
  public void bubbleOpensTheOverlaySearchAndKeepsItsDockedPosition() {
    // Overlay permission is granted before launch so MainActivity starts the bubble service on its
    // own. The test then builds that service from the very intent it was started with.
    ShadowSettings.setCanDrawOverlays(true);
    launch();
    Application app = RuntimeEnvironment.getApplication();
    Intent start = shadowOf(app).getNextStartedService();
    assertEquals(BubbleService.class.getName(), start.getComponent().getClassName());
    ServiceController<BubbleService> controller = Robolectric.buildService(BubbleService.class, start).create().startCommand(0, 1);
    BubbleService service = controller.get();
    try {
      List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
      View bubble = null;
      int overlays = 0;
      for (View v : views) {
        // The service adds two overlay-type windows, the bubble and the close area. The bubble is
        // told apart by containing the icon view.
        if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) overlays++;
        if (v.findViewById(R.id.icon) != null) bubble = v;
      }
      assertNotNull("bubble window", bubble);
      assertEquals("bubble and close area", 2, overlays);
      assertTrue(BubbleService.Companion.isRunning());

      // A tap broadcasts to the service, which opens the overlay hosting the dictionary search.
      touch(bubble, MotionEvent.ACTION_DOWN, 5, 105);
      touch(bubble, MotionEvent.ACTION_UP, 5, 105);
      // Runs any main-looper task scheduled within the next 500 ms. The tap's broadcast and the
      // overlay launch are handled there, not during the touch dispatch.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      Intent overlay = shadowOf(app).getNextStartedActivity();
      assertEquals(OverlayActivity.class.getName(), overlay.getComponent().getClassName());
      ActivityController<OverlayActivity> overlayController = Robolectric.buildActivity(OverlayActivity.class, overlay).setup();
      assertNotNull(overlayController.get().getSupportFragmentManager().findFragmentByTag(DictSearchFragment.Companion.getTAG()));
      // A second tap closes it again.
      touch(bubble, MotionEvent.ACTION_DOWN, 5, 105);
      touch(bubble, MotionEvent.ACTION_UP, 5, 105);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      // The second tap closes the overlay by finishing it. The controller is then driven through
      // pause, stop and destroy by hand, because Robolectric does not do this on its own.
      assertTrue(overlayController.get().isFinishing());
      overlayController.pause().stop().destroy();

      // Released past the middle, the bubble docks at the right edge; that is the stored position.
      SharedPrefService prefs = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPrefService.class), null, null);
      // Released at (250, 250), past the middle, the bubble does not stay under the finger. The
      // stored x is the right-edge value 320, while the stored y of 245 keeps the vertical
      // position.
      drag(bubble, 250, 250);
      assertEquals("{\"x\":320,\"y\":245}", prefs.get("BUBBLE_POSITION"));
      // Dropped on the close area at the bottom, the service stops and the position stays.
      drag(bubble, 250, 460);
      // Dropping on the close area stops the service itself and clears its running flag. The
      // stored position is not overwritten by this last drag.
      assertTrue(shadowOf(service).isStoppedBySelf());
      assertFalse(BubbleService.Companion.isRunning());
      assertEquals("{\"x\":320,\"y\":245}", prefs.get("BUBBLE_POSITION"));
    } finally {
      // The service is destroyed in the finally block, so a failed assertion does not leave it
      // running into the next test.
      controller.destroy();
    }
  }

  @Test
  public void bubbleStartsOnceTheOverlayPermissionIsGrantedInSettings() {
    MainActivity main = launch();
    Application app = RuntimeEnvironment.getApplication();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
        .filter(d -> d instanceof androidx.appcompat.app.AlertDialog).findFirst().get()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent ask = shadowOf(main).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
    assertNull(shadowOf(app).getNextStartedService());
    // The settings screen returns no result code; the permission itself is what counts.
    ShadowSettings.setCanDrawOverlays(true);
    // The result comes back as RESULT_CANCELED, yet the service starts, because the activity
    // checks the permission itself rather than the result code.
    shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
    idle();
    assertEquals(BubbleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void appInfoShowsVersionCopiesMailAndSwitchesTheBubble() {
    MainActivity main = launch();
    Application app = RuntimeEnvironment.getApplication();
    tap(main, "appInfoBtn");
    View root = dialogView(main, AppInfoFragment.Companion.getTAG());
    assertTrue(texts(root).contains("v1.0.6"));
    tapIn(root, "mailBtn");
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    // The mail button puts the support address on the system clipboard as the first clip item.
    assertEquals("support@news-app.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // Without the overlay permission the switch asks for it and falls back to off.
    CompoundButton bubbleSwitch = (CompoundButton) find(root, "bubbleSwitch");
    tapIn(root, "bubbleBtn");
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent ask = shadowOf(main).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
    assertFalse(bubbleSwitch.isChecked());
    assertNull(shadowOf(app).getNextStartedService());

    ShadowSettings.setCanDrawOverlays(true);
    tapIn(root, "bubbleBtn");
    // With permission granted, one tap checks the switch and starts the service, and the next tap
    // stops it.
    assertTrue(bubbleSwitch.isChecked());
    assertEquals(BubbleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    tapIn(root, "bubbleBtn");
    assertEquals(BubbleService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
  }
}
