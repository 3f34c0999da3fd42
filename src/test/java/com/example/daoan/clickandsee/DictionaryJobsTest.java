/*
 * Robolectric tests of the dictionary features: word search and its history, the result sheet
 * opened from search, from the article bridge or directly, and the dictionary store with its
 * enable switches and downloads. Views are found by id name or by their visible label, and rows
 * are reached by walking up from a label to the ancestor that holds the wanted button. Downloads
 * run through WorkManager against a missing link, a local HTTP server that stalls halfway, and a
 * working link. The outcome is checked in the download history, the notifications, the files on
 * disk and the repository's downloaded flag. Dictionaries are looked up in the repository by uuid,
 * and a downloaded file is named after its uuid.
 */
package com.example.daoan.clickandsee;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.data.dto.DictResultInput;
import com.example.daoan.clickandsee.data.model.Dictionary;
import com.example.daoan.clickandsee.data.model.WordHistory;
import com.example.daoan.clickandsee.data.repository.DictionaryRepository;
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository;
import com.example.daoan.clickandsee.services.download_manager.DownloadEvent;
import com.example.daoan.clickandsee.services.download_manager.DownloadInfo;
import com.example.daoan.clickandsee.services.download_manager.DownloadManagerService;
import com.example.daoan.clickandsee.ui.article_main.ArticleMainFragment;
import com.example.daoan.clickandsee.ui.dict_result.DictOfflineFragment;
import com.example.daoan.clickandsee.ui.dict_result.DictOnlineFragment;
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment;
import com.example.daoan.clickandsee.ui.dict_search.DictSearchFragment;
import com.example.daoan.clickandsee.ui.dict_store.DictStoreFragment;
import com.example.daoan.clickandsee.utils.webview.BridgeWebView;

import org.junit.Test;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowDialog;
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryFeature;
import androidx.viewpager.widget.ViewPager;
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Collections;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dictionary jobs: search, result sheet, quick lookup, dictionary store and downloads. */
public class DictionaryJobsTest extends AppTestBase {
  /**
   * Uuids of two dictionaries in the app's initial data. Each is used both for repository lookups
   * and as the base of the downloaded file name, uuid plus ".edat".
   */
  private static final String SAMPLE = "5a3b1c2d-0000-4000-8000-00000000a001";
  private static final String AUDIO = "5a3b1c2d-0000-4000-8000-00000000a002";

  @Test
  public void searchSuggestsStoresHistoryAndShowsTranslationAndCommunityTabs() {
    MainActivity main = launch();
    tapInDrawer(main, "searchBtn");
    DictSearchFragment search = (DictSearchFragment) main.getSupportFragmentManager().findFragmentByTag(DictSearchFragment.Companion.getTAG());
    View root = search.requireView();
    EditText edit = (EditText) find(root, "editText");
    edit.setText("hel");
    // Typing a prefix shows suggestions in the list, and submitting with the search action opens
    // the result sheet in the search fragment's child manager.
    waitFor("suggestions", () -> texts(find(root, "recyclerView")).contains("hello"));
    edit.setText("habit");
    edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    DictResultFragment result = waitForResult(search.getChildFragmentManager());
    View sheet = result.requireView();
    assertEquals("habit", ((Toolbar) find(sheet, "toolbar")).getTitle().toString());
    waitFor("translation and community entry", () -> texts(sheet).contains("thói quen")
        && texts(sheet).contains("Walking after meals is an easy habit to build."));
    String tabs = texts(find(sheet, "tabLayout"));
    // Sample dictionaries, whose labels carry that suffix, are not downloaded here, so none of
    // their tabs may appear.
    assertTrue(tabs, tabs.contains("Google Dịch") && tabs.contains("Cộng đồng") && !tabs.contains("(mẫu)"));
    ViewPager pager = (ViewPager) find(sheet, "viewPager");
    // Moving the pager to the last tab must be stored in the result feature's state as the
    // selected index.
    int last = pager.getAdapter().getCount() - 1;
    pager.setCurrentItem(last);
    idle();
    // The feature lives in a Koin scope whose id is the host's name joined to the result sheet's
    // tag.
    DictResultFeature feature = GlobalContext.INSTANCE.get().getScope("MainActivity" + DictResultFragment.Companion.getTAG())
        .get(JvmClassMappingKt.getKotlinClass(DictResultFeature.class), null, null);
    assertEquals(last, ((DictResultFeature.State) feature.getState()).getPageSelectedIndex());
    WordHistoryRepository history = KoinJavaComponent.get(WordHistoryRepository.class);
    // The pattern ending in % matches phrases that start with "hab", so exactly the one searched
    // word is expected in history. The query runs on the io scheduler instead of the main thread.
    assertEquals(Collections.singletonList("habit"),
        history.findAll("hab%").subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().stream().map(WordHistory::getPhrase).collect(Collectors.toList()));
  }

