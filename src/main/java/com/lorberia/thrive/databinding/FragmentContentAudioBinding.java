/*
 * Binds the views of the fragment_content_audio layout to typed, final fields so callers reach
 * each child without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every required child by id, casts the root to CoordinatorLayout and
 * passes everything to the private constructor. The fields are set once and never reassigned, so a
 * binding stays tied to the one view tree it was built from. If a required child is absent, bind
 * stops at the first missing one and throws a NullPointerException naming that id rather than
 * returning a partly filled binding.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

/**
 * Holds one reference per required view. All of them are non-null once bind succeeds, because bind
 * throws before construction if any lookup fails.
 */
public final class FragmentContentAudioBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind passes the same cast root for this
   * field and for the public rootView field, so both point to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final TextView btmSheetMusicName;

  @NonNull
  public final TextView btmSheetVoiceName;

  @NonNull
  public final FloatingActionButton btnMediaControl;

  @NonNull
  public final ImageView btnMediaControlBackward;

  @NonNull
  public final ImageView btnMediaControlForward;

  @NonNull
  public final RoundedIconButton btnNext;

  @NonNull
  public final ViewPager2 circularImagePager;

  @NonNull
  public final CircleProgressbar circularProgress;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final Guideline guidelineLeftToImage;

  @NonNull
  public final Guideline guidelineRightToImage;

  @NonNull
  public final Guideline guidelineTopToImage;

  @NonNull
  public final Guideline guidelineTopToTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CustomProgressBar parentProgressBar;

  @NonNull
  public final CustomProgressBar pbDownloading;

  @NonNull
  public final LinearLayout preferencesBottomSheet;

  @NonNull
  public final LinearLayout preferencesJourney;

  @NonNull
  public final LinearLayout preferencesMusic;

  @NonNull
  public final LinearLayout preferencesVoice;

  @NonNull
  public final ConstraintLayout rlImage;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so this field and getRoot()
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final CustomProgressBar tvProgress;

  @NonNull
  public final TextView tvSubHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and it passes only views it has already checked for null.
   */
  private FragmentContentAudioBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull TextView btmSheetMusicName, @NonNull TextView btmSheetVoiceName,
      @NonNull FloatingActionButton btnMediaControl, @NonNull ImageView btnMediaControlBackward,
      @NonNull ImageView btnMediaControlForward, @NonNull RoundedIconButton btnNext,
      @NonNull ViewPager2 circularImagePager, @NonNull CircleProgressbar circularProgress,
      @NonNull ConstraintLayout clMain, @NonNull Guideline guidelineLeftToImage,
      @NonNull Guideline guidelineRightToImage, @NonNull Guideline guidelineTopToImage,
      @NonNull Guideline guidelineTopToTitle, @NonNull ImageView ivImage,
      @NonNull CustomProgressBar parentProgressBar, @NonNull CustomProgressBar pbDownloading,
      @NonNull LinearLayout preferencesBottomSheet, @NonNull LinearLayout preferencesJourney,
      @NonNull LinearLayout preferencesMusic, @NonNull LinearLayout preferencesVoice,
      @NonNull ConstraintLayout rlImage, @NonNull CoordinatorLayout rootView,
      @NonNull ImageView shadow, @NonNull TextView tvDescription, @NonNull TextView tvDownloading,
      @NonNull CustomProgressBar tvProgress, @NonNull TextView tvSubHeader,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btmSheetMusicName = btmSheetMusicName;
    this.btmSheetVoiceName = btmSheetVoiceName;
    this.btnMediaControl = btnMediaControl;
    this.btnMediaControlBackward = btnMediaControlBackward;
    this.btnMediaControlForward = btnMediaControlForward;
    this.btnNext = btnNext;
    this.circularImagePager = circularImagePager;
    this.circularProgress = circularProgress;
    this.clMain = clMain;
    this.guidelineLeftToImage = guidelineLeftToImage;
    this.guidelineRightToImage = guidelineRightToImage;
    this.guidelineTopToImage = guidelineTopToImage;
    this.guidelineTopToTitle = guidelineTopToTitle;
    this.ivImage = ivImage;
    this.parentProgressBar = parentProgressBar;
    this.pbDownloading = pbDownloading;
    this.preferencesBottomSheet = preferencesBottomSheet;
    this.preferencesJourney = preferencesJourney;
    this.preferencesMusic = preferencesMusic;
    this.preferencesVoice = preferencesVoice;
    this.rlImage = rlImage;
    this.rootView = rootView;
    this.shadow = shadow;
    this.tvDescription = tvDescription;
    this.tvDownloading = tvDownloading;
    this.tvProgress = tvProgress;
    this.tvSubHeader = tvSubHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Satisfies ViewBinding by returning the stored root, which is exactly the view that was
    // passed to bind.
    return rootView_;
  }

  /**
   * Inflates with no parent, so layout params are not resolved against any container and the root
   * is left detached; the caller has to place it in a hierarchy.
   */
  @NonNull
  public static FragmentContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root rather than the
    // parent, which is the view bind expects. The parent still supplies layout params, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_content_audio, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the @Nullable annotation only holds when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from fragment_content_audio and resolves each required child
   * beneath it. The root must be a CoordinatorLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentContentAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The labeled block sends every failed lookup to the single throw site below. Lookups run in
    // the order written, and only the first missing id is reported. For example, if
    // btm_sheet_music_name is found but btm_sheet_voice_name is not, id still holds
    // R.id.btm_sheet_voice_name when control leaves the block, and no later view is checked.
    missingId: {
      id = R.id.btm_sheet_music_name;
      // findChildViewById returns null rather than throwing when nothing with this id exists under
      // the root. The result is cast to the local's declared type, so a view of another class
      // carrying this id fails with ClassCastException instead.
      TextView btmSheetMusicName = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetMusicName == null) {
        break missingId;
      }

      id = R.id.btm_sheet_voice_name;
      TextView btmSheetVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetVoiceName == null) {
        break missingId;
      }

      id = R.id.btn_media_control;
      FloatingActionButton btnMediaControl = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaControl == null) {
        break missingId;
      }

      id = R.id.btn_media_control_backward;
      ImageView btnMediaControlBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaControlBackward == null) {
        break missingId;
      }

      id = R.id.btn_media_control_forward;
      ImageView btnMediaControlForward = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaControlForward == null) {
        break missingId;
      }

      id = R.id.btn_next;
      RoundedIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circular_image_pager;
      ViewPager2 circularImagePager = ViewBindings.findChildViewById(rootView, id);
      if (circularImagePager == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircleProgressbar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.guideline_left_to_image;
      Guideline guidelineLeftToImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftToImage == null) {
        break missingId;
      }

      id = R.id.guideline_right_to_image;
      Guideline guidelineRightToImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightToImage == null) {
        break missingId;
      }

      id = R.id.guideline_top_to_image;
      Guideline guidelineTopToImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopToImage == null) {
        break missingId;
      }

      id = R.id.guideline_top_to_title;
      Guideline guidelineTopToTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopToTitle == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.parent_progress_bar;
      CustomProgressBar parentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (parentProgressBar == null) {
        break missingId;
      }

      id = R.id.pb_downloading;
      CustomProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      id = R.id.preferences_bottom_sheet;
      LinearLayout preferencesBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (preferencesBottomSheet == null) {
        break missingId;
      }

      id = R.id.preferences_journey;
      LinearLayout preferencesJourney = ViewBindings.findChildViewById(rootView, id);
      if (preferencesJourney == null) {
        break missingId;
      }

      id = R.id.preferences_music;
      LinearLayout preferencesMusic = ViewBindings.findChildViewById(rootView, id);
      if (preferencesMusic == null) {
        break missingId;
      }

      id = R.id.preferences_voice;
      LinearLayout preferencesVoice = ViewBindings.findChildViewById(rootView, id);
      if (preferencesVoice == null) {
        break missingId;
      }

      id = R.id.rl_image;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      // The root itself backs the public rootView field, so it needs no lookup or null check. This
      // cast runs before shadow and the later lookups, so a root of the wrong type fails here
      // first.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_downloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomProgressBar tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_sub_header;
      TextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root is passed twice: once as rootView_ for getRoot, and once, through the local
      // rootView_, into the public rootView field.
      return new FragmentContentAudioBinding((CoordinatorLayout) rootView, btmSheetMusicName,
          btmSheetVoiceName, btnMediaControl, btnMediaControlBackward, btnMediaControlForward,
          btnNext, circularImagePager, circularProgress, clMain, guidelineLeftToImage,
          guidelineRightToImage, guidelineTopToImage, guidelineTopToTitle, ivImage,
          parentProgressBar, pbDownloading, preferencesBottomSheet, preferencesJourney,
          preferencesMusic, preferencesVoice, rlImage, rootView_, shadow, tvDescription,
          tvDownloading, tvProgress, tvSubHeader, tvTitle);
    }
    // Reached only by a break. getResourceName turns the recorded id into its full
    // package:type/entry name for the message. Throwing here instead of returning null is what
    // keeps bind's @NonNull return true.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
