/*
 * Holds typed references to the views of the fragment_shop_v2 layout: a RelativeLayout root and
 * eight required child views. Both inflate overloads inflate the layout and pass the result to
 * bind, which finds each child by id and constructs the binding only when all eight are present.
 * Otherwise it throws naming the first view it could not find. Fields are final and set once, so
 * an instance always reflects the tree it was bound from.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

/**
 * A class to represent the binding class for fragment shop v2 layout.
 * */
public final class FragmentShopV2Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the name, this is bound as a RelativeLayout, so the card_view element in the layout
   * must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView greenhouseCount;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final CoordinatorLayout shopFl;

  @NonNull
  public final TextView tvTreeName;

  /**
   * Only bind calls this constructor, after every view has been found, which is what lets each
   * field be marked non-null.
   */
  private FragmentShopV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull ImageButton closeBtn,
      @NonNull TextView greenhouseCount, @NonNull ImageView ivQueue,
      @NonNull LinearLayout loader, @NonNull RecyclerView rvShop,
      @NonNull CoordinatorLayout shopFl, @NonNull TextView tvTreeName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeBtn = closeBtn;
    this.greenhouseCount = greenhouseCount;
    this.ivQueue = ivQueue;
    this.loader = loader;
    this.rvShop = rvShop;
    this.shopFl = shopFl;
    this.tvTreeName = tvTreeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The caller must add getRoot to a container, since nothing is attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the call returns the inflated root; an attaching inflate would
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_shop_v2, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id set to that lookup, and the block ends in a return,
    // so the code after it runs only for a missing view.
    missingId: {
      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      // Checked first, so if card_view and any later view are both missing, card_view is the one
      // reported.
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.greenhouse_count;
      TextView greenhouseCount = ViewBindings.findChildViewById(rootView, id);
      if (greenhouseCount == null) {
        break missingId;
      }

      id = R.id.iv_queue;
      ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv_shop;
      RecyclerView rvShop = ViewBindings.findChildViewById(rootView, id);
      if (rvShop == null) {
        break missingId;
      }

      id = R.id.shop_fl;
      CoordinatorLayout shopFl = ViewBindings.findChildViewById(rootView, id);
      if (shopFl == null) {
        break missingId;
      }

      id = R.id.tv_tree_name;
      TextView tvTreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeName == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a non-RelativeLayout root then fails with
      // ClassCastException.
      return new FragmentShopV2Binding((RelativeLayout) rootView, cardView, closeBtn,
          greenhouseCount, ivQueue, loader, rvShop, shopFl, tvTreeName);
    }
    // A missing card view, for example, is reported as com.lorberia.thrive:id/card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
