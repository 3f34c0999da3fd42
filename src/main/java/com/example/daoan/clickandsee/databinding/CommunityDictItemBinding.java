/*
 * Holds typed references to the twelve named child views of the community_dict_item layout: the
 * avatar and its clipping wrapper, the name, title, meaning and example text, and the like and
 * dislike buttons with their icons and counts. Inflation routes to bind, which looks up the
 * children in a fixed order and constructs the binding only after all twelve are found. The first
 * missing view stops the search. The layout must declare SelectionTextView for title and example
 * and ClipFrameLayout for the avatar wrapper, because those are the field types.
 */
package com.example.daoan.clickandsee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.daoan.clickandsee.R;
import com.example.daoan.clickandsee.utils.helpers.ClipFrameLayout;
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView;

public final class CommunityDictItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout disLikeButton;

  @NonNull
  public final ImageView disLikeIcon;

  /**
   * Typed as SelectionTextView rather than a plain TextView, so code using example and title gets
   * that helper type.
   */
  @NonNull
  public final SelectionTextView example;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final TextView numberOfDislikes;

  @NonNull
  public final TextView numberOfLikes;

  @NonNull
  public final SelectionTextView title;

  /**
   * The field name is camelCase, but bind finds this view under the layout ID wrapper_avatar.
   */
  @NonNull
  public final ClipFrameLayout wrapperAvatar;

  private CommunityDictItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout disLikeButton, @NonNull ImageView disLikeIcon,
      @NonNull SelectionTextView example, @NonNull TextView fullName,
      @NonNull LinearLayout likeButton, @NonNull ImageView likeIcon, @NonNull TextView meaning,
      @NonNull TextView numberOfDislikes, @NonNull TextView numberOfLikes,
      @NonNull SelectionTextView title, @NonNull ClipFrameLayout wrapperAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.disLikeButton = disLikeButton;
    this.disLikeIcon = disLikeIcon;
    this.example = example;
    this.fullName = fullName;
    this.likeButton = likeButton;
    this.likeIcon = likeIcon;
    this.meaning = meaning;
    this.numberOfDislikes = numberOfDislikes;
    this.numberOfLikes = numberOfLikes;
    this.title = title;
    this.wrapperAvatar = wrapperAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDictItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.community_dict_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDictItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so when several views are missing only the first is
    // reported. For example, if both meaning and title are absent, the block exits with id equal
    // to R.id.meaning.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.disLikeButton;
      LinearLayout disLikeButton = rootView.findViewById(id);
      if (disLikeButton == null) {
        break missingId;
      }

      id = R.id.disLikeIcon;
      ImageView disLikeIcon = rootView.findViewById(id);
      if (disLikeIcon == null) {
        break missingId;
      }

      id = R.id.example;
      // findViewById is generic, so this assignment casts to SelectionTextView. A view of another
      // class at this ID throws ClassCastException instead of the missing-view error.
      SelectionTextView example = rootView.findViewById(id);
      if (example == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = rootView.findViewById(id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.likeButton;
      LinearLayout likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.meaning;
      TextView meaning = rootView.findViewById(id);
      if (meaning == null) {
        break missingId;
      }

      id = R.id.numberOfDislikes;
      TextView numberOfDislikes = rootView.findViewById(id);
      if (numberOfDislikes == null) {
        break missingId;
      }

      id = R.id.numberOfLikes;
      TextView numberOfLikes = rootView.findViewById(id);
      if (numberOfLikes == null) {
        break missingId;
      }

      id = R.id.title;
      SelectionTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The resource name uses an underscore, unlike the field, so renaming one does not rename
      // the other.
      id = R.id.wrapper_avatar;
      ClipFrameLayout wrapperAvatar = rootView.findViewById(id);
      if (wrapperAvatar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (ImageView,
      // LinearLayout, TextView, SelectionTextView), so swapping two of them would still compile
      // but bind the wrong views.
      return new CommunityDictItemBinding((ConstraintLayout) rootView, avatar, disLikeButton,
          disLikeIcon, example, fullName, likeButton, likeIcon, meaning, numberOfDislikes,
          numberOfLikes, title, wrapperAvatar);
    }
    // getResourceName gives the full resource name for the ID left in id, so the message says
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
