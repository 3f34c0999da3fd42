/*
 * Plays each vocabulary game from sign-in to its statistics view. openGame signs in and stores one
 * word that fell due a minute ago, with every fluency at one minute except the read fluency given.
 * It then opens the store, clicks the named tile and waits for the game dialog's start button. It
 * also reports the text-to-speech engine ready. Each game test answers one round and, where the
 * game speaks the word, calls speechDone. statistics then checks the wait shown and returns the
 * stored word, whose fluency for that game is expected to rise from one minute to ten. A last test
 * saves one game's settings as JSON.
 */
package com.example.daoan.clickandsee;

import android.Manifest;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.data.model.SpacedRepetition;
import com.example.daoan.clickandsee.data.model.VocabRecognizedSpeed;
import com.example.daoan.clickandsee.data.model.Vocabulary;
import com.example.daoan.clickandsee.data.repository.VocabularyRepository;
import com.example.daoan.clickandsee.services.SharedPrefService;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Date;
import java.util.function.Predicate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The four vocabulary games from the store's header tiles, and a game's settings dialog. */
public class VocabularyGamesTest extends AppTestBase {
  private static VocabularyRepository repo() {
    return KoinJavaComponent.get(VocabularyRepository.class);
  }

  /**
   * Each game runs in a dialog, so views are looked up in the latest dialog's decor view.
   */
  private static View dialog() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /**
   * Set by openGame and used later by speakingGame to grant the microphone permission.
   */
  private MainActivity main;

  /** Signs in through the login dialog, stores a due word, taps the game's tile; returns the game at its welcome screen. */
  private View openGame(String tile, String word) {
    return openGame(tile, word, SpacedRepetition.oneMinute);
  }

  private View openGame(String tile, String word, SpacedRepetition readFluency) {
    main = signIn("alice");
    View screen = main.getWindow().getDecorView();
    // The due time lies a minute in the past, so the word is already due for every game.
    Date due = new Date(System.currentTimeMillis() - 60000);
    SpacedRepetition f = SpacedRepetition.oneMinute;
    // createVocab must return a non-null result for the word to count as stored.
    assertNotNull(repo().createVocab(new Vocabulary(null, word, "n", "nghĩa " + word, "", "", due, due, null, null, false,
        0f, 0f, null, null, null, null, readFluency, due, f, due, f, due, f, due, true, VocabRecognizedSpeed.forget, null, null, null), null));
    tap(main, "vocabStoreBtn");
    waitFor("tiles", () -> first(screen, v -> v instanceof TextView && tile.equals(((TextView) v).getText().toString())) != null);
    View item = first(screen, v -> v instanceof TextView && tile.equals(((TextView) v).getText().toString()));
    ((View) item.getParent()).performClick();
    waitFor("game", () -> find(dialog(), "startButton") != null);
    // the device's speech engine reports that it is ready
    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    return dialog();
  }

  private static View first(View root, Predicate<View> test) {
    // Searches in pre-order and returns the first shown view that matches, or null if none does.
    if (root.isShown() && test.test(root)) return root;
    if (root instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = first(((ViewGroup) root).getChildAt(i), test);
        if (found != null) return found;
      }
    return null;
  }

  /** The device's speech engine finishes speaking the phrase the game asked it to speak. */
  private static void speechDone(String phrase) {
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    // Waiting for the exact phrase to be spoken first keeps onDone from being sent before the game
    // has asked to speak it.
    waitFor("speech", () -> phrase.equals(tts.getLastSpokenText()));
    tts.getUtteranceProgressListener().onDone(String.valueOf(phrase.hashCode()));
  }

  /** The statistics view shows the wait to the next round; returns the word as stored after the answer. */
  private static Vocabulary statistics(View game, String phrase) {
    waitFor("statistics", () -> find(game, "startButtonText") != null);
    // The chart rows' list is found under the grandparent of startButtonText.
    ViewGroup rows = (ViewGroup) find((View) find(game, "startButtonText").getParent().getParent(), "recyclerView");
    waitFor("the round's chart and legend", () -> rows.getChildCount() > 0);
    // A ten-minute wait, counted down, reads 0:09:5x during the first ten seconds after the
    // answer.
    assertTrue(((TextView) find(game, "startButtonText")).getText().toString().startsWith("Quay lại sau: 0:09:5"));
    return stored(phrase);
  }

