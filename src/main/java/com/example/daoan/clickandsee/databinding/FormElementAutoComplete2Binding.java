/*
 * Binds the form_element_auto_complete2 layout, rooted at a LinearLayout, into final fields for
 * its divider, error text, main layout, title and autocomplete value view. Both inflate forms end
 * in bind. bind checks the five child ids in turn and throws NullPointerException naming the first
 * one not found.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.AppCompatAutoCompleteTextView2;
import com.thejuki.kformmaster.widget.IconTextView;

public final class FormElementAutoComplete2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the passed view to LinearLayout, so a
   * view of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View formElementDivider;

  @NonNull
  public final AppCompatTextView formElementError;

  @NonNull
  public final LinearLayout formElementMainLayout;

  @NonNull
  public final IconTextView formElementTitle;

  @NonNull
  public final AppCompatAutoCompleteTextView2 formElementValue;

  private FormElementAutoComplete2Binding(@NonNull LinearLayout rootView,
      @NonNull View formElementDivider, @NonNull AppCompatTextView formElementError,
      @NonNull LinearLayout formElementMainLayout, @NonNull IconTextView formElementTitle,
      @NonNull AppCompatAutoCompleteTextView2 formElementValue) {
    this.rootView = rootView;
    this.formElementDivider = formElementDivider;
    this.formElementError = formElementError;
    this.formElementMainLayout = formElementMainLayout;
    this.formElementTitle = formElementTitle;
    this.formElementValue = formElementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementAutoComplete2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementAutoComplete2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked for, happens on the next lines, so
    // the same root is bound either way.
    View root = inflater.inflate(R.layout.form_element_auto_complete2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementAutoComplete2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formElementDivider;
      View formElementDivider = rootView.findViewById(id);
      if (formElementDivider == null) {
        break missingId;
      }

      id = R.id.formElementError;
      AppCompatTextView formElementError = rootView.findViewById(id);
      if (formElementError == null) {
        break missingId;
      }

      // Found by id rather than assumed to be the root. findViewById also matches the root itself,
      // so either placement passes.
      id = R.id.formElementMainLayout;
      LinearLayout formElementMainLayout = rootView.findViewById(id);
      if (formElementMainLayout == null) {
        break missingId;
      }

      id = R.id.formElementTitle;
      IconTextView formElementTitle = rootView.findViewById(id);
      if (formElementTitle == null) {
        break missingId;
      }

      id = R.id.formElementValue;
      AppCompatAutoCompleteTextView2 formElementValue = rootView.findViewById(id);
      if (formElementValue == null) {
        break missingId;
      }

      return new FormElementAutoComplete2Binding((LinearLayout) rootView, formElementDivider,
          formElementError, formElementMainLayout, formElementTitle, formElementValue);
    }
    // Runs only after a break, while id still holds the last id looked up. If formElementError is
    // absent, for instance, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
