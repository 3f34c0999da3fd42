/*
 * Drives MainActivity through the news features. Each test launches the activity, reaches views by
 * resource-id name, and polls with waitFor until asynchronous loads appear. Three tests first
 * write SOURCE_CONFIG_INIT as "0", the value the first test shows is saved once sources are
 * chosen. That lets them start past the first-run source dialog. Article counts come from the list
 * adapter's data rather than from row views, so rows that are not bound on screen still count.
 */
package com.example.daoan.clickandsee;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.data.model.news.Article;
import com.example.daoan.clickandsee.ui.article_main.ArticleMainFragment;
import com.example.daoan.clickandsee.ui.list_article.ListArticleFragment;
import com.example.daoan.clickandsee.ui.list_article.adapters.ListArticleAdapter;
import com.example.daoan.clickandsee.ui.news_filter.NewsFilterFragment;
import com.example.daoan.clickandsee.ui.news_search.NewsSearchFragment;
import com.example.daoan.clickandsee.ui.source_config.SourceConfigFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news jobs: first-run source choice, the list with paging, the filter, reading and searching. */
public class NewsJobsTest extends AppTestBase {
  /**
   * Keeps only the Article entries of the adapter's list and drops anything else it holds. It
   * returns an empty list while the list view is not inflated yet, so waitFor conditions can poll
   * it safely from the start.
   */
  private static List<Article> articles(View listRoot) {
    RecyclerView list = (RecyclerView) find(listRoot, "recyclerView");
    List<Article> out = new ArrayList<>();
    if (list == null) return out;
    for (Object o : ((ListArticleAdapter) list.getAdapter()).getArticles()) if (o instanceof Article) out.add((Article) o);
    return out;
  }

  private static View listRoot(MainActivity main) {
    return frag(main.getSupportFragmentManager(), ListArticleFragment.class).requireView();
  }

  @Test
  public void firstRunAsksForThreeSourcesAndSavesThem() {
    MainActivity main = launch();
    SourceConfigFragment config = frag(main.getSupportFragmentManager(), SourceConfigFragment.class);
    assertNotNull("source choice shown on first launch", config);
    View root = config.requireView();
    RecyclerView items = (RecyclerView) find(root, "recyclerView");
    // Source rows are bound asynchronously, so the test waits for at least three before tapping.
    waitFor("sources", () -> items.getChildCount() >= 3);
    TextView button = (TextView) find(root, "continueButton");
    // Continue stays disabled until three sources are chosen.
    assertFalse("Continue before any choice", button.isEnabled());
    items.getChildAt(0).performClick();
    idle();
    // After one choice, the label carries the count still needed, 3 − 1 = 2.
    assertEquals("Theo dõi 2 để tiếp tục", button.getText().toString());
    assertFalse(button.isEnabled());
    items.getChildAt(1).performClick();
    items.getChildAt(2).performClick();
    idle();
    assertTrue(button.isEnabled());
    button.performClick();
    // Saving sets SOURCE_CONFIG_INIT to "0". NEWS_FILTER then holds the chosen categories as JSON,
    // in the order of the first three rows.
    waitFor("setup saved", () -> "0".equals(prefs().getString("SOURCE_CONFIG_INIT", null)));
    assertTrue(prefs().getString("NEWS_FILTER", "").contains("\"categories\":[\"Technology\",\"Sports\",\"Science\"]"));
    waitFor("dialog closed", () -> frag(main.getSupportFragmentManager(), SourceConfigFragment.class) == null);
  }

  @Test
  public void listPagesToTheEnd() {
    MainActivity main = launch();
    View root = listRoot(main);
    RecyclerView list = (RecyclerView) find(root, "recyclerView");
    // A full first page holds 20 articles.
    waitFor("first page", () -> articles(root).size() == 20);
    assertTrue("the first row's tag", texts(list.getChildAt(0)).contains("World"));
    // Each poll scrolls far past the bottom to trigger the next page load, and stops once the
    // end-of-data text appears.
    waitFor("all pages", () -> {
      list.scrollBy(0, 100000);
      return texts(root).contains("Đã hết dữ liệu");
    });
    // 24 articles means a first page of 20 and a last page of 4. The first and last ids show that
    // the order holds across pages.
    assertEquals(24, articles(root).size());
    assertEquals(1001L, articles(root).get(0).getId());
    assertEquals(1024L, articles(root).get(23).getId());
  }

