/*
 * Wraps the activity_meditation_complete layout so callers reach its RelativeLayout root, a
 * LinearLayout container, a CustomProgressBar and a subtitle TextView through typed fields instead
 * of id lookups. inflate creates the view tree and hands it to bind. bind resolves the three
 * children in a fixed order and either returns the holder or throws, naming the first id it could
 * not find.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;

public final class ActivityMeditationCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView tvSubTitle;

  private ActivityMeditationCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull CustomProgressBar progressBar,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeditationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meditation_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationCompleteBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of the lookup that failed.
    int id;
    // Lookups run in the order container, progressBar, tv_sub_title, and each failure breaks out
    // with id still set, so only the first missing view is reported. For example, if container is
    // found but progressBar is absent, the break leaves id at R.id.progressBar and the message
    // carries that resource name.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ActivityMeditationCompleteBinding((RelativeLayout) rootView, container,
          progressBar, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
