/*
 * Binds a layout that consists of a single RoundedIconButton as root, so bind only validates and
 * casts the view it is given and the holder exposes that button.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ItemContentChoiceBinding implements ViewBinding {
  @NonNull
  private final RoundedIconButton rootView;

  /**
   * Refers to the same instance as rootView; there are no children to look up.
   */
  @NonNull
  public final RoundedIconButton btnChoice;

  private ItemContentChoiceBinding(@NonNull RoundedIconButton rootView,
      @NonNull RoundedIconButton btnChoice) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
  }

  @Override
  @NonNull
  public RoundedIconButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentChoiceBinding bind(@NonNull View rootView) {
    // Guards against callers that skip the annotation, giving a fixed message because no resource
    // id is involved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RoundedIconButton btnChoice = (RoundedIconButton) rootView;

    return new ItemContentChoiceBinding((RoundedIconButton) rootView, btnChoice);
  }
}
