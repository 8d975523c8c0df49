/*
 * Same shape as the plain no-internet binding, but for the dialog_no_internet_white_background
 * layout: a LinearLayout root with a RoundedIconButton and an ImageView. Callers get an instance
 * either from inflate, which builds the tree and delegates to bind, or from bind on an existing
 * tree. bind resolves the children by id and either returns a fully populated binding or throws.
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

public final class DialogNoInternetWhiteBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton btnTryAgain;

  @NonNull
  public final ImageView ivNoInternetMascot;

  /**
   * Holds the root LinearLayout itself, so llBottomSheet is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  private DialogNoInternetWhiteBackgroundBinding(@NonNull LinearLayout rootView,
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
  public static DialogNoInternetWhiteBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetWhiteBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true the inflater
    // would return parent, and bind would search the wrong tree. parent is null here when the
    // one-argument overload is used.
    View root = inflater.inflate(R.layout.dialog_no_internet_white_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetWhiteBackgroundBinding bind(@NonNull View rootView) {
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

      LinearLayout llBottomSheet = (LinearLayout) rootView;

      return new DialogNoInternetWhiteBackgroundBinding((LinearLayout) rootView, btnTryAgain,
          ivNoInternetMascot, llBottomSheet);
    }
    // Reached only through a break. getResourceName yields the package-qualified name, so a
    // missing image gives a message ending in id/iv_no_internet_mascot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
