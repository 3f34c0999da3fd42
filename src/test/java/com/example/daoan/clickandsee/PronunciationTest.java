package com.example.daoan.clickandsee;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment;
import com.example.daoan.clickandsee.ui.dict_search.DictSearchFragment;
import com.example.daoan.clickandsee.ui.speech_recognition.SpeechRecognitionFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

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
    waitFor("recording", () -> ((TextView) recordButton).getText().toString().equals("Dừng"));
    try {
      Thread.sleep(600); // the button takes one tap each 500 ms
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    recordButton.performClick();
    TextView recognized = (TextView) find(speech.requireView(), "recognizedText");
    String waiting = main.getString(R.string.speech_recognition);
    waitFor("a scored transcript", () -> recognized.getText().length() > 0 && !recognized.getText().toString().equals(waiting));
    String text = recognized.getText().toString();
    assertTrue(text, text.contains("hello") && !text.equals(main.getString(R.string.connect_error))
        && !text.equals(main.getString(R.string.speak_louder)));
  }
}
