/*
 * Binds the item_queue layout: a ConstraintLayout root with eight children found by id, namely a
 * remove button, two RelativeLayouts, three images, a count text and a CardView. inflate creates
 * the view and passes it to bind, which checks each child in turn and builds the instance through
 * the private constructor only when all eight are present. The first absent child stops bind with
 * a NullPointerException naming that id.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnItemRemove;

  /**
   * Despite its name, this field is a RelativeLayout. The CardView in this binding is viewCount.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RelativeLayout itemOuterRl;

  @NonNull
  public final ImageView itemQueueTreeShadow;

  @NonNull
  public final ImageView itemTreeImage;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final TextView tvQueueItemCount;

  /**
   * This is the only androidx CardView in the binding. It is found by id like the other children.
   */
  @NonNull
  public final CardView viewCount;

  private ItemQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnItemRemove, @NonNull RelativeLayout cardView,
      @NonNull RelativeLayout itemOuterRl, @NonNull ImageView itemQueueTreeShadow,
      @NonNull ImageView itemTreeImage, @NonNull ImageView ivQueue,
      @NonNull TextView tvQueueItemCount, @NonNull CardView viewCount) {
    this.rootView = rootView;
    this.btnItemRemove = btnItemRemove;
    this.cardView = cardView;
    this.itemOuterRl = itemOuterRl;
    this.itemQueueTreeShadow = itemQueueTreeShadow;
    this.itemTreeImage = itemTreeImage;
    this.ivQueue = ivQueue;
    this.tvQueueItemCount = tvQueueItemCount;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation without attaching the view. Attaching
    // happens next and only on request, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress, so after a break it names exactly the view that was not
      // found.
      id = R.id.btn_item_remove;
      ImageButton btnItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnItemRemove == null) {
        break missingId;
      }

      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_outer_rl;
      RelativeLayout itemOuterRl = ViewBindings.findChildViewById(rootView, id);
      if (itemOuterRl == null) {
        break missingId;
      }

      id = R.id.item_queue_tree_shadow;
      ImageView itemQueueTreeShadow = ViewBindings.findChildViewById(rootView, id);
      if (itemQueueTreeShadow == null) {
        break missingId;
      }

      id = R.id.item_tree_image;
      ImageView itemTreeImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTreeImage == null) {
        break missingId;
      }

      // Order matters for error reporting. With both iv_queue and view_count absent, the block
      // breaks at iv_queue, so that id is the one named.
      id = R.id.iv_queue;
      ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue == null) {
        break missingId;
      }

      id = R.id.tv_queue_item_count;
      TextView tvQueueItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueItemCount == null) {
        break missingId;
      }

      id = R.id.view_count;
      CardView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and neighbouring parameters of the same
      // type, such as the three ImageViews, would compile even if swapped. The ConstraintLayout
      // cast here fails only once all eight children were found.
      return new ItemQueueBinding((ConstraintLayout) rootView, btnItemRemove, cardView, itemOuterRl,
          itemQueueTreeShadow, itemTreeImage, ivQueue, tvQueueItemCount, viewCount);
    }
    // On a break, the remaining id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
