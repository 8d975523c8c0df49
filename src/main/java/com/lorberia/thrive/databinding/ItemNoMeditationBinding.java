/*
 * Binds the item_no_meditation layout: it inflates it or accepts an existing view, resolves an
 * icon and two text views by id, and stores them with the root. Both inflate overloads end in
 * bind, which is the only path to the private constructor. A lookup that fails stops construction
 * with an exception naming the missing id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemNoMeditationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEditRitualTimeSettings;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLocationDuration;

  private ItemNoMeditationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivEditRitualTimeSettings,
      @NonNull TextView tvHeader, @NonNull TextView tvLocationDuration) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivEditRitualTimeSettings = ivEditRitualTimeSettings;
    this.tvHeader = tvHeader;
    this.tvLocationDuration = tvLocationDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the view the parent's layout params without attaching it.
    // Attaching happens on the next lines, so attachToParent set to true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_no_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMeditationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clContainer aliases the root rather than a child, so clContainer and getRoot() are one
      // object. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookups run in the order icon, header, location/duration. If both the icon and the header
      // are absent, id still holds the icon's id at the break, so the icon is the one reported.
      id = R.id.iv_edit_ritual_time_settings;
      ImageView ivEditRitualTimeSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRitualTimeSettings == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLocationDuration;
      TextView tvLocationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDuration == null) {
        break missingId;
      }

      return new ItemNoMeditationBinding((ConstraintLayout) rootView, clContainer,
          ivEditRitualTimeSettings, tvHeader, tvLocationDuration);
    }
    // On a break, the last id assigned names the missing view, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
