package com.example.daoan.clickandsee;

import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature;
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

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
    Observable.wrap(feature.getNews()).subscribe(news::add);
    List<String> domains = Arrays.asList("techworld.example", "sportsnow.example");
    feature.accept(new NewsFilterFeature.Wish.Save(new NewsFilterState(domains, Collections.emptyList(), "park")));
    waitFor("the Filter news", () -> news.contains(NewsFilterFeature.News.Filter.INSTANCE));
    assertEquals(domains, feature.getState().getDomains());
    assertEquals("park", feature.getState().getTerm());
    assertTrue(prefs().getString("NEWS_FILTER", "").contains("techworld.example"));
  }
}
