/*
 * Binds a quiz result layout with a scrolling root. It holds an image, a title and body text, an
 * actions list, a streak row, and text views for the current answer, the current reward, the
 * streak and the streak reward. Either inflate overload inflates the layout and hands its root to
 * bind. bind resolves nine children in a fixed order and either builds the instance or throws on
 * the first absent one. After that the references never change.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;

/**
 * Holds nine public child references plus the scrolling root, all set once in the private
 * constructor.
 */
public final class FragmentContentQuizResultImageTextBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageLoaderView ivContent;

  /**
   * Holds the container of the streak views. tvStreak and tvStreakReward are bound separately, so
   * callers can reach them directly without walking this layout.
   */
  @NonNull
  public final LinearLayout llStreakView;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvCurrentAnswerTitle;

  @NonNull
  public final TextView tvCurrentReward;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvStreakReward;

  private FragmentContentQuizResultImageTextBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageLoaderView ivContent, @NonNull LinearLayout llStreakView,
      @NonNull RecyclerView rvActions, @NonNull TextView tvContent,
      @NonNull TextView tvContentTitle, @NonNull TextView tvCurrentAnswerTitle,
      @NonNull TextView tvCurrentReward, @NonNull TextView tvStreak,
      @NonNull TextView tvStreakReward) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.llStreakView = llStreakView;
    this.rvActions = rvActions;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvCurrentAnswerTitle = tvCurrentAnswerTitle;
    this.tvCurrentReward = tvCurrentReward;
    this.tvStreak = tvStreak;
    this.tvStreakReward = tvStreakReward;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentQuizResultImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, because no parent is given.
    return FragmentContentQuizResultImageTextBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentQuizResultImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call. When requested, it is done by the addView
    // below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_content_quiz_result_image_text, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null if attachToParent is true, otherwise this throws
      // before bind runs.
      parent.addView(root);
    }
    return FragmentContentQuizResultImageTextBinding.bind(root);
  }

  @NonNull
  public static FragmentContentQuizResultImageTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if ll_streak_view and tv_streak are both absent, the break happens at
    // ll_streak_view, the second lookup. Only ll_streak_view is named in the exception, and
    // tv_streak is never checked.
    missingId: {
      id = R.id.iv_content;
      ImageLoaderView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_streak_view;
      // The generic lookup is cast on assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout llStreakView = ViewBindings.findChildViewById(rootView, id);
      if (llStreakView == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_answer_title;
      TextView tvCurrentAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_reward;
      TextView tvCurrentReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentReward == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tv_streak_reward;
      TextView tvStreakReward = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakReward == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // NestedScrollView.
      return new FragmentContentQuizResultImageTextBinding((NestedScrollView) rootView, ivContent,
          llStreakView, rvActions, tvContent, tvContentTitle, tvCurrentAnswerTitle, tvCurrentReward,
          tvStreak, tvStreakReward);
    }
    // id still holds the last attempted lookup, and that lookup is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