  @Test
  public void filterBySourceReloadsTheList() {
    prefs().edit().putString("SOURCE_CONFIG_INIT", "0").commit();
    MainActivity main = launch();
    waitFor("articles", () -> articles(listRoot(main)).size() == 20);
    tap(main, "filterBtn");
    NewsFilterFragment filter = frag(main.getSupportFragmentManager(), NewsFilterFragment.class);
    waitFor("filter form", () -> find(filter.requireView(), "edit") != null);
    View sources = null;
    // The source picker is matched by its hint text; if several views match, the last one found
    // wins.
    for (TextView t : textViews(filter.requireView())) if ("Chọn nguồn".contentEquals(t.getHint() == null ? "" : t.getHint())) sources = t;
    assertNotNull("source picker", sources);
    sources.performClick();
    idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Item 1 is chosen in the picker's dialog, and the positive button confirms the choice.
    shadowOf(dialog).clickOnItem(1);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    find(filter.requireView(), "filterBtn").performClick();
    // The non-empty check keeps allMatch from passing on an empty list while the filtered list is
    // still reloading.
    waitFor("filtered list shown", () -> {
      List<Article> shown = articles(listRoot(main));
      return !shown.isEmpty() && shown.stream().allMatch(a -> a.getDomain().equals("techworld.example"));
    });
    // The chosen source is also saved into the stored filter JSON.
    assertTrue(prefs().getString("NEWS_FILTER", "").contains("\"domains\":[\"techworld.example\"]"));
  }

  @Test
  public void tapArticleShowsItAndSavesStyle() {
    prefs().edit().putString("SOURCE_CONFIG_INIT", "0").commit();
    MainActivity main = launch();
    View root = listRoot(main);
    waitFor("articles", () -> !articles(root).isEmpty());
    // The first article is taken before the tap so its title can be looked for in the rendered
    // page.
    Article first = articles(root).get(0);
    ((RecyclerView) find(root, "recyclerView")).getChildAt(0).performClick();
    idle();
    ArticleMainFragment article = frag(main.getSupportFragmentManager(), ArticleMainFragment.class);
    assertNotNull("article shown", article);
    View page = find(((DialogFragment) article).requireView(), "web_view");
    // The shadow WebView records the last loadDataWithBaseURL call, which is null until the
    // article page has been loaded.
    waitFor("article page", () -> shadowOf((android.webkit.WebView) page).getLastLoadDataWithBaseURL() != null);
    String html = shadowOf((android.webkit.WebView) page).getLastLoadDataWithBaseURL().data;
    assertTrue(html.contains(first.getTitle()));
    // The page template's %Content% placeholder must have been replaced by the article.
    assertFalse("template filled", html.contains("%Content%"));
    find(article.requireView(), "fontBtn").performClick();
    idle();
    // The font menu opens as a popup window, so its buttons are found in the latest popup's
    // content view.
    View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    find(menu, "increaseFontSizeBtn").performClick();
    waitFor("style saved", () -> prefs().getString("ARTICLE_MAIN_STYLE_SETTINGS", null) != null);
    // The html was captured before the font change, so differing data shows the page was reloaded
    // with the new style.
    waitFor("page restyled", () -> !html.equals(shadowOf((android.webkit.WebView) page).getLastLoadDataWithBaseURL().data));
  }

  @Test
  public void searchShowsHighlightedResults() {
    prefs().edit().putString("SOURCE_CONFIG_INIT", "0").commit();
    MainActivity main = launch();
    waitFor("articles", () -> !articles(listRoot(main)).isEmpty());
    tap(main, "searchBtn");
    NewsSearchFragment search = frag(main.getSupportFragmentManager(), NewsSearchFragment.class);
    assertNotNull("search shown", search);
    EditText term = (EditText) find(search.requireView(), "editText");
    term.setText("water");
    // This simulates the keyboard's search action on the query field.
    term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    waitFor("results shown", () -> find(search.requireView(), "content") != null);
    View results = find(search.requireView(), "recyclerView");
    assertTrue(texts(results).contains("sciencetoday.example"));
    CharSequence content = ((TextView) find(results, "content")).getText();
    boolean bold = false;
    // The test passes if any bold StyleSpan covers exactly "water", in any letter case; the |=
    // keeps the first match.
    for (StyleSpan s : ((Spanned) content).getSpans(0, content.length(), StyleSpan.class)) {
      String marked = content.subSequence(((Spanned) content).getSpanStart(s), ((Spanned) content).getSpanEnd(s)).toString();
      bold |= s.getStyle() == Typeface.BOLD && marked.equalsIgnoreCase("water");
    }
    assertTrue("term highlighted in " + content, bold);
  }

  /**
   * Collects text views depth first, including hidden ones.
   */
  private static List<TextView> textViews(View root) {
    List<TextView> out = new ArrayList<>();
    if (root instanceof TextView) out.add((TextView) root);
    if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(textViews(((ViewGroup) root).getChildAt(i)));
    return out;
  }
}