  @Test
  public void bridgeLookUpOpensTheLemmaInTheResultSheet() {
    MainActivity main = launch();
    waitFor("articles", () -> texts(main.getWindow().getDecorView()).contains("dailynews.example"));
    ViewGroup list = (ViewGroup) find(main.getWindow().getDecorView(), "recyclerView");
    // Opens the first article in the news list so an ArticleMainFragment exists to host the
    // bridge.
    list.getChildAt(0).performClick();
    idle();
    ArticleMainFragment article = (ArticleMainFragment) frag(main.getSupportFragmentManager(), ArticleMainFragment.class);
    // A LOOK_UP_TEXT message carries the tapped phrase and its paragraph with the word marked. The
    // sheet's title is the lemma, so "children" is shown as "child".
    new BridgeWebView(article).postMessage(
        "{\"type\":\"LOOK_UP_TEXT\",\"phrase\":\"children\",\"paragraph\":\"Hi. The <e1412>children</e1412> play.\"}");
    DictResultFragment result = waitForResult(article.getChildFragmentManager());
    assertEquals("child", ((Toolbar) find(result.requireView(), "toolbar")).getTitle().toString());
  }

  @Test
  public void disablingADictionaryIsStored() {
    MainActivity main = launch();
    tapInDrawer(main, "dictStoreBtn");
    View store = storeRoot(main);
    waitFor("available dictionaries", () -> texts(store).contains("Ozdic"));
    button(store, "Ozdic", "dictStoreSwitch").performClick();
    DictionaryRepository repo = KoinJavaComponent.get(DictionaryRepository.class);
    // Only the switched dictionary changes: Ozdic turns inactive while the community dictionary
    // stays active.
    waitFor("Ozdic disabled", () -> !repo.find("ozdic").isActive());
    assertTrue(repo.find("community").isActive());
    Toolbar toolbar = (Toolbar) find(store, "toolbar");
    // Clicks each ImageButton child of the toolbar, which here is the navigation button that
    // closes the store.
    for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    waitFor("store closed", () -> main.getSupportFragmentManager().findFragmentByTag(DictStoreFragment.Companion.getTAG()) == null);
  }

  @Test
  public void aDictionaryReadFromJsonKeepsItsDownloadedAndActiveFlags() throws IOException {
    // Moshi reads both boolean flags straight from the JSON, so isDownloaded true and isActive
    // false survive parsing unchanged.
    Dictionary dict = new Moshi.Builder().build().adapter(Dictionary.class).fromJson("{\"type\": \"article_offline\", \"label\": \"A\", "
        + "\"order\": 5, \"uuid\": \"a\", \"version\": 1, \"isDownloaded\": true, \"isActive\": false}");
    assertTrue(dict.isDownloaded());
    assertFalse(dict.isActive());
  }

  @Test
  public void disablingADictionaryInTheResultSheetsStoreRemovesItsTab() {
    MainActivity main = launch();
    // The sheet is opened directly with a DictResultInput for "habit" and no other values set.
    DictResultFragment.newInstance(new DictResultInput(true, "habit", null, null, false))
        .show(main.getSupportFragmentManager(), DictResultFragment.Companion.getTAG());
    DictResultFragment result = waitForResult(main.getSupportFragmentManager());
    View sheet = result.requireView();
    waitFor("Ozdic tab", () -> label(find(sheet, "tabLayout"), "Ozdic") != null);
    find(sheet, "dictStoreBtn").performClick();
    // The store opened from the sheet lives in the sheet's own child fragment manager, not the
    // activity's.
    View store = shown(result.getChildFragmentManager(), DictStoreFragment.Companion.getTAG()).requireView();
    waitFor("available dictionaries", () -> texts(store).contains("Ozdic"));
    button(store, "Ozdic", "dictStoreSwitch").performClick();
    waitFor("Ozdic tab removed", () -> !texts(find(sheet, "tabLayout")).contains("Ozdic"));
    assertTrue(texts(find(sheet, "tabLayout")).contains("Wiktionary"));
    // Turning Ozdic off removes its tab live from the open sheet, leaving three pages in the
    // pager.
    assertEquals(3, ((ViewPager) find(sheet, "viewPager")).getAdapter().getCount());
  }

