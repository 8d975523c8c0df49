/*
 * Binds one selectable option: a LinearLayout root wrapping a Chip from the imported chip library.
 * bind finds the chip by id, reuses the root as llContainer and builds the holder, or throws
 * naming the chip id when it is absent.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robertlevonyan.views.chip.Chip;
import com.lorberia.thrive.R;

public final class ItemFeedbackFormMultiselectOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chip;

  /**
   * Same instance as rootView; bind assigns the cast root rather than searching for it.
   */
  @NonNull
  public final LinearLayout llContainer;

  private ItemFeedbackFormMultiselectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Chip chip, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.chip = chip;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackFormMultiselectOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackFormMultiselectOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the option root is returned, because attachToRoot is false; adding to parent is left to
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_form_multiselect_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackFormMultiselectOptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view reports its own resource name.
    int id;
    missingId: {
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The cast runs after the chip lookup, so a missing chip is reported before a wrong root
      // type would be.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new ItemFeedbackFormMultiselectOptionBinding((LinearLayout) rootView, chip,
          llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
