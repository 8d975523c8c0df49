/*
 * Binds the content_game_progress_header layout under a RelativeLayout root and exposes twelve
 * child views as final fields: two cards, two images, a RelativeLayout, a LinearLayout, a linear
 * progress indicator and five text views. inflate builds the tree from the layout resource and
 * delegates to bind. bind resolves each child by id in a fixed order and either returns a fully
 * populated holder or throws, naming the first id it could not find. Instances are not changed
 * after construction.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorberia.thrive.R;

public final class ContentGameProgressHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvGem;

  @NonNull
  public final CardView cvWater;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivXpLogo;

  @NonNull
  public final RelativeLayout llGameProgressLevel;

  @NonNull
  public final LinearLayout llTvGameStreakCount;

  @NonNull
  public final LinearProgressIndicator pbLevel;

  @NonNull
  public final TextView tvCurrentTargetXp;

  @NonNull
  public final TextView tvGameProgressGem;

  @NonNull
  public final TextView tvGameProgressLevel;

  @NonNull
  public final TextView tvGameProgressWater;

  @NonNull
  public final TextView tvGameStreakCount;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ContentGameProgressHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvGem,
      @NonNull CardView cvWater, @NonNull ImageView ivReward, @NonNull ImageView ivXpLogo,
      @NonNull RelativeLayout llGameProgressLevel, @NonNull LinearLayout llTvGameStreakCount,
      @NonNull LinearProgressIndicator pbLevel, @NonNull TextView tvCurrentTargetXp,
      @NonNull TextView tvGameProgressGem, @NonNull TextView tvGameProgressLevel,
      @NonNull TextView tvGameProgressWater, @NonNull TextView tvGameStreakCount) {
    this.rootView = rootView;
    this.cvGem = cvGem;
    this.cvWater = cvWater;
    this.ivReward = ivReward;
    this.ivXpLogo = ivXpLogo;
    this.llGameProgressLevel = llGameProgressLevel;
    this.llTvGameStreakCount = llTvGameStreakCount;
    this.pbLevel = pbLevel;
    this.tvCurrentTargetXp = tvCurrentTargetXp;
    this.tvGameProgressGem = tvGameProgressGem;
    this.tvGameProgressLevel = tvGameProgressLevel;
    this.tvGameProgressWater = tvGameProgressWater;
    this.tvGameStreakCount = tvGameStreakCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGameProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGameProgressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when a parent is given, so the parent only supplies layout
    // params; addView then attaches manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_game_progress_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGameProgressHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first; a break leaves the failing id in place for the error
    // message below.
    int id;
    missingId: {
      // Lookups run in declaration order, so if cv_gem and pb_level were both absent, the error
      // would report cv_gem.
      id = R.id.cv_gem;
      CardView cvGem = ViewBindings.findChildViewById(rootView, id);
      if (cvGem == null) {
        break missingId;
      }

      id = R.id.cv_water;
      CardView cvWater = ViewBindings.findChildViewById(rootView, id);
      if (cvWater == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_xp_logo;
      ImageView ivXpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivXpLogo == null) {
        break missingId;
      }

      id = R.id.ll_game_progress_level;
      // A view of a different class under this id makes the implicit cast on assignment throw
      // ClassCastException instead of reaching the missing-id path.
      RelativeLayout llGameProgressLevel = ViewBindings.findChildViewById(rootView, id);
      if (llGameProgressLevel == null) {
        break missingId;
      }

      id = R.id.ll_tv_game_streak_count;
      LinearLayout llTvGameStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (llTvGameStreakCount == null) {
        break missingId;
      }

      id = R.id.pb_level;
      LinearProgressIndicator pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_target_xp;
      TextView tvCurrentTargetXp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTargetXp == null) {
        break missingId;
      }

      id = R.id.tv_game_progress_gem;
      TextView tvGameProgressGem = ViewBindings.findChildViewById(rootView, id);
      if (tvGameProgressGem == null) {
        break missingId;
      }

      id = R.id.tv_game_progress_level;
      TextView tvGameProgressLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameProgressLevel == null) {
        break missingId;
      }

      id = R.id.tv_game_progress_water;
      TextView tvGameProgressWater = ViewBindings.findChildViewById(rootView, id);
      if (tvGameProgressWater == null) {
        break missingId;
      }

      id = R.id.tv_game_streak_count;
      TextView tvGameStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStreakCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twelve lookups succeed; a root of
      // another type throws ClassCastException.
      return new ContentGameProgressHeaderBinding((RelativeLayout) rootView, cvGem, cvWater,
          ivReward, ivXpLogo, llGameProgressLevel, llTvGameStreakCount, pbLevel, tvCurrentTargetXp,
          tvGameProgressGem, tvGameProgressLevel, tvGameProgressWater, tvGameStreakCount);
    }
    // Turns the numeric id into its full resource name for the message, in package:id/name form,
    // such as one ending in id/tv_game_streak_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
