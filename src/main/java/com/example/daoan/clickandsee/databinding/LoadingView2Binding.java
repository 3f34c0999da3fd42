/*
 * Holds typed references to the views of loading_view2: error text, empty text, a
 * MaterialProgressBar and a retry MaterialButton under a ConstraintLayout root. Unlike the
 * loading_view binding, it sets no state and changes no visibility; it only holds references.
 * inflate builds the tree detached, optionally adds it to the parent, and passes it to bind. bind
 * throws NullPointerException naming the first required id it cannot find.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.google.android.material.button.MaterialButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LoadingView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectErrorText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final MaterialButton retryBtn;

  private LoadingView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectErrorText, @NonNull TextView emptyText,
      @NonNull MaterialProgressBar progressBar, @NonNull MaterialButton retryBtn) {
    this.rootView = rootView;
    this.connectErrorText = connectErrorText;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout root; addView handles attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.loading_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // missing.
    missingId: {
      id = R.id.connectErrorText;
      TextView connectErrorText = rootView.findViewById(id);
      if (connectErrorText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The progress bar is looked up by progress_bar, not progressBar, so layouts using the other
      // id fail here.
      id = R.id.progress_bar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      MaterialButton retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LoadingView2Binding((ConstraintLayout) rootView, connectErrorText, emptyText,
          progressBar, retryBtn);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
