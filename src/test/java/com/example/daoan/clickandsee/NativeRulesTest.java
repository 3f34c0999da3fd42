package com.example.daoan.clickandsee;

import org.robolectric.RuntimeEnvironment;

import com.example.daoan.clickandsee.services.AdBlockService;
import com.example.daoan.clickandsee.services.LinguisticService;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the app's JNI library, through the services that call it. */
public class NativeRulesTest extends AppTestBase {
  @Test
  public void lemmatizeFindsTheBaseFormAndKeepsTheMarkedSentence() {
    LinguisticService service = new LinguisticService(RuntimeEnvironment.getApplication());
    Map<String, String> lemma = service.lemmatize("went", "I slept. Then she <e1412>went</e1412> home. Bye.");
    assertEquals("go", lemma.get("phrase"));
    assertEquals("Then she <e1412>went</e1412> home.", lemma.get("sentence").trim());
    assertEquals("child", service.lemmatize("children", "The <e1412>children</e1412> play.").get("phrase"));
    assertEquals("study", service.lemmatize("studies", "She <e1412>studies</e1412>.").get("phrase"));
  }

  @Test
  public void diffScoresTheShareOfOriginWordsRecognised() {
    LinguisticService service = new LinguisticService(RuntimeEnvironment.getApplication());
    assertEquals(100, (int) service.getRecognizeSpannable("Hello, world", "hello world").getSecond());
    assertEquals(50, (int) service.getRecognizeSpannable("good morning", "good evening").getSecond());
    assertEquals(0, (int) service.getRecognizeSpannable("apple", "").getSecond());
  }

  @Test
  public void adBlockBlocksAdHostsButNotThePageItself() {
    AdBlockService service = new AdBlockService();
    assertTrue(service.checkAdsUrl("https://ad.doubleclick.net/x.js", "https://news.example", "script"));
    assertFalse(service.checkAdsUrl("https://news.example/story.html", "https://news.example", "document"));
    assertFalse(service.checkAdsUrl("https://news.example/app.js", "https://news.example", "script"));
  }
}
