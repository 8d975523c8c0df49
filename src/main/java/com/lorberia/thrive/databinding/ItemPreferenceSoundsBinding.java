/*
 * Binds the item_preference_sounds layout, whose root is a RelativeLayout. It finds a lock card,
 * an image loader view, a text view and two LinearLayouts by id and stores them in final fields.
 * The inflate overloads feed bind, and bind alone calls the private constructor once every lookup
 * succeeds. A missing child ends bind with a NullPointerException that names its id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;

public final class ItemPreferenceSoundsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This card is looked up by id below the root, like every other public field here.
   */
  @NonNull
  public final MaterialCardView cvLock;

  @NonNull
  public final LinearLayout preferenceSoundForeground;

  @NonNull
  public final ImageLoaderView preferenceSoundImage;

  /**
   * preferenceSoundRoot is a LinearLayout found below the root. getRoot() returns a
   * RelativeLayout, so the two are never the same object.
   */
  @NonNull
  public final LinearLayout preferenceSoundRoot;

  @NonNull
  public final TextView preferenceSoundText;

  private ItemPreferenceSoundsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cvLock, @NonNull LinearLayout preferenceSoundForeground,
      @NonNull ImageLoaderView preferenceSoundImage, @NonNull LinearLayout preferenceSoundRoot,
      @NonNull TextView preferenceSoundText) {
    this.rootView = rootView;
    this.cvLock = cvLock;
    this.preferenceSoundForeground = preferenceSoundForeground;
    this.preferenceSoundImage = preferenceSoundImage;
    this.preferenceSoundRoot = preferenceSoundRoot;
    this.preferenceSoundText = preferenceSoundText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params while the view stays detached. It is
    // added to the parent below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preference_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceSoundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is written before its lookup so a break leaves it set to the id that failed.
      id = R.id.cv_lock;
      MaterialCardView cvLock = ViewBindings.findChildViewById(rootView, id);
      if (cvLock == null) {
        break missingId;
      }

      // The five lookups run in declaration order. If the foreground and the text are both
      // missing, the foreground's id is the one reported, because the first failure stops the
      // block.
      id = R.id.preference_sound_foreground;
      LinearLayout preferenceSoundForeground = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundForeground == null) {
        break missingId;
      }

      id = R.id.preference_sound_image;
      ImageLoaderView preferenceSoundImage = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundImage == null) {
        break missingId;
      }

      id = R.id.preference_sound_root;
      LinearLayout preferenceSoundRoot = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundRoot == null) {
        break missingId;
      }

      id = R.id.preference_sound_text;
      TextView preferenceSoundText = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five children are found. A root of the wrong
      // type therefore raises ClassCastException only when the children are complete.
      return new ItemPreferenceSoundsBinding((RelativeLayout) rootView, cvLock,
          preferenceSoundForeground, preferenceSoundImage, preferenceSoundRoot, preferenceSoundText);
    }
    // The id left by the break becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
