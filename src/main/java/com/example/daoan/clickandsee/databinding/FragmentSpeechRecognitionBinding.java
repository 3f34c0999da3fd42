/*
 * Inflates the speech recognition layout and resolves six required child views into final fields,
 * so callers reach the clear, play and record buttons, the close frame and both text views without
 * repeated lookups. Both inflate overloads lead to bind, which looks each ID up under the root in
 * a fixed order and builds the object only once all six are found. The first absent ID ends the
 * search and is reported by its resource name in a NullPointerException.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind after every lookup has succeeded, so each public field is non-null
 * for the binding's life.
 */
public final class FragmentSpeechRecognitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final TextView phrase;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView recognizedText;

  @NonNull
  public final MaterialButton recordButton;

  private FragmentSpeechRecognitionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton clearButton, @NonNull FrameLayout closeBtn,
      @NonNull TextView phrase, @NonNull MaterialButton playButton,
      @NonNull TextView recognizedText, @NonNull MaterialButton recordButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.closeBtn = closeBtn;
    this.phrase = phrase;
    this.playButton = playButton;
    this.recognizedText = recognizedText;
    this.recordButton = recordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_speech_recognition, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeechRecognitionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed; reaching the return means all six views exist.
    missingId: {
      id = R.id.clearButton;
      MaterialButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = e1412.daoan.clickandsee.R.id.closeBtn;
      FrameLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.phrase;
      TextView phrase = rootView.findViewById(id);
      if (phrase == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recognizedText;
      TextView recognizedText = rootView.findViewById(id);
      if (recognizedText == null) {
        break missingId;
      }

      id = R.id.recordButton;
      MaterialButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; binding a view of another type throws ClassCastException
      // here.
      return new FragmentSpeechRecognitionBinding((LinearLayout) rootView, clearButton, closeBtn,
          phrase, playButton, recognizedText, recordButton);
    }
    // Example: if phrase is absent, id is R.id.phrase and the message ends with its full name in
    // the form package:id/phrase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
