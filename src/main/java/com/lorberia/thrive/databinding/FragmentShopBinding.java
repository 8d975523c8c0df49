/*
 * Holds typed references to the views of the fragment_shop layout: a RelativeLayout root and
 * thirteen required child views. Both inflate overloads inflate the layout and hand the result to
 * bind, which looks up each child by id in a fixed order and builds the instance through the
 * private constructor. As a result every field of an instance is non-null and stays tied to the
 * view tree it was bound to. Binding or inflating again yields a new, independent instance.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorberia.thrive.R;

/**
 * A class to represent the binding class for fragment shop layout.
 * */
public final class FragmentShopBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which returns it typed as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView greenhouseCount;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llRvDetails;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final RelativeLayout rlHeaderContent;

  @NonNull
  public final RelativeLayout rlHeaderTitle;

  @NonNull
  public final RecyclerView rvQueue;

  @NonNull
  public final RecyclerView rvShop;

  /**
   * Looked up like any other child, so the layout must contain a ShimmerFrameLayout with the
   * shimmer_loader id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoader;

  @NonNull
  public final CoordinatorLayout shopFl;

  @NonNull
  public final TextView tvTreeName;

  /**
   * Private, so bind is the only way to create an instance; it receives views already checked for
   * null and stores them unchanged.
   */
  private FragmentShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull TextView greenhouseCount, @NonNull TextView headerTv,
      @NonNull RelativeLayout llHeader, @NonNull LinearLayout llRvDetails,
      @NonNull LinearLayout loader, @NonNull RelativeLayout rlHeaderContent,
      @NonNull RelativeLayout rlHeaderTitle, @NonNull RecyclerView rvQueue,
      @NonNull RecyclerView rvShop, @NonNull ShimmerFrameLayout shimmerLoader,
      @NonNull CoordinatorLayout shopFl, @NonNull TextView tvTreeName) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.greenhouseCount = greenhouseCount;
    this.headerTv = headerTv;
    this.llHeader = llHeader;
    this.llRvDetails = llRvDetails;
    this.loader = loader;
    this.rlHeaderContent = rlHeaderContent;
    this.rlHeaderTitle = rlHeaderTitle;
    this.rvQueue = rvQueue;
    this.rvShop = rvShop;
    this.shimmerLoader = shimmerLoader;
    this.shopFl = shopFl;
    this.tvTreeName = tvTreeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, so the caller adds getRoot to a container itself; with no
   * parent the inflater has nothing to build layout params for the root from.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and passes parent only to supply layout params; attaching
    // is done separately so that bind receives the inflated root itself, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Used as a jump target: a failed lookup breaks to the code after the block with id still
    // holding that lookup's id, and success returns from inside, so control passes the block only
    // when a view is missing.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order and stop at the first null, so only the earliest missing
      // view is named; with close_btn present and both greenhouse_count and header_tv missing, the
      // error names greenhouse_count.
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.greenhouse_count;
      TextView greenhouseCount = ViewBindings.findChildViewById(rootView, id);
      if (greenhouseCount == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_rv_details;
      LinearLayout llRvDetails = ViewBindings.findChildViewById(rootView, id);
      if (llRvDetails == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rl_header_content;
      RelativeLayout rlHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContent == null) {
        break missingId;
      }

      id = R.id.rl_header_title;
      RelativeLayout rlHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderTitle == null) {
        break missingId;
      }

      id = R.id.rv_queue;
      RecyclerView rvQueue = ViewBindings.findChildViewById(rootView, id);
      if (rvQueue == null) {
        break missingId;
      }

      id = R.id.rv_shop;
      RecyclerView rvShop = ViewBindings.findChildViewById(rootView, id);
      if (rvShop == null) {
        break missingId;
      }

      id = R.id.shimmer_loader;
      ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoader == null) {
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

      // The cast to RelativeLayout comes only after all thirteen lookups succeed, so a root of
      // another type fails with ClassCastException here rather than with the missing-view error.
      return new FragmentShopBinding((RelativeLayout) rootView, closeBtn, greenhouseCount,
          headerTv, llHeader, llRvDetails, loader, rlHeaderContent, rlHeaderTitle, rvQueue, rvShop,
          shimmerLoader, shopFl, tvTreeName);
    }
    // For example, a missing close button gives a message ending in
    // com.lorberia.thrive:id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child ends binding with a NullPointerException whose message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
