/*
 * Wraps the form_element_add_image layout, whose root is a ConstraintLayout, in an object with one
 * final field per required child view. inflate always inflates without attaching, adds the root to
 * the parent by hand when asked, and then passes it to bind. bind looks up each child by id in a
 * fixed order, and the first one not found makes it throw with that id's resource name.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.PassingTouchEventImageView;
import com.example.daoan.clickandsee.utils.helpers.PassingTouchEventLayout;

public final class FormElementAddImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View formElementDivider;

  @NonNull
  public final ConstraintLayout formElementMainLayout;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final PassingTouchEventImageView thumbnail;

  @NonNull
  public final PassingTouchEventLayout wrapperThumbnail;

  private FormElementAddImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View formElementDivider, @NonNull ConstraintLayout formElementMainLayout,
      @NonNull ImageView iconTitle, @NonNull TextView textView,
      @NonNull PassingTouchEventImageView thumbnail,
      @NonNull PassingTouchEventLayout wrapperThumbnail) {
    this.rootView = rootView;
    this.formElementDivider = formElementDivider;
    this.formElementMainLayout = formElementMainLayout;
    this.iconTitle = iconTitle;
    this.textView = textView;
    this.thumbnail = thumbnail;
    this.wrapperThumbnail = wrapperThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params, while attaching stays
    // under this method's control.
    View root = inflater.inflate(R.layout.form_element_add_image, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementAddImageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.formElementDivider;
      View formElementDivider = rootView.findViewById(id);
      if (formElementDivider == null) {
        break missingId;
      }

      // The main layout is the root view itself, so it needs no lookup and no null check.
      ConstraintLayout formElementMainLayout = (ConstraintLayout) rootView;

      id = R.id.iconTitle;
      ImageView iconTitle = rootView.findViewById(id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      PassingTouchEventImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.wrapper_thumbnail;
      PassingTouchEventLayout wrapperThumbnail = rootView.findViewById(id);
      if (wrapperThumbnail == null) {
        break missingId;
      }

      return new FormElementAddImageBinding((ConstraintLayout) rootView, formElementDivider,
          formElementMainLayout, iconTitle, textView, thumbnail, wrapperThumbnail);
    }
    // Reached only by a break. For example, if thumbnail is absent, id still equals R.id.thumbnail
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
