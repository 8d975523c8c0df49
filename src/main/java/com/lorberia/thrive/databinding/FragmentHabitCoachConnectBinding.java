/*
 * Builds a typed handle on the views of the fragment_habit_coach_connect layout. Either inflate
 * overload creates the layout's view tree and passes its root to bind. bind looks up seven views
 * by id and stores each in a final public field, and it can also be called on a tree that already
 * exists. If any lookup returns null, bind stops before an object is made and throws a
 * NullPointerException naming that id, so a binding exists only when every view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.lorberia.thrive.R;

/**
 * The constructor is private, so instances come only from bind, and the fields never change after
 * it. Every field therefore refers to a view in the same tree that getRoot() returns.
 */
public final class FragmentHabitCoachConnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnContactHabitCoach;

  @NonNull
  public final RecyclerView habitCoachListLayout;

  @NonNull
  public final LinearLayout llVpTb;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHabitCoachTitle;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final ViewPager2 vpHabitConnectReview;

  private FragmentHabitCoachConnectBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnContactHabitCoach, @NonNull RecyclerView habitCoachListLayout,
      @NonNull LinearLayout llVpTb, @NonNull TabLayout tabLayout,
      @NonNull TextView tvHabitCoachTitle, @NonNull View viewSeparator,
      @NonNull ViewPager2 vpHabitConnectReview) {
    this.rootView = rootView;
    this.btnContactHabitCoach = btnContactHabitCoach;
    this.habitCoachListLayout = habitCoachListLayout;
    this.llVpTb = llVpTb;
    this.tabLayout = tabLayout;
    this.tvHabitCoachTitle = tvHabitCoachTitle;
    this.viewSeparator = viewSeparator;
    this.vpHabitConnectReview = vpHabitConnectReview;
  }

  /**
   * Returns the root passed to bind, typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitCoachConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitCoachConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // attaching is done on the next lines. Passing parent still lets the root take layout
    // parameters from it.
    View root = inflater.inflate(R.layout.fragment_habit_coach_connect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitCoachConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so if several views are absent the message names only the
    // first. For example, btn_contact_habit_coach is reported before tab_layout.
    missingId: {
      id = R.id.btn_contact_habit_coach;
      MaterialButton btnContactHabitCoach = ViewBindings.findChildViewById(rootView, id);
      if (btnContactHabitCoach == null) {
        break missingId;
      }

      id = R.id.habit_coach_list_layout;
      RecyclerView habitCoachListLayout = ViewBindings.findChildViewById(rootView, id);
      if (habitCoachListLayout == null) {
        break missingId;
      }

      id = R.id.ll_vp_tb;
      LinearLayout llVpTb = ViewBindings.findChildViewById(rootView, id);
      if (llVpTb == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_habit_coach_title;
      TextView tvHabitCoachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitCoachTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.vp_habit_connect_review;
      ViewPager2 vpHabitConnectReview = ViewBindings.findChildViewById(rootView, id);
      if (vpHabitConnectReview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. A root of another type passes
      // every lookup above and then fails here with a ClassCastException.
      return new FragmentHabitCoachConnectBinding((FrameLayout) rootView, btnContactHabitCoach,
          habitCoachListLayout, llVpTb, tabLayout, tvHabitCoachTitle, viewSeparator,
          vpHabitConnectReview);
    }
    // This is reached only through a break. getResourceName gives the full name, for example
    // "com.lorberia.thrive:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