  @Test
  public void flashCardsGame() {
    View game = openGame("Thẻ từ", "adapt");
    find(game, "startButton").performClick();
    waitFor("card", () -> texts(game).contains("adapt"));
    assertFalse(texts(game).contains("nghĩa adapt"));
    find(game, "showAnswerBtn").performClick();
    idle();
    assertTrue(texts(game).contains("nghĩa adapt"));
    find(game, "rememberBtn").performClick();
    Vocabulary word = statistics(game, "adapt");
    // Remembering moves the read fluency from one minute to ten minutes, with the due time more
    // than nine minutes ahead, and leaves the listen fluency unchanged.
    assertEquals(SpacedRepetition.tenMinutes, word.getReadFluency());
    assertTrue(word.getReadDueTime().getTime() > System.currentTimeMillis() + 9 * 60000);
    assertEquals(SpacedRepetition.oneMinute, word.getListenFluency());
  }

  @Test
  public void listeningGame() {
    View game = openGame("Nghe", "habit");
    find(game, "startButton").performClick();
    waitFor("quiz", () -> find(game, "editText") != null);
    // The listening quiz hides the word; "Habit" with a capital is still accepted.
    assertFalse(texts(game).contains("habit"));
    ((TextView) find(game, "editText")).setText("Habit");
    waitFor("accepted", () -> texts(game).contains("ĐÁP ÁN CHÍNH XÁC"));
    speechDone("habit");
    assertEquals(SpacedRepetition.tenMinutes, statistics(game, "habit").getListenFluency());
  }

  @Test
  public void listeningDoNotKnowKeepsTheWordAtOneMinute() {
    // a word already well known in reading is still new to the ear
    View game = openGame("Nghe", "remote", SpacedRepetition.fourDays);
    find(game, "startButton").performClick();
    waitFor("quiz", () -> find(game, "actionButton") != null);
    // The first tap on actionButton reveals the answer, and the second moves on to statistics.
    find(game, "actionButton").performClick();
    waitFor("answer shown", () -> texts(game).contains("remote"));
    find(game, "actionButton").performClick();
    waitFor("statistics", () -> find(game, "startButtonText") != null);
    Vocabulary word = stored("remote");
    assertEquals(SpacedRepetition.oneMinute, word.getListenFluency());
    // The listen due time stays within a minute, even though the read fluency is four days.
    assertTrue(word.getListenDueTime().getTime() - System.currentTimeMillis() <= 60000);
  }

  @Test
  public void writingGame() {
    View game = openGame("Viết", "steady");
    find(game, "startButton").performClick();
    waitFor("quiz", () -> texts(game).contains("nghĩa steady"));
    ((TextView) find(game, "editText")).setText("steady");
    speechDone("steady");
    assertEquals(SpacedRepetition.tenMinutes, statistics(game, "steady").getWriteFluency());
  }

  @Test
  public void speakingGame() {
    // the microphone hears espeak-ng saying "the city"; the stub server's pocketsphinx transcribes it
    System.setProperty("clickandsee.recorder.wav", new File("src/test/resources/speech/the-city.wav").getAbsolutePath());
    View game = openGame("Phát âm", "the city");
    find(game, "startButton").performClick();
    waitFor("quiz", () -> find(game, "recordButton") != null);
    find(game, "recordButton").performClick();
    // the microphone is granted when the app asks, as the system does; recording starts with no second tap
    grantWhenAsked(main, Manifest.permission.RECORD_AUDIO);
    waitFor("recording", () -> texts(game).contains("Đang ghi âm"));
    find(game, "recordButton").performClick();
    waitFor("score", () -> find(game, "scoreText") != null);
    // The property is JVM-wide, so it is cleared so later tests don't record from this file.
    System.clearProperty("clickandsee.recorder.wav");
    assertEquals("Điểm: 100", ((TextView) find(game, "scoreText")).getText().toString());
    assertEquals("the city", ((TextView) find(game, "recognizedText")).getText().toString());
    // With a score of 100, the ignore button is expected to be absent.
    assertNull(find(game, "ignoreBtn"));
    find(game, "correctAnswerBtn").performClick();
    assertEquals(SpacedRepetition.tenMinutes, statistics(game, "the city").getSpeakFluency());
  }

  @Test
  public void settingsDialogSavesItsPreference() {
    View game = openGame("Nghe", "habit");
    find(game, "settingsBtn").performClick();
    waitFor("settings", () -> first(dialog(), v -> v instanceof SwitchCompat) != null);
    View settings = dialog();
    ((EditText) first(settings, v -> v instanceof EditText)).setText("3");
    ((SwitchCompat) first(settings, v -> v instanceof SwitchCompat)).setChecked(false);
    find(settings, "applyBtn").performClick();
    SharedPrefService prefs = KoinJavaComponent.get(SharedPrefService.class);
    waitFor("saved", () -> prefs.get("VOCAB_LISTENING_GAME_SETTINGS") != null);
    assertEquals("{\"numberOfVocabs\":3,\"backgroundSound\":false}", prefs.get("VOCAB_LISTENING_GAME_SETTINGS"));
    // Applying the settings also closes the dialog.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }
}
