/*
 * Gives typed access to the views of the fragment_habit_coach_intro layout. inflate builds the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind fetches thirteen
 * views by id in a fixed order and keeps each in a final public field. The first null result ends
 * the search and becomes a NullPointerException naming that id; if every view is found, the root
 * is cast to FrameLayout and all views are passed to the private constructor.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.lorberia.thrive.R;

/**
 * Fields are set once in the private constructor, and bind is the only caller, so no instance can
 * exist with a view left out.
 */
public final class FragmentHabitCoachIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnHabitCoachHowItWorks;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout llBenefits;

  @NonNull
  public final LinearLayout llTvHeading;

  @NonNull
  public final LinearLayout llVpTl;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBenefits;

  @NonNull
  public final TextView tvHeadingHabitCoach;

  @NonNull
  public final TextView tvHeadingHabitCoach2;

  @NonNull
  public final View viewHr;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentHabitCoachIntroBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnHabitCoachHowItWorks, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull LinearLayout llBenefits,
      @NonNull LinearLayout llTvHeading, @NonNull LinearLayout llVpTl,
      @NonNull RecyclerView rvBenefits, @NonNull TabLayout tabLayout, @NonNull TextView tvBenefits,
      @NonNull TextView tvHeadingHabitCoach, @NonNull TextView tvHeadingHabitCoach2,
      @NonNull View viewHr, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnHabitCoachHowItWorks = btnHabitCoachHowItWorks;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.llBenefits = llBenefits;
    this.llTvHeading = llTvHeading;
    this.llVpTl = llVpTl;
    this.rvBenefits = rvBenefits;
    this.tabLayout = tabLayout;
    this.tvBenefits = tvBenefits;
    this.tvHeadingHabitCoach = tvHeadingHabitCoach;
    this.tvHeadingHabitCoach2 = tvHeadingHabitCoach2;
    this.viewHr = viewHr;
    this.viewPager2 = viewPager2;
  }

  /**
   * Hands back the same FrameLayout that bind cast and stored; the narrower type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitCoachIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitCoachIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here; the attachToParent flag is honoured by addView below
    // instead, before bind checks the views.
    View root = inflater.inflate(R.layout.fragment_habit_coach_intro, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but this branch calls it, so attachToParent true with a null
      // parent ends in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitCoachIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so at a break id holds the one view that was not found.
    // The steps after it never run, and any other absent views go unreported.
    missingId: {
      id = R.id.btn_habit_coach_how_it_works;
      MaterialButton btnHabitCoachHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHabitCoachHowItWorks == null) {
        break missingId;
      }

      // The two Guideline views are required like all the others; a layout without guideline_start
      // fails bind even though every visible view is present.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ll_benefits;
      LinearLayout llBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llBenefits == null) {
        break missingId;
      }

      id = R.id.ll_tv_heading;
      LinearLayout llTvHeading = ViewBindings.findChildViewById(rootView, id);
      if (llTvHeading == null) {
        break missingId;
      }

      id = R.id.ll_vp_tl;
      LinearLayout llVpTl = ViewBindings.findChildViewById(rootView, id);
      if (llVpTl == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_benefits;
      TextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tv_heading_habit_coach;
      TextView tvHeadingHabitCoach = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHabitCoach == null) {
        break missingId;
      }

      id = R.id.tv_heading_habit_coach2;
      TextView tvHeadingHabitCoach2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHabitCoach2 == null) {
        break missingId;
      }

      id = R.id.view_hr;
      View viewHr = ViewBindings.findChildViewById(rootView, id);
      if (viewHr == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all thirteen lookups gave non-null
      // views.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a layout whose root is not a
      // FrameLayout throws a ClassCastException here rather than a NullPointerException.
      return new FragmentHabitCoachIntroBinding((FrameLayout) rootView, btnHabitCoachHowItWorks,
          guidelineEnd, guidelineStart, llBenefits, llTvHeading, llVpTl, rvBenefits, tabLayout,
          tvBenefits, tvHeadingHabitCoach, tvHeadingHabitCoach2, viewHr, viewPager2);
    }
    // getResourceName gives the package, type and entry of the id. For example, a missing view_hr
    // gives "com.lorberia.thrive:id/view_hr".
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads, for that example, "Missing required view with ID:
    // com.lorberia.thrive:id/view_hr".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
