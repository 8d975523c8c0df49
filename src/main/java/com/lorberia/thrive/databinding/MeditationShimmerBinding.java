/*
 * Gives typed access to the views in R.layout.meditation_shimmer: a ConstraintLayout with five
 * children typed only as View, so callers get plain View operations and no widget-specific API.
 * inflate builds the tree and passes it to bind. bind finds the children in order and throws,
 * naming the first one absent. The root is exposed both through getRoot and as clContainer.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class MeditationShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so bind checks that the view is present but not its widget type; any
   * widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View btnLaunch;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View ivEditRitualTimeSettings;

  @NonNull
  public final View ivRitual;

  @NonNull
  public final View tvHeader;

  @NonNull
  public final View tvLocationDuration;

  private MeditationShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View btnLaunch,
      @NonNull ConstraintLayout clContainer, @NonNull View ivEditRitualTimeSettings,
      @NonNull View ivRitual, @NonNull View tvHeader, @NonNull View tvLocationDuration) {
    this.rootView = rootView;
    this.btnLaunch = btnLaunch;
    this.clContainer = clContainer;
    this.ivEditRitualTimeSettings = ivEditRitualTimeSettings;
    this.ivRitual = ivRitual;
    this.tvHeader = tvHeader;
    this.tvLocationDuration = tvLocationDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind needs; attaching by
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.meditation_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationShimmerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // btn_launch is checked before the root cast, so a missing btn_launch is reported even when
      // the root is of the wrong type.
      id = R.id.btn_launch;
      View btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      // The root is cast between lookups; if it is not a ConstraintLayout, this throws
      // ClassCastException before the remaining children are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_edit_ritual_time_settings;
      View ivEditRitualTimeSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRitualTimeSettings == null) {
        break missingId;
      }

      id = R.id.iv_ritual;
      View ivRitual = ViewBindings.findChildViewById(rootView, id);
      if (ivRitual == null) {
        break missingId;
      }

      id = R.id.tv_header;
      View tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_location_duration;
      View tvLocationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDuration == null) {
        break missingId;
      }

      return new MeditationShimmerBinding((ConstraintLayout) rootView, btnLaunch, clContainer,
          ivEditRitualTimeSettings, ivRitual, tvHeader, tvLocationDuration);
    }
    // id still holds the failed lookup, for example R.id.tv_header when the first three lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
