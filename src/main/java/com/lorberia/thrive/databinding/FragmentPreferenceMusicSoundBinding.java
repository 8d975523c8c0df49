/*
 * Gives typed access to the views of the fragment_preference_music_sound layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the view tree and passes the root to bind.
 * bind looks up twelve views by id, one after another, and stores them in final public fields. The
 * first lookup that returns null aborts bind with a NullPointerException naming the id, so a
 * binding exists only when all twelve views were found. The fields never change after the private
 * constructor sets them.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.lorberia.thrive.R;

/**
 * The class only holds references, so views reached through these fields change in the tree that
 * getRoot() returns.
 */
public final class FragmentPreferenceMusicSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id under the root, so it is a separate field from the ConstraintLayout kept
   * in rootView and returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout clMainMusicSound;

  @NonNull
  public final RecyclerView fragmentMusicRecyclerview;

  @NonNull
  public final LinearLayout fragmentPreferenceSoundForeground;

  /**
   * fragmentSoundMusicSeekbar and fragmentSoundNatureSeekbar are Material Slider views despite the
   * seekbar names.
   */
  @NonNull
  public final Slider fragmentSoundMusicSeekbar;

  @NonNull
  public final Slider fragmentSoundNatureSeekbar;

  @NonNull
  public final MaterialButton fragmentSoundSelectBtn;

  /**
   * This is the framework android.widget.Switch, so the layout must declare that type at
   * fragment_sound_select_switch.
   */
  @NonNull
  public final Switch fragmentSoundSelectSwitch;

  @NonNull
  public final TextView fragmentSoundsDescriptionTv;

  @NonNull
  public final RecyclerView fragmentSoundsRecyclerview;

  @NonNull
  public final TextView tvMusicFragmentTitle;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvNatureTitle;

  private FragmentPreferenceMusicSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainMusicSound,
      @NonNull RecyclerView fragmentMusicRecyclerview,
      @NonNull LinearLayout fragmentPreferenceSoundForeground,
      @NonNull Slider fragmentSoundMusicSeekbar, @NonNull Slider fragmentSoundNatureSeekbar,
      @NonNull MaterialButton fragmentSoundSelectBtn, @NonNull Switch fragmentSoundSelectSwitch,
      @NonNull TextView fragmentSoundsDescriptionTv,
      @NonNull RecyclerView fragmentSoundsRecyclerview, @NonNull TextView tvMusicFragmentTitle,
      @NonNull TextView tvMusicTitle, @NonNull TextView tvNatureTitle) {
    this.rootView = rootView;
    this.clMainMusicSound = clMainMusicSound;
    this.fragmentMusicRecyclerview = fragmentMusicRecyclerview;
    this.fragmentPreferenceSoundForeground = fragmentPreferenceSoundForeground;
    this.fragmentSoundMusicSeekbar = fragmentSoundMusicSeekbar;
    this.fragmentSoundNatureSeekbar = fragmentSoundNatureSeekbar;
    this.fragmentSoundSelectBtn = fragmentSoundSelectBtn;
    this.fragmentSoundSelectSwitch = fragmentSoundSelectSwitch;
    this.fragmentSoundsDescriptionTv = fragmentSoundsDescriptionTv;
    this.fragmentSoundsRecyclerview = fragmentSoundsRecyclerview;
    this.tvMusicFragmentTitle = tvMusicFragmentTitle;
    this.tvMusicTitle = tvMusicTitle;
    this.tvNatureTitle = tvNatureTitle;
  }

  /**
   * The return type is ConstraintLayout, matching the cast made in bind, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferenceMusicSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form sends a null parent and false, so the new root is neither attached nor
    // given layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenceMusicSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, if asked for, happens below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preference_music_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferenceMusicSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id holding the absent view. For example, if
    // tv_music_title is absent, id is R.id.tv_music_title, the nine lookups before it have run and
    // the last one has not.
    missingId: {
      id = R.id.cl_main_music_sound;
      ConstraintLayout clMainMusicSound = ViewBindings.findChildViewById(rootView, id);
      if (clMainMusicSound == null) {
        break missingId;
      }

      id = R.id.fragment_music_recyclerview;
      RecyclerView fragmentMusicRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMusicRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_preference_sound_foreground;
      LinearLayout fragmentPreferenceSoundForeground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceSoundForeground == null) {
        break missingId;
      }

      // Both sliders are required; a layout that keeps only one of them fails bind at the other
      // one's id.
      id = R.id.fragment_sound_music_seekbar;
      Slider fragmentSoundMusicSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundMusicSeekbar == null) {
        break missingId;
      }

      id = R.id.fragment_sound_nature_seekbar;
      Slider fragmentSoundNatureSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundNatureSeekbar == null) {
        break missingId;
      }

      id = R.id.fragment_sound_select_btn;
      MaterialButton fragmentSoundSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundSelectBtn == null) {
        break missingId;
      }

      id = R.id.fragment_sound_select_switch;
      Switch fragmentSoundSelectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundSelectSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_sounds_description_tv;
      TextView fragmentSoundsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundsDescriptionTv == null) {
        break missingId;
      }

      // Two lists are bound, fragment_music_recyclerview and fragment_sounds_recyclerview, under
      // separate ids.
      id = R.id.fragment_sounds_recyclerview;
      RecyclerView fragmentSoundsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundsRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_music_fragment_title;
      TextView tvMusicFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_nature_title;
      TextView tvNatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNatureTitle == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a
      // ConstraintLayout throws a ClassCastException here, not a NullPointerException.
      return new FragmentPreferenceMusicSoundBinding((ConstraintLayout) rootView, clMainMusicSound,
          fragmentMusicRecyclerview, fragmentPreferenceSoundForeground, fragmentSoundMusicSeekbar,
          fragmentSoundNatureSeekbar, fragmentSoundSelectBtn, fragmentSoundSelectSwitch,
          fragmentSoundsDescriptionTv, fragmentSoundsRecyclerview, tvMusicFragmentTitle,
          tvMusicTitle, tvNatureTitle);
    }
    // This is reached only by a break. The message carries the full resource name, for example
    // "com.lorberia.thrive:id/tv_music_title".
    String missingId = rootView.getResources().getResourceName(id);
    // With the example above the message reads "Missing required view with ID:
    // com.lorberia.thrive:id/tv_music_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
