/*
 * Drives the app's features directly from the Koin module, with no screens: a wish is accepted,
 * and the test checks the resulting state, the emitted news and the stored preferences. The news
 * filter, article list and dictionary search features are exercised, each reaching data through
 * the app's repositories.
 */
package com.example.daoan.clickandsee;

import com.example.daoan.clickandsee.data.model.LoadingListStatus;
import com.example.daoan.clickandsee.data.model.WordHistory;
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository;
import com.example.daoan.clickandsee.stores.dict_search.AutocompleteType;
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString;
import com.example.daoan.clickandsee.stores.dict_search.DictSearchFeature;
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature;
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature;
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;

/** A feature from the app's module, driven through the MVICore replacement: a wish in, state and news out. */
public class FeatureTest extends AppTestBase {
  @Test
  public void savingTheNewsFilterUpdatesStatePrefsAndTellsTheList() {
    NewsFilterFeature feature = get(NewsFilterFeature.class);
    waitFor("the bootstrapped sources", () -> !feature.getState().getAllDomains().isEmpty());
    List<Object> news = new ArrayList<>();
    // The news source is wrapped as an Observable and collected into a list, so emitted news can
    // be checked afterwards.
    Observable.wrap(feature.getNews()).subscribe(news::add);
    List<String> domains = Arrays.asList("techworld.example", "sportsnow.example");
    feature.accept(new NewsFilterFeature.Wish.Save(new NewsFilterState(domains, Collections.emptyList(), "park")));
    // Saving emits the Filter news to the list, updates the state's domains and term, and writes
    // the domains into the NEWS_FILTER preference.
    waitFor("the Filter news", () -> news.contains(NewsFilterFeature.News.Filter.INSTANCE));
    assertEquals(domains, feature.getState().getDomains());
    assertEquals("park", feature.getState().getTerm());
    assertTrue(prefs().getString("NEWS_FILTER", "").contains("techworld.example"));
  }

  @Test
  public void listFeatureRetriesOnlyAfterAnErrorAndShowsEmptyForAFilterMatchingNothing() {
    ListArticleFeature list = new ListArticleFeature();
    list.accept(ListArticleFeature.Wish.FetchArticles.INSTANCE);
    waitFor("the first page", () -> ((ListArticleFeature.State) list.getState()).getStatus() == LoadingListStatus.Loaded);
    // The first page holds 20 articles. A Retry while already Loaded must change nothing, because
    // retrying acts only after an error.
    assertEquals(20, ((ListArticleFeature.State) list.getState()).getArticles().size());
    list.accept(ListArticleFeature.Wish.Retry.INSTANCE);
    idle();
    assertEquals(LoadingListStatus.Loaded, ((ListArticleFeature.State) list.getState()).getStatus());
    NewsFilterFeature filter = get(NewsFilterFeature.class);
    filter.accept(new NewsFilterFeature.Wish.Save(
        new NewsFilterState(Collections.emptyList(), Collections.emptyList(), "no article says this")));
    waitFor("the saved filter", () -> filter.getState().getTerm().equals("no article says this"));
    // Filter then FetchArticles reloads with the saved term, and a term no article contains leaves
    // the list Empty.
    list.accept(ListArticleFeature.Wish.Filter.INSTANCE);
    list.accept(ListArticleFeature.Wish.FetchArticles.INSTANCE);
    waitFor("the empty list", () -> ((ListArticleFeature.State) list.getState()).getStatus() == LoadingListStatus.Empty);
  }

  @Test
  public void searchSuggestsHistoryFirstThenNewWordsWithoutRepeats() {
    WordHistoryRepository history = get(WordHistoryRepository.class);
    // The history entry is inserted first, so "hel" has a history match that must lead the
    // suggestions.
    history.insertAll(new WordHistory(1L, "hello")).subscribeOn(Schedulers.io()).blockingAwait();
    DictSearchFeature search = get(DictSearchFeature.class);
    search.accept(new DictSearchFeature.Wish.EditTextChanged("hel"));
    waitFor("suggestions", () -> !((DictSearchFeature.State) search.getState()).getAutocompleteKeywords().isEmpty());
    List<CustomSpannableString> words = ((DictSearchFeature.State) search.getState()).getAutocompleteKeywords();
    assertEquals("hello", words.get(0).toString());
    assertEquals(AutocompleteType.History, words.get(0).getType());
    assertTrue(words.size() > 1);
    // Every suggestion after the first is a new result that starts with "hel" and never repeats
    // the history word.
    for (CustomSpannableString word : words.subList(1, words.size())) {
      assertEquals(AutocompleteType.NewResult, word.getType());
      assertTrue(!word.toString().equals("hello") && word.toString().startsWith("hel"));
    }
  }
}
