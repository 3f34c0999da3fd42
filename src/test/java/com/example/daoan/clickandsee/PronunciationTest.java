/*
 * Two checks of pronunciation. The first sets clickandsee.recorder.wav to the recording to use,
 * grants the microphone and looks up "hello" in dictionary search. It then opens the speech screen
 * from the result's mic button and records with two taps. Finally it waits for a transcript that
 * is none of the waiting, connection-error or speak-louder texts. The second builds WAV files in
 * memory and checks that WavReader finds one speech region at the expected times, for both 8- and
 * 24-bit samples.
 */
package com.example.daoan.clickandsee;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.services.media.WavReader;
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment;
import com.example.daoan.clickandsee.ui.dict_search.DictSearchFragment;
import com.example.daoan.clickandsee.ui.speech_recognition.SpeechRecognitionFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The looked-up phrase spoken into the microphone stand-in, recognised by the speech server and scored. */
public class PronunciationTest extends AppTestBase {
  @Test
  public void recordingIsRecognisedAndComparedWithThePhrase() {
    System.setProperty("clickandsee.recorder.wav", new File("src/test/resources/speech/hello.wav").getAbsolutePath());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    MainActivity main = launch();
    tapInDrawer(main, "searchBtn");
    // Each screen is found by its companion TAG: the result lives in the search fragment's child
    // manager, and the speech screen in the result's.
    Fragment search = main.getSupportFragmentManager().findFragmentByTag(DictSearchFragment.Companion.getTAG());
    EditText edit = (EditText) find(search.requireView(), "editText");
    edit.setText("hello");
    edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Fragment result = shown(search.getChildFragmentManager(), DictResultFragment.Companion.getTAG());
    find(result.requireView(), "micBtn").performClick();
    idle();
    Fragment speech = shown(result.getChildFragmentManager(), SpeechRecognitionFragment.Companion.getTAG());
    View recordButton = find(speech.requireView(), "recordButton");
    recordButton.performClick();
    // The record button's label changes once recording has started.
    waitFor("recording", () -> ((TextView) recordButton).getText().toString().equals("Dừng"));
    try {
      // Without this pause the stopping tap would fall inside the 500 ms window and the recording
      // would not end.
      Thread.sleep(600); // the button takes one tap each 500 ms
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    recordButton.performClick();
    TextView recognized = (TextView) find(speech.requireView(), "recognizedText");
    String waiting = main.getString(R.string.speech_recognition);
    // recognizedText first shows the waiting string, so the test waits until it holds something
    // else.
    waitFor("a scored transcript", () -> recognized.getText().length() > 0 && !recognized.getText().toString().equals(waiting));
    String text = recognized.getText().toString();
    assertTrue(text, text.contains("hello") && !text.equals(main.getString(R.string.connect_error))
        && !text.equals(main.getString(R.string.speak_louder)));
  }

  @Test
  public void speechRegionsAreFoundIn8And24BitRecordings() throws IOException {
    for (int bits : new int[] {8, 24}) {
      // Regions are start and end times in seconds. At 16000 Hz, 16384 samples last 1.024 s, so
      // the loud block runs from 1.024 to 2.048.
      List<Pair<Float, Float>> regions = new WavReader(new ByteArrayInputStream(wav(bits))).findSpeechRegions(4096f, 0.5f, 6f);
      assertEquals(bits + "-bit regions " + regions, 1, regions.size());
      assertEquals(1.024f, regions.get(0).getFirst(), 0.001f);
      assertEquals(2.048f, regions.get(0).getSecond(), 0.001f);
    }
  }

  /** 16000 Hz mono: 16384 samples of silence, of a loud square wave, then of silence again. */
  private static byte[] wav(int bits) {
    // width is the bytes per sample; the data is three blocks of 16384 samples.
    int width = bits / 8, samples = 3 * 16384;
    ByteBuffer b = ByteBuffer.allocate(44 + samples * width).order(ByteOrder.LITTLE_ENDIAN);
    // This is the 44-byte RIFF header: chunk size 36 plus data, fmt size 16, PCM format 1, one
    // channel, 16000 Hz, byte rate 16000 times width, block align width, then bits and data size.
    b.put("RIFF".getBytes()).putInt(36 + samples * width).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(16000).putInt(16000 * width).putShort((short) width).putShort((short) bits).put("data".getBytes()).putInt(samples * width);
    for (int i = 0; i < samples; i++) {
      // Only the middle block, where i / 16384 == 1, is loud: a square wave of 20 samples high and
      // 20 low. A 40-sample period at 16000 Hz is 400 Hz; the outer blocks are 0.
      int level = i / 16384 == 1 ? (i % 40 < 20 ? 1 : -1) : 0;
      // 8-bit WAV is unsigned around 128, so samples are 228, 28 or 128. For 24-bit, a zero low
      // byte comes first, so the 16-bit value fills the upper two bytes.
      if (bits == 8) b.put((byte) (128 + 100 * level));
      else b.put((byte) 0).putShort((short) (20000 * level));
    }
    return b.array();
  }
}
