/*
 * Holds typed references to the views of the fragment_vp_routine_onboarding layout: a CardView
 * root with a description text, an image and a title text. bind looks the three up by id in that
 * order and throws naming the first one missing. The inflate overloads inflate the layout and feed
 * it to bind.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

/**
 * A class to represent the binding class for the routine onboarding pager page layout.
 * */
public final class FragmentVpRoutineOnboardingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView tvImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private FragmentVpRoutineOnboardingBinding(@NonNull CardView rootView, @NonNull TextView tvDesc,
      @NonNull ImageView tvImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvImage = tvImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpRoutineOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpRoutineOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the CardView root itself; attaching, if
    // requested, is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vp_routine_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpRoutineOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id set to that lookup, and the block ends in a return, so
    // the lines after it run only for a missing view.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      // Checked first, so if tv_desc and tv_title are both missing, the error names tv_desc.
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_image;
      ImageView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CardView comes after all lookups, so a root of another type fails here with
      // ClassCastException.
      return new FragmentVpRoutineOnboardingBinding((CardView) rootView, tvDesc, tvImage, tvTitle);
    }
    // Produces the package-qualified name of the missing id, for example
    // com.lorberia.thrive:id/tv_title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
