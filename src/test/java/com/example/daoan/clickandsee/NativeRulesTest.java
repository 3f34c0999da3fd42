/*
 * Checks the outputs of the services the class comment ties to the app's native library, on small
 * fixed inputs. LinguisticService is built directly on the test application for lemmatizing,
 * sentence extraction, recognition scoring and news-search parsing; AdBlockService is built
 * directly to classify request URLs. GoogleTranslateService and DictionaryService are taken from
 * Koin, and their asynchronous answers are awaited with blockingGet. The dictionary test is
 * order-dependent: its lookups must miss before the .edat file is copied into place and hit after.
 */
package com.example.daoan.clickandsee;

import org.robolectric.RuntimeEnvironment;

import com.example.daoan.clickandsee.data.model.Dictionary;
import com.example.daoan.clickandsee.services.AdBlockService;
import com.example.daoan.clickandsee.services.DictionaryService;
import com.example.daoan.clickandsee.services.GoogleTranslateService;
import com.example.daoan.clickandsee.services.LinguisticService;
import com.example.daoan.clickandsee.utils.Constants;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.koin.java.KoinJavaComponent.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The rules of the app's JNI library, through the services that call it. */
public class NativeRulesTest extends AppTestBase {
  @Test
  public void lemmatizeFindsTheBaseFormAndKeepsTheMarkedSentence() {
    LinguisticService service = new LinguisticService(RuntimeEnvironment.getApplication());
    // The tag wraps the clicked word. The map's "phrase" is the base form, and "sentence" is the
    // one sentence of the three that holds the marked word, with the tag kept in place.
    Map<String, String> lemma = service.lemmatize("went", "I slept. Then she <e1412>went</e1412> home. Bye.");
    assertEquals("go", lemma.get("phrase"));
    assertEquals("Then she <e1412>went</e1412> home.", lemma.get("sentence").trim());
    assertEquals("child", service.lemmatize("children", "The <e1412>children</e1412> play.").get("phrase"));
    assertEquals("study", service.lemmatize("studies", "She <e1412>studies</e1412>.").get("phrase"));
  }

  @Test
  public void diffScoresTheShareOfOriginWordsRecognised() {
    LinguisticService service = new LinguisticService(RuntimeEnvironment.getApplication());
    // The second value is a percentage of origin words found. Both words found gives 100, since
    // case and the comma don't count; one of two gives 50; empty recognised text gives 0.
    assertEquals(100, (int) service.getRecognizeSpannable("Hello, world", "hello world").getSecond());
    assertEquals(50, (int) service.getRecognizeSpannable("good morning", "good evening").getSecond());
    assertEquals(0, (int) service.getRecognizeSpannable("apple", "").getSecond());
  }

  @Test
  public void adBlockBlocksAdHostsButNotThePageItself() {
    AdBlockService service = new AdBlockService();
    // The third argument is the request's resource type. A script from an ad host is blocked,
    // while the page's own document and a script from the same site pass.
    assertTrue(service.checkAdsUrl("https://ad.doubleclick.net/x.js", "https://news.example", "script"));
    assertFalse(service.checkAdsUrl("https://news.example/story.html", "https://news.example", "document"));
    assertFalse(service.checkAdsUrl("https://news.example/app.js", "https://news.example", "script"));
  }

  @Test
  public void sentenceIsMarkedEvenWhenTheParagraphIsNot() {
    LinguisticService service = new LinguisticService(RuntimeEnvironment.getApplication());
    // getSentence adds the marker tag around the word even though the paragraph has none; a word
    // that does not occur gives an empty string, not null.
    assertEquals("She went <e1412>home</e1412>.", service.getSentence("home", "I slept. She went home.").trim());
    assertEquals("", service.getSentence("absent", "I slept."));
  }

  @Test
  public void newsSearchHighlightsTheQueryInTheContentAndRejectsABodyThatIsNotJson() {
    LinguisticService service = new LinguisticService(RuntimeEnvironment.getApplication());
    String json = "{\"total\":1,\"page\":1,\"pageSize\":10,\"elapsedMilliseconds\":1,\"query\":\"park\","
        + "\"results\":[{\"id\":1,\"url\":\"u\",\"title\":\"t\",\"content\":\"A new park opened.\","
        + "\"domain\":\"d\",\"publishedTime\":1,\"tags\":[]}]}";
    // The query word "park" is wrapped in <b> inside the result's highlighted content.
    assertTrue(service.getNewsSearchResponse(json).getResults().get(0).getHighlightedContent().contains("<b>park</b>"));
    // a body that is not JSON fails here, and the search feature shows its error status
    assertThrows(Exception.class, () -> service.getNewsSearchResponse("<html>Service busy</html>"));
  }

  @Test
  public void translateJoinsTheSegmentsTheServerAnswers() {
    GoogleTranslateService service = get(GoogleTranslateService.class);
    // blockingGet waits on the asynchronous result so the assertion sees the finished translation.
    assertEquals("Tôi và bạn", service.translate("I and you").blockingGet());
  }

  @Test
  public void offlineDictionaryLooksUpEntriesItemsAndHeadwords() throws Exception {
    DictionaryService service = get(DictionaryService.class);
    String uuid = "5a3b1c2d-0000-4000-8000-00000000a001";
    // With no dictionary file on disk yet, both lookups return null rather than throwing.
    assertNull(service.lookUp("apple", uuid));
    assertNull(service.getBinaryData("apple.png", uuid));
    // The service finds a dictionary by its uuid plus ".edat" inside the saved-dictionary folder;
    // mkdirs is needed because that folder may not exist yet.
    File file = new File(Constants.INSTANCE.getSavedDictFolder(RuntimeEnvironment.getApplication()), uuid + ".edat");
    file.getParentFile().mkdirs();
    // Files.copy throws if the target already exists, so this relies on the file being absent at
    // this point.
    Files.copy(new File("stubs/server/data/dict/sample.edat").toPath(), file.toPath());
    assertTrue(service.lookUp("Apple", uuid).contains("eimage://localhost/" + uuid + "/apple.png"));
    assertTrue(service.getBinaryData("apple.png", uuid).length > 0);
    // The dictionary carries the same uuid, so autocomplete reads the file copied above.
    Dictionary dictionary = new Dictionary(0, "article_offline", "Sample", 5, uuid, "", 0, "", 1, true, true);
    List<String> words = service.dictAutocomplete("ap", Collections.singletonList(dictionary)).blockingGet();
    assertTrue(words.contains("apple"));
    // autocompleteNoDownloaded is given no dictionary list and still completes "hel" to "hello".
    assertTrue(service.autocompleteNoDownloaded("hel").blockingGet().contains("hello"));
  }
}
