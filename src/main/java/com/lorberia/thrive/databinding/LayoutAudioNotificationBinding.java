/*
 * Gives typed access to the views in R.layout.layout_audio_notification: a seek bar, a play/pause
 * button and five TextViews under a LinearLayout root. inflate builds the hierarchy and always
 * routes through bind. bind checks the seven children in a fixed order and throws, naming the
 * first one absent. A successful bind yields a holder with final fields that callers use directly.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class LayoutAudioNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only once every argument has been found, so no field is null.
   */
  private LayoutAudioNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar audioSeekBar, @NonNull ImageButton btnPlayPause,
      @NonNull TextView tvContent, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioSeekBar = audioSeekBar;
    this.btnPlayPause = btnPlayPause;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached, and its layout is inflated without a parent; the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot true the inflater would return parent, not the new view, and bind would
   * search the wrong tree; attaching by hand keeps root as the layout's own root and needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order: audio_seek_bar, btn_play_pause, tv_content, tv_end_time,
    // tv_start_time, tv_sub_title, then tv_title. When several are absent, only the first of them
    // to fail is reported.
    missingId: {
      id = R.id.audio_seek_bar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAudioNotificationBinding((LinearLayout) rootView, audioSeekBar, btnPlayPause,
          tvContent, tvEndTime, tvStartTime, tvSubTitle, tvTitle);
    }
    // Reached only through a break. id is its last assigned value, which is the child not found.
    // getResourceName turns it into the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
