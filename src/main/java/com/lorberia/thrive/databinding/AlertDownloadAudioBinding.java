/*
 * Binds the audio download alert layout: a LinearLayout root with quit and retry rounded icon
 * buttons, a message text view and a custom progress bar, each as a final typed field. Both
 * inflate overloads end in bind. bind looks the four children up in order and returns only when
 * all exist. Otherwise it throws a NullPointerException naming the first absent id, so a returned
 * binding never holds a null field.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.CustomProgressBar;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public final class AlertDownloadAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedIconButton buttonQuit;

  @NonNull
  public final RoundedIconButton buttonRetry;

  @NonNull
  public final TextView downloadMessage;

  @NonNull
  public final CustomProgressBar downloadProgress;

  /**
   * Private constructor only stores references; bind is the sole caller and has already checked
   * each one for null.
   */
  private AlertDownloadAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedIconButton buttonQuit, @NonNull RoundedIconButton buttonRetry,
      @NonNull TextView downloadMessage, @NonNull CustomProgressBar downloadProgress) {
    this.rootView = rootView;
    this.buttonQuit = buttonQuit;
    this.buttonRetry = buttonRetry;
    this.downloadMessage = downloadMessage;
    this.downloadProgress = downloadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing
    // getRoot into a window or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.alert_download_audio, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDownloadAudioBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups go quit, retry, message, progress. When both buttons are absent, only button_quit is
    // reported, because the first break skips the rest.
    missingId: {
      id = R.id.button_quit;
      RoundedIconButton buttonQuit = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuit == null) {
        break missingId;
      }

      id = R.id.button_retry;
      RoundedIconButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.download_message;
      TextView downloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (downloadMessage == null) {
        break missingId;
      }

      id = R.id.download_progress;
      CustomProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all four lookups, so a wrongly typed root passes
      // them and then throws ClassCastException.
      return new AlertDownloadAudioBinding((LinearLayout) rootView, buttonQuit, buttonRetry,
          downloadMessage, downloadProgress);
    }
    // id holds the failed lookup's value, so getResourceName yields that view's full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
