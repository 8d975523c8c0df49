/*
 * Binds the base activity layout, whose root LinearLayout also serves as the main container and
 * holds a partner logo block and a toolbar. inflate expands R.layout.activity_base and defers to
 * bind, which fails with a NullPointerException naming the first id it cannot find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout partnerLogo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout partnerLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.partnerLogo = partnerLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. If attachToParent is true, the root is added to parent by
    // hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named in the exception.
    int id;
    missingId: {
      // mainContainer and the root are one view, so this cast comes first and sets no id. A root
      // that is not a LinearLayout throws a ClassCastException here, before any lookup.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.partner_logo;
      RelativeLayout partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBaseBinding((LinearLayout) rootView, mainContainer, partnerLogo, toolbar);
    }
    // This line is reached only through break, so id holds the last id tried. For example, it is
    // R.id.toolbar when the logo was found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
