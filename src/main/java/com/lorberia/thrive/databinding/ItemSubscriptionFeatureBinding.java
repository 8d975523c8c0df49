/*
 * Gives typed access to the item_subscription_feature layout, whose root is itself a
 * MaterialCardView. The inflate methods create the view tree and then call bind. bind takes
 * cvBackground from the root directly and looks up the other three views by id. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;

public final class ItemSubscriptionFeatureBinding implements ViewBinding {
  /**
   * Holds the same object as cvBackground, because bind passes the root view for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root view seen under a second name; it is not looked up by id, so it can never be the
   * missing view.
   */
  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final ImageView ivFeatImage;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvFeatDescription;

  private ItemSubscriptionFeatureBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBackground, @NonNull ImageView ivFeatImage,
      @NonNull MaterialCardView materialCardView, @NonNull TextView tvFeatDescription) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.ivFeatImage = ivFeatImage;
    this.materialCardView = materialCardView;
    this.tvFeatDescription = tvFeatDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      MaterialCardView cvBackground = (MaterialCardView) rootView;

      // From here on, id tracks each lookup so the error path can name the view that was absent.
      id = R.id.iv_feat_image;
      ImageView ivFeatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatImage == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tv_feat_description;
      TextView tvFeatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatDescription == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view; the root is passed twice, as rootView
      // and as cvBackground.
      return new ItemSubscriptionFeatureBinding((MaterialCardView) rootView, cvBackground,
          ivFeatImage, materialCardView, tvFeatDescription);
    }
    // Builds the message from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
