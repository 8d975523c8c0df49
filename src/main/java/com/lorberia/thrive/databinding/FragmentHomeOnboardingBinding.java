/*
 * Gives typed access to the views of the fragment_home_onboarding layout, whose root is a
 * RelativeLayout. inflate builds the tree and optionally attaches it, then bind finds seven views
 * by id and keeps them in final fields. One more field, rv, is the root itself and needs no
 * lookup. Any lookup that yields null makes bind throw a NullPointerException naming that id.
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

import com.google.android.material.tabs.TabLayout;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomViewPager;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * rv and getRoot() return the same RelativeLayout, since bind passes the root for both.
 */
public final class FragmentHomeOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedIconButton btnSetMeditationRoutine;

  @NonNull
  public final LinearLayout llNextButton;

  @NonNull
  public final LinearLayout llVpRitual;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final TabLayout tbCounter;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final CustomViewPager vpRitual;

  private FragmentHomeOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedIconButton btnSetMeditationRoutine, @NonNull LinearLayout llNextButton,
      @NonNull LinearLayout llVpRitual, @NonNull RelativeLayout rv, @NonNull TabLayout tbCounter,
      @NonNull TextView tvHello, @NonNull TextView tvStart, @NonNull CustomViewPager vpRitual) {
    this.rootView = rootView;
    this.btnSetMeditationRoutine = btnSetMeditationRoutine;
    this.llNextButton = llNextButton;
    this.llVpRitual = llVpRitual;
    this.rv = rv;
    this.tbCounter = tbCounter;
    this.tvHello = tvHello;
    this.tvStart = tvStart;
    this.vpRitual = vpRitual;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added below, and
    // a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view; id still holds that view's id when the loop breaks.
    missingId: {
      id = R.id.btn_set_meditation_routine;
      RoundedIconButton btnSetMeditationRoutine = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMeditationRoutine == null) {
        break missingId;
      }

      id = R.id.ll_next_button;
      LinearLayout llNextButton = ViewBindings.findChildViewById(rootView, id);
      if (llNextButton == null) {
        break missingId;
      }

      id = R.id.ll_vp_ritual;
      LinearLayout llVpRitual = ViewBindings.findChildViewById(rootView, id);
      if (llVpRitual == null) {
        break missingId;
      }

      // rv has no id check because it is the root view itself, so the cast here cannot return
      // null. It throws a ClassCastException if the root is not a RelativeLayout, and then
      // tb_counter and the later views are never looked up.
      RelativeLayout rv = (RelativeLayout) rootView;

      id = R.id.tb_counter;
      TabLayout tbCounter = ViewBindings.findChildViewById(rootView, id);
      if (tbCounter == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.vp_ritual;
      CustomViewPager vpRitual = ViewBindings.findChildViewById(rootView, id);
      if (vpRitual == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so the first and fifth
      // constructor arguments are the same object.
      return new FragmentHomeOnboardingBinding((RelativeLayout) rootView, btnSetMeditationRoutine,
          llNextButton, llVpRitual, rv, tbCounter, tvHello, tvStart, vpRitual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tv_start the message ends in "com.lorberia.thrive:id/tv_start".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
