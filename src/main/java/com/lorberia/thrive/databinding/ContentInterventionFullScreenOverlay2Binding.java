/*
 * Binds the content_intervention_full_screen_overlay_2 layout: a ConstraintLayout root with a
 * cancel text view, a settings image and three text views, plus the root itself exposed again as
 * linearLayout. inflate creates the tree and defers to bind. bind looks up five children by id and
 * throws, naming the first one missing.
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

public final class ContentInterventionFullScreenOverlay2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView buttonSettings;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textGuidance;

  @NonNull
  public final TextView tvTimer;

  private ContentInterventionFullScreenOverlay2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView buttonSettings,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textDescription,
      @NonNull TextView textGuidance, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.buttonSettings = buttonSettings;
    this.linearLayout = linearLayout;
    this.textDescription = textDescription;
    this.textGuidance = textGuidance;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInterventionFullScreenOverlay2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInterventionFullScreenOverlay2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_intervention_full_screen_overlay_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInterventionFullScreenOverlay2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.button_settings;
      ImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      // No lookup here: linearLayout is the root cast to ConstraintLayout, so it and getRoot()
      // return the same object, and a root of another type throws ClassCastException at this
      // point, before text_description is checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_guidance;
      TextView textGuidance = ViewBindings.findChildViewById(rootView, id);
      if (textGuidance == null) {
        break missingId;
      }

      // Last lookup; if it succeeds the holder is built, otherwise tv_timer is the id reported.
      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ContentInterventionFullScreenOverlay2Binding((ConstraintLayout) rootView, btnCancel, buttonSettings,
          linearLayout, textDescription, textGuidance, tvTimer);
    }
    // Resolves the failing id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
