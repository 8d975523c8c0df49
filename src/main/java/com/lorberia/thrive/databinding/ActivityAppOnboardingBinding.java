/*
 * Binds the onboarding layout's views to typed fields. inflate builds the view tree from
 * R.layout.activity_app_onboarding and hands it to bind, which finds the next button, the tab
 * counter and the view pager by id and wraps them together with the root. If any of them is
 * missing, bind throws, so a caller gets either a complete binding or an exception.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class ActivityAppOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedIconButton btnNext;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final TabLayout tbCounter;

  @NonNull
  public final ViewPager vpTutorial;

  private ActivityAppOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedIconButton btnNext, @NonNull RelativeLayout rv,
      @NonNull TabLayout tbCounter, @NonNull ViewPager vpTutorial) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rv = rv;
    this.tbCounter = tbCounter;
    this.vpTutorial = vpTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done afterwards by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_app_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // rv is the root itself, so it needs no lookup and leaves id unchanged. A root that is not a
      // RelativeLayout fails this cast with a ClassCastException.
      RelativeLayout rv = (RelativeLayout) rootView;

      id = R.id.tb_counter;
      TabLayout tbCounter = ViewBindings.findChildViewById(rootView, id);
      if (tbCounter == null) {
        break missingId;
      }

      id = R.id.vp_tutorial;
      ViewPager vpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vpTutorial == null) {
        break missingId;
      }

      return new ActivityAppOnboardingBinding((RelativeLayout) rootView, btnNext, rv, tbCounter,
          vpTutorial);
    }
    // Only the first missing view in lookup order is named. For example, if btn_next is absent,
    // the tab counter and pager are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
