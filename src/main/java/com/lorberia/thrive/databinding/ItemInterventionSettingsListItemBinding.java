/*
 * Gives typed access to the item_intervention_settings_list_item layout: a ConstraintLayout root,
 * also held as container, with two images and two texts. bind checks four children by id in a
 * fixed order and builds the binding only if every one is present. Otherwise it throws with the
 * first missing id. Both inflate methods lead to bind.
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

public final class ItemInterventionSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAppBlocked;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppSubtitle;

  @NonNull
  public final TextView tvAppTitle;

  private ItemInterventionSettingsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAppBlocked,
      @NonNull ImageView ivAppIcon, @NonNull TextView tvAppSubtitle, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivAppBlocked = ivAppBlocked;
    this.ivAppIcon = ivAppIcon;
    this.tvAppSubtitle = tvAppSubtitle;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterventionSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterventionSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than parent, which is what bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_intervention_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterventionSettingsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to take the container role; a root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each of the four lookups first sets id, so a break leaves id on the first missing view in
      // the order iv_appBlocked, iv_appIcon, tv_appSubtitle, tv_appTitle.
      id = R.id.iv_appBlocked;
      ImageView ivAppBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivAppBlocked == null) {
        break missingId;
      }

      id = R.id.iv_appIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_appSubtitle;
      TextView tvAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_appTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      return new ItemInterventionSettingsListItemBinding((ConstraintLayout) rootView, container,
          ivAppBlocked, ivAppIcon, tvAppSubtitle, tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