  @Test
  public void downloadSavesTheDictionaryButNotA404OrACancelledOne() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    try {
      WorkManager.getInstance(app);
    } catch (IllegalStateException notStarted) { // Robolectric runs no startup InitializationProvider
      WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }
    MainActivity main = launch();
    DictionaryRepository repo = KoinJavaComponent.get(DictionaryRepository.class);
    // The audio dictionary is repointed at a path the service answers with 404 and saved, so its
    // first download must fail.
    Dictionary audio = repo.find(AUDIO);
    audio.setDownloadLink("https://service.example/dict/missing.edat");
    repo.insertOrUpdate(Collections.singletonList(audio)).blockingAwait();
    tapInDrawer(main, "dictStoreBtn");
    View store = storeRoot(main);
    ((ViewPager2) find(store, "viewPager")).setCurrentItem(1, false);
    waitFor("downloadable dictionaries", () -> texts(store).contains("Anh - Việt (mẫu)") && texts(store).contains("Phát âm (mẫu)"));
    File dir = new File(main.getExternalFilesDir(null), "dict1412");
    // Registers 1000 total, free and available blocks for the dictionary folder, so the disk-space
    // check sees room.
    ShadowStatFs.registerStats(dir, 1000, 1000, 1000); // free space for the worker's check

    button(store, "Phát âm (mẫu)", "dictStoreDownloadBtn").performClick();
    // the app asks for storage; granted as the system does, the download goes on with no second tap
    grantWhenAsked(main, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    DownloadManagerService downloads = KoinJavaComponent.get(DownloadManagerService.class);
    waitFor("404 failure", () -> {
      DownloadInfo info = downloads.getDownloadHistory().getValue().get(AUDIO);
      return info != null && info.getStatus() == DownloadEvent.FAILED;
    });
    // A failed download leaves no file behind and the repository flag stays false.
    assertFalse(new File(dir, AUDIO + ".edat").exists());
    assertFalse(repo.find(AUDIO).isDownloaded());

    // a download that stalls halfway is cancelled from its progress button
    CountDownLatch release = new CountDownLatch(1);
    // Port 0 lets the system pick a free port. The handler announces a 1 MiB body (1 << 20 bytes)
    // but sends only 64 KiB (1 << 16), then waits up to 20 s on the latch. That holds the download
    // at about 1/16 of the file.
    HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    slow.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, 1 << 20);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(new byte[1 << 16]);
        out.flush();
        release.await(20, TimeUnit.SECONDS);
        out.write(new byte[1 << 16]);
      } catch (IOException | InterruptedException closed) { // the app hung up
      }
    });
    slow.start();
    audio.setDownloadLink("http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.edat");
    // The file size matches the announced length, so the 64 KiB received counts as progress above
    // zero.
    audio.setFileSize(1 << 20);
    repo.insertOrUpdate(Collections.singletonList(audio)).blockingAwait();
    DownloadableDictionaryFeature downloadable = KoinJavaComponent.get(DownloadableDictionaryFeature.class);
    // The store feature must pick up the saved link before the tap, or the download would still
    // use the 404 link.
    waitFor("the new link", () -> downloadable.getState().toString().contains("slow.edat"));
    button(store, "Phát âm (mẫu)", "dictStoreDownloadBtn").performClick();
    waitFor("a running download", () -> {
      DownloadInfo info = downloads.getDownloadHistory().getValue().get(AUDIO);
      return info != null && info.getStatus() == DownloadEvent.RUNNING && info.getProgress() > 0;
    });
    idle();
    // The progress button asks for confirmation, and button1 is the dialog's positive button that
    // cancels the download.
    button(store, "Phát âm (mẫu)", "dictStoreProgressBtn").performClick();
    idle();
    ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    idle();
    // Releasing the latch lets the server handler finish. Its second write fails once the app has
    // closed the connection, which the handler's catch absorbs.
    release.countDown();
    String cancelled = main.getString(R.string.download_manager_notification_canceled);
    NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancelling both marks the history entry CANCELED and posts a notification whose text is the
    // app's cancelled string.
    waitFor("the cancelled notice", () -> downloads.getDownloadHistory().getValue().get(AUDIO).getStatus() == DownloadEvent.CANCELED
        && shadowOf(notifications).getAllNotifications().stream()
            .anyMatch(n -> cancelled.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    slow.stop(0);
    // Neither the stalled nor the cancelled download leaves a file, and the dictionary stays not
    // downloaded.
    assertFalse(new File(dir, AUDIO + ".edat").exists());
    assertFalse(repo.find(AUDIO).isDownloaded());

    button(store, "Anh - Việt (mẫu)", "dictStoreDownloadBtn").performClick();
    // The sample dictionary downloads fully from its own link, so the repository flag flips and
    // its uuid-named file exists.
    waitFor("download", () -> repo.find(SAMPLE).isDownloaded());
    assertTrue(new File(dir, SAMPLE + ".edat").exists());

    // The downloaded dictionary gets a tab that shows its entry (looked up by lemma).
    DictResultFragment.newInstance(new DictResultInput(true, "apples", null, null, false))
        .show(main.getSupportFragmentManager(), DictResultFragment.Companion.getTAG());
    DictResultFragment result = waitForResult(main.getSupportFragmentManager());
    waitFor("offline tab", () -> frag(result.getChildFragmentManager(), DictOfflineFragment.class) != null);
    ((View) label(result.requireView(), "Anh - Việt (mẫu)").getParent()).performClick(); // its tab
    idle();
    WebView web = (WebView) find(frag(result.getChildFragmentManager(), DictOfflineFragment.class).requireView(), "webView");
    waitFor("offline entry", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
    String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
    // "apples" is found by lemma in the offline dictionary. Its HTML holds the translation and
    // points images at a URL under the dictionary's uuid.
    assertTrue(html, html.contains("quả táo") && html.contains("eimage://localhost/" + SAMPLE + "/"));
  }

  @Test
  public void ozdicTabShowsTheWordsCollocationsOrTheErrorCode() {
    MainActivity main = launch();
    // Volcano is expected to show its heading and a collocation list. Kettle is expected to show
    // the HTTP error code 404 instead of an entry.
    String page = ozdicPage(main, "volcano");
    assertTrue(page, page.contains("<h1>volcano</h1>") && page.contains("active, dormant, extinct"));
    page = ozdicPage(main, "kettle");
    assertTrue(page, page.contains("Error code: 404"));
  }

  /** The page that the Ozdic tab of a new result sheet loads for the word; the sheet is closed after. */
  private static String ozdicPage(MainActivity main, String word) {
    // The page data is read from the WebView's shadow after the sheet is dismissed. The shadow
    // still holds the last loadDataWithBaseURL call.
    DictResultFragment.newInstance(new DictResultInput(true, word, null, null, false))
        .show(main.getSupportFragmentManager(), DictResultFragment.Companion.getTAG());
    DictResultFragment result = waitForResult(main.getSupportFragmentManager());
    waitFor("Ozdic tab", () -> label(result.requireView(), "Ozdic") != null);
    ((View) label(result.requireView(), "Ozdic").getParent()).performClick();
    idle();
    waitFor("online page", () -> frag(result.getChildFragmentManager(), DictOnlineFragment.class) != null);
    WebView web = (WebView) find(frag(result.getChildFragmentManager(), DictOnlineFragment.class).requireView(), "webView");
    waitFor("Ozdic page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
    result.dismiss();
    idle();
    return shadowOf(web).getLastLoadDataWithBaseURL().data;
  }

  private static View storeRoot(MainActivity main) {
    return main.getSupportFragmentManager().findFragmentByTag(DictStoreFragment.Companion.getTAG()).requireView();
  }

  /**
   * Casts the fragment that shown returns for the result sheet's tag, searched in the given
   * fragment manager.
   */
  private static DictResultFragment waitForResult(FragmentManager fm) {
    return (DictResultFragment) shown(fm, DictResultFragment.Companion.getTAG());
  }

  /** The button with that id in the list row that shows the label. */
  private static View button(View root, String label, String idName) {
    // Walks up from the label until an ancestor contains a view with the id, so the button is
    // taken from the same row. It throws if the label is missing or no ancestor holds the id.
    View v = label(root, label);
    while (v != null && find(v, idName) == null) v = (View) v.getParent();
    if (v == null) throw new AssertionError("no row " + label);
    return find(v, idName);
  }

  /**
   * A depth-first search that returns the first shown TextView whose text equals the label
   * exactly. contentEquals compares characters, so styled text matches too.
   */
  private static View label(View v, String text) {
    if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (!(v instanceof ViewGroup)) return null;
    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      View found = label(((ViewGroup) v).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }
}
