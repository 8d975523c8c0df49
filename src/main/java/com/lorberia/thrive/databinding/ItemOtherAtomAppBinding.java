/*
 * Binds the item_other_atom_app layout: a LinearLayout root holding a logo image and a name text,
 * both found by id. inflate creates the view and hands it to bind, and bind is the only caller of
 * the private constructor. llOtherAtomAppContainer is the root itself, not a child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemOtherAtomAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LinearLayout llOtherAtomAppContainer;

  @NonNull
  public final TextView tvAppName;

  private ItemOtherAtomAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull LinearLayout llOtherAtomAppContainer, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.llOtherAtomAppContainer = llOtherAtomAppContainer;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherAtomAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherAtomAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done explicitly below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_atom_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherAtomAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so a break leaves it naming the missing
      // view.
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // The root is cast after the logo lookup. A layout with no logo therefore reports the
      // missing id even if the root is not a LinearLayout, and a ClassCastException appears only
      // when the logo is present.
      LinearLayout llOtherAtomAppContainer = (LinearLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemOtherAtomAppBinding((LinearLayout) rootView, ivAppLogo,
          llOtherAtomAppContainer, tvAppName);
    }
    // Reached only by a break. The resource name of the unresolved id, such as the app-name text,
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
