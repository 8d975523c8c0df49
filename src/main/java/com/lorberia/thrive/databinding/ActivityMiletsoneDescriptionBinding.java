/*
 * Wraps the activity_miletsone_description layout and exposes only its LinearLayout root, since no
 * child view is bound here. inflate builds the tree and passes it straight to bind, which does no
 * lookups and so cannot fail on a missing child.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberia.thrive.R;

public final class ActivityMiletsoneDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMiletsoneDescriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiletsoneDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiletsoneDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_miletsone_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiletsoneDescriptionBinding bind(@NonNull View rootView) {
    // With no child lookup to hit a null first, bind checks the argument itself and throws a
    // NullPointerException naming rootView. The cast below also requires a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMiletsoneDescriptionBinding((LinearLayout) rootView);
  }
}
