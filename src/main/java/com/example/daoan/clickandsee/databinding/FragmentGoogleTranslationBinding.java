/*
 * Binds the fragment_google_translation layout without any data-binding runtime: it inflates the
 * layout and looks up a description TextView and a translation EditText by id. bind fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;

public final class FragmentGoogleTranslationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText translation;

  private FragmentGoogleTranslationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView description, @NonNull EditText translation) {
    this.rootView = rootView;
    this.description = description;
    this.translation = translation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_google_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleTranslationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on null, leaving id set to the id that failed
    // so the message below can name it.
    missingId: {
      id = e1412.daoan.clickandsee.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.translation;
      EditText translation = rootView.findViewById(id);
      if (translation == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type throws ClassCastException here.
      return new FragmentGoogleTranslationBinding((NestedScrollView) rootView, description,
          translation);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
