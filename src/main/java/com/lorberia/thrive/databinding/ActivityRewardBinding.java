/*
 * Binds the reward layout, a ConstraintLayout holding a next button, a confetti view from the
 * Konfetti library, bonus and reward button rows, a progress bar, bonus texts, a ViewPager and an
 * embedded game progress header. inflate creates the tree and calls bind, which finds each child
 * by id in order. bind reuses the root itself as rv and hands the header view to
 * ContentGameProgressHeaderBinding.bind. A missing view ends binding with a NullPointerException
 * naming that id, so no holder is returned with gaps.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Only bind can create an instance, through the private constructor.
 */
@SuppressWarnings("unused")
public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedIconButton btnNext;

  @NonNull
  public final KonfettiView kvLevelUp;

  @NonNull
  public final LinearLayout llBtnBonus;

  @NonNull
  public final LinearLayout llBtnReward;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * The same object as rootView, exposed under a second public name; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rv;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusLabel;

  /**
   * A nested holder rather than a View, so the header's own children are reached through its
   * fields.
   */
  @NonNull
  public final ContentGameProgressHeaderBinding viewGameHeader;

  /**
   * A plain LinearLayout found separately from view_game_header; both must be present for binding
   * to succeed.
   */
  @NonNull
  public final LinearLayout viewGameHeaderLayout;

  @NonNull
  public final ViewPager vpReward;

  private ActivityRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedIconButton btnNext, @NonNull KonfettiView kvLevelUp,
      @NonNull LinearLayout llBtnBonus, @NonNull LinearLayout llBtnReward,
      @NonNull CustomProgressBar progressBar, @NonNull ConstraintLayout rv,
      @NonNull TextView tvBonus, @NonNull TextView tvBonusLabel,
      @NonNull ContentGameProgressHeaderBinding viewGameHeader,
      @NonNull LinearLayout viewGameHeaderLayout, @NonNull ViewPager vpReward) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.kvLevelUp = kvLevelUp;
    this.llBtnBonus = llBtnBonus;
    this.llBtnReward = llBtnReward;
    this.progressBar = progressBar;
    this.rv = rv;
    this.tvBonus = tvBonus;
    this.tvBonusLabel = tvBonusLabel;
    this.viewGameHeader = viewGameHeader;
    this.viewGameHeaderLayout = viewGameHeaderLayout;
    this.vpReward = vpReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // id is set before each lookup, so a break leaves it at the failing id.
    missingId: {
      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.kv_level_up;
      KonfettiView kvLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (kvLevelUp == null) {
        break missingId;
      }

      id = R.id.ll_btn_bonus;
      LinearLayout llBtnBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBonus == null) {
        break missingId;
      }

      id = R.id.ll_btn_reward;
      LinearLayout llBtnReward = ViewBindings.findChildViewById(rootView, id);
      if (llBtnReward == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root directly with no null check, because it is the root. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rv = (ConstraintLayout) rootView;

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_label;
      TextView tvBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLabel == null) {
        break missingId;
      }

      id = R.id.view_game_header;
      View viewGameHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewGameHeader == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception it throws propagates from here before
      // view_game_header_layout is checked.
      ContentGameProgressHeaderBinding binding_viewGameHeader = ContentGameProgressHeaderBinding.bind(viewGameHeader);

      id = R.id.view_game_header_layout;
      LinearLayout viewGameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewGameHeaderLayout == null) {
        break missingId;
      }

      id = R.id.vp_reward;
      ViewPager vpReward = ViewBindings.findChildViewById(rootView, id);
      if (vpReward == null) {
        break missingId;
      }

      // rootView and rv are passed as the same object, so getRoot() and rv always return the same
      // view.
      return new ActivityRewardBinding((ConstraintLayout) rootView, btnNext, kvLevelUp, llBtnBonus,
          llBtnReward, progressBar, rv, tvBonus, tvBonusLabel, binding_viewGameHeader,
          viewGameHeaderLayout, vpReward);
    }
    // Reached only through a break. getResourceName supplies the id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
