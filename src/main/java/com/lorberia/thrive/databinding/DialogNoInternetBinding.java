/*
 * Wraps the dialog_no_internet layout, a LinearLayout root holding a RoundedIconButton and an
 * ImageView, in typed fields. inflate builds the tree and passes it to bind. bind finds the two
 * children by id in a fixed order and throws on the first one that is absent, so a returned
 * binding always has every field set.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton btnTryAgain;

  @NonNull
  public final ImageView ivNoInternetMascot;

  /**
   * Same object as the root view and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  private DialogNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedIconButton btnTryAgain, @NonNull ImageView ivNoInternetMascot,
      @NonNull LinearLayout llBottomSheet) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.ivNoInternetMascot = ivNoInternetMascot;
    this.llBottomSheet = llBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent. Attaching happens
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_try_again;
      RoundedIconButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_no_internet_mascot;
      ImageView ivNoInternetMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternetMascot == null) {
        break missingId;
      }

      // The root is reused under this name rather than looked up by id. A root of another type
      // fails the cast with ClassCastException.
      LinearLayout llBottomSheet = (LinearLayout) rootView;

      return new DialogNoInternetBinding((LinearLayout) rootView, btnTryAgain, ivNoInternetMascot,
          llBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
