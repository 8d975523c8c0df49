/*
 * Binds a layout whose root is itself a TextView, so no child lookup happens and the holder simply
 * exposes that one view twice.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.R;

public final class ItemContentActionTapBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout has no children to search.
   */
  @NonNull
  public final TextView tvTapAnywhere;

  private ItemContentActionTapBinding(@NonNull TextView rootView,
      @NonNull TextView tvTapAnywhere) {
    this.rootView = rootView;
    this.tvTapAnywhere = tvTapAnywhere;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentActionTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentActionTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_action_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentActionTapBinding bind(@NonNull View rootView) {
    // Explicit guard for callers that ignore the annotation; with no lookup there is no id to
    // report, so the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a TextView.
    TextView tvTapAnywhere = (TextView) rootView;

    return new ItemContentActionTapBinding((TextView) rootView, tvTapAnywhere);
  }
}
