/*
 * Binds the fragment_preferences_voice layout, whose root is a ConstraintLayout that holds a
 * nested ConstraintLayout, a MaterialButton and a RecyclerView. inflate creates the tree and calls
 * bind. bind resolves the three children in order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. The fields never change
 * after construction.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorberia.thrive.R;

/**
 * Holds the views of fragment_preferences_voice: the voice list and its select button inside a
 * nested ConstraintLayout.
 */
public final class FragmentPreferencesVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout with its own id, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMainVoice;

  @NonNull
  public final MaterialButton fragmentSoundSelectBtn;

  @NonNull
  public final RecyclerView voiceListRv;

  private FragmentPreferencesVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainVoice, @NonNull MaterialButton fragmentSoundSelectBtn,
      @NonNull RecyclerView voiceListRv) {
    this.rootView = rootView;
    this.clMainVoice = clMainVoice;
    this.fragmentSoundSelectBtn = fragmentSoundSelectBtn;
    this.voiceListRv = voiceListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachToParent alone decides attachment. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preferences_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesVoiceBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id still set to the view that was not found.
    int id;
    // Order: cl_main_voice, fragment_sound_select_btn, voice_list_rv. If the button and the list
    // are both absent, only fragment_sound_select_btn is reported.
    missingId: {
      id = R.id.cl_main_voice;
      ConstraintLayout clMainVoice = ViewBindings.findChildViewById(rootView, id);
      if (clMainVoice == null) {
        break missingId;
      }

      id = R.id.fragment_sound_select_btn;
      MaterialButton fragmentSoundSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSoundSelectBtn == null) {
        break missingId;
      }

      id = R.id.voice_list_rv;
      RecyclerView voiceListRv = ViewBindings.findChildViewById(rootView, id);
      if (voiceListRv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children were found. A root of
      // another type fails with ClassCastException at this point.
      return new FragmentPreferencesVoiceBinding((ConstraintLayout) rootView, clMainVoice,
          fragmentSoundSelectBtn, voiceListRv);
    }
    // getResourceName maps the failing id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
