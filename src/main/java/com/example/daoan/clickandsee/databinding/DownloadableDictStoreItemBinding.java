/*
 * Binds one downloadable row of the dictionary store: a nested description block, a download
 * button, a progress frame and a CircleProgressBar inside a ConstraintLayout. bind first finds the
 * description view and delegates to DictStoreDescriptionBinding.bind, then resolves the other
 * three children. The result nests one binding inside another, so callers reach the label through
 * dictStoreDescription.dictStoreLabel. Any absent view stops construction with a
 * NullPointerException that names its id.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.example.daoan.clickandsee.R;

public final class DownloadableDictStoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a whole nested binding rather than a View. Its own getRoot returns the
   * description container.
   */
  @NonNull
  public final DictStoreDescriptionBinding dictStoreDescription;

  @NonNull
  public final AppCompatImageButton dictStoreDownloadBtn;

  @NonNull
  public final FrameLayout dictStoreProgressBtn;

  @NonNull
  public final CircleProgressBar progressBar;

  private DownloadableDictStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DictStoreDescriptionBinding dictStoreDescription,
      @NonNull AppCompatImageButton dictStoreDownloadBtn,
      @NonNull FrameLayout dictStoreProgressBtn, @NonNull CircleProgressBar progressBar) {
    this.rootView = rootView;
    this.dictStoreDescription = dictStoreDescription;
    this.dictStoreDownloadBtn = dictStoreDownloadBtn;
    this.dictStoreProgressBtn = dictStoreProgressBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadableDictStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadableDictStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at this point. The row joins the parent only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.downloadable_dict_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadableDictStoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the presence of the container is checked here. Its inner views are checked by the
      // nested bind on the next line.
      View dictStoreDescription = rootView.findViewById(R.id.dictStoreDescription);
      if (dictStoreDescription == null) {
        id = R.id.dictStoreDescription;
        break missingId;
      }
      // Delegation runs before the remaining lookups. If the description block lacks its label or
      // type, the nested bind throws with the inner id, and the outer checks never run.
      DictStoreDescriptionBinding binding_dictStoreDescription = DictStoreDescriptionBinding.bind(dictStoreDescription);

      AppCompatImageButton dictStoreDownloadBtn = rootView.findViewById(e1412.daoan.clickandsee.R.id.dictStoreDownloadBtn);
      if (dictStoreDownloadBtn == null) {
        id = e1412.daoan.clickandsee.R.id.dictStoreDownloadBtn;
        break missingId;
      }

      FrameLayout dictStoreProgressBtn = rootView.findViewById(e1412.daoan.clickandsee.R.id.dictStoreProgressBtn);
      if (dictStoreProgressBtn == null) {
        id = e1412.daoan.clickandsee.R.id.dictStoreProgressBtn;
        break missingId;
      }

      CircleProgressBar progressBar = rootView.findViewById(e1412.daoan.clickandsee.R.id.progressBar);
      if (progressBar == null) {
        id = e1412.daoan.clickandsee.R.id.progressBar;
        break missingId;
      }

      // The argument order mirrors the private constructor: root, nested binding, download button,
      // progress frame, progress bar.
      return new DownloadableDictStoreItemBinding((ConstraintLayout) rootView,
          binding_dictStoreDescription, dictStoreDownloadBtn, dictStoreProgressBtn, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
