/*
 * Binds the time-picker dialog layout, rooted in a LinearLayout, to typed fields for a continue
 * button, an inner LinearLayout, a TimePicker and a title. The inflate overloads inflate
 * R.layout.dialog_time_picker and pass the root to bind. bind resolves the four children by ID and
 * throws on the first missing one; otherwise it calls the private constructor, leaving no field
 * null.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton btnContinue;

  /**
   * Found by the ll_bottom_sheet ID among the root's descendants, so it is a separate view from
   * the one getRoot returns.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  /**
   * A platform TimePicker; this class only exposes it and neither reads nor sets a time on it.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedIconButton btnContinue, @NonNull LinearLayout llBottomSheet,
      @NonNull TimePicker timePicker, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.llBottomSheet = llBottomSheet;
    this.timePicker = timePicker;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      RoundedIconButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs last, after all four lookups, so a mismatched
      // root element raises ClassCastException rather than the missing-view error.
      return new DialogTimePickerBinding((LinearLayout) rootView, btnContinue, llBottomSheet,
          timePicker, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
