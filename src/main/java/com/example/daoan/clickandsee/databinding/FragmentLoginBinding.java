/*
 * Holds direct references to the three views of the sign-in layout and builds that holder from a
 * fresh inflation or from an existing view tree. Both inflate overloads inflate without attaching
 * and then call bind. bind looks up each required view by id and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.daoan.clickandsee.R;

/**
 * View binding for the sign-in dialog: an account name field, the sign-in button and a close button.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final EditText tokenInput;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBtn,
      @NonNull Button signInBtn,
      @NonNull EditText tokenInput) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.signInBtn = signInBtn;
    this.tokenInput = tokenInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent only supplies layout params and the add
    // is done by hand; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block sends every failed lookup to one error path, and id still holds the id
    // last tried, so the message names exactly the missing view.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      Button signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.tokenInput;
      EditText tokenInput = rootView.findViewById(id);
      if (tokenInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given the layout's own root rather than
      // a view that contains it.
      return new FragmentLoginBinding((LinearLayout) rootView, closeBtn, signInBtn, tokenInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
