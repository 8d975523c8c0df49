/*
 * Binds the content_intervention_full_screen_overlay layout under a ConstraintLayout root and
 * exposes ten child views: three LinearLayouts, one ImageView and six TextViews. inflate builds
 * the tree from the layout resource and hands the root to bind. bind finds each child by id in a
 * fixed order. A missing child ends the lookups with an exception that names its id. When all are
 * found, they are stored in a holder whose fields are final.
 */
package com.lorberia.thrive.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ContentInterventionFullScreenOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ivImage;

  /**
   * Unlike the second overlay binding, where linearLayout is the root itself, this one is a
   * separate child found by the linear_layout id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView lowerImage;

  @NonNull
  public final LinearLayout startImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textGuidance;

  @NonNull
  public final TextView textStartButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleDescription;

  /**
   * Private; bind is the only way to create an instance, so every field refers to a view that was
   * found.
   */
  private ContentInterventionFullScreenOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ivImage, @NonNull LinearLayout linearLayout,
      @NonNull ImageView lowerImage, @NonNull LinearLayout startImage, @NonNull TextView text,
      @NonNull TextView textDescription, @NonNull TextView textGuidance,
      @NonNull TextView textStartButton, @NonNull TextView textTitle,
      @NonNull TextView textTitleDescription) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.linearLayout = linearLayout;
    this.lowerImage = lowerImage;
    this.startImage = startImage;
    this.text = text;
    this.textDescription = textDescription;
    this.textGuidance = textGuidance;
    this.textStartButton = textStartButton;
    this.textTitle = textTitle;
    this.textTitleDescription = textTitleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInterventionFullScreenOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates a detached root, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInterventionFullScreenOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to the inflater; the parent only shapes layout params, and addView
    // attaches afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.content_intervention_full_screen_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInterventionFullScreenOverlayBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so a break carries the failing id out of
    // the block.
    int id;
    missingId: {
      // Ten lookups run in this order; iv_image is checked first, so a layout without it fails
      // here whatever else is absent.
      id = R.id.iv_image;
      LinearLayout ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lower_image;
      ImageView lowerImage = ViewBindings.findChildViewById(rootView, id);
      if (lowerImage == null) {
        break missingId;
      }

      id = R.id.start_image;
      LinearLayout startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      // The lookups from text through text_title_description all expect TextViews; any one missing
      // ends the block with its id.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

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

      id = R.id.text_start_button;
      TextView textStartButton = ViewBindings.findChildViewById(rootView, id);
      if (textStartButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_description;
      TextView textTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found; another root
      // type throws ClassCastException here.
      return new ContentInterventionFullScreenOverlayBinding((ConstraintLayout) rootView, ivImage,
          linearLayout, lowerImage, startImage, text, textDescription, textGuidance,
          textStartButton, textTitle, textTitleDescription);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
