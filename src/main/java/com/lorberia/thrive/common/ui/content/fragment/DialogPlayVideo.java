/*
 * Plays a video bundled in the app's raw resources in a full-width black dialog, starting from a
 * given position, with a seek bar and elapsed and total-time labels. getInstance stores the start
 * position and resource name in the arguments and keeps the listener in a field. onCreate reads
 * the arguments, onCreateView binds views and the seek listener, and onViewCreated loads the
 * video. Once the player is prepared it seeks, starts, and runs a one-second timer that updates
 * the label, the seek bar and the listener. Completion notifies the listener and dismisses the
 * dialog, and onDetach cancels the timer.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.listeners.VideoProgressListener;

import java.io.IOException;
import java.util.Locale;

public class DialogPlayVideo extends DialogFragment {

    private static final String KEY_VIDEO_PROGRESS = "video_progress";
    private static final String KEY_VIDEO_URI = "video_uri";

    /**
     * Playback position in milliseconds, kept current by timer ticks and user drags on the seek
     * bar.
     */
    private int videoProgress;
    private String videoUri;

    private VideoView videoView;
    private SeekBar seekBar;
    private TextView elapsedTime, remainingTime;
    private CountDownTimer timer;

    /**
     * listener for reporting the current video progress and the end of playback
     */
    VideoProgressListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives a start of 1 ms and an empty name. With no arguments at all, the
            // fields stay 0 and null.
            videoProgress = getArguments().getInt(KEY_VIDEO_PROGRESS, 1);
            videoUri = getArguments().getString(KEY_VIDEO_URI, "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Window features must be requested before content is set, which is why this happens
            // in onCreateDialog.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;
            // The dialog fills the screen width and wraps the video's height.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            setCancelable(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_content_video, container, false);
        videoView = view.findViewById(R.id.video_container);
        seekBar = view.findViewById(R.id.seekbar);
        elapsedTime = view.findViewById(R.id.elapsed_time);
        remainingTime = view.findViewById(R.id.remaining_time);

        // Puts the video surface on top of the window and clears the view's own background so the
        // surface is visible.
        videoView.setZOrderOnTop(true);
        videoView.setBackgroundColor(Color.TRANSPARENT);
        videoView.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(createOnSeekBarChangeListener(view));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initiateVideo();
    }

    private void initiateVideo() {
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" +
                Utils.getRawResourceIdentifier(getContext(), videoUri));
        videoView.setVideoURI(uri);
        // Duration is read synchronously from metadata, so the seek bar range and total label are
        // set before the player is prepared. For example, 95000 ms gives "01:35".
        int duration = getDuration(uri, getActivity());
        seekBar.setMax(duration);
        String remaining = String.format(Locale.US, "%02d:%02d", duration / (1000 * 60), (duration % (1000 * 60)) / 1000);
        remainingTime.setText(remaining);
        // One-element arrays let the listener lambda and the timer update these values, since
        // captured locals must be effectively final.
        final int[] minutes = {videoProgress / (1000 * 60)};
        final int[] seconds = {(videoProgress % (1000 * 60)) / 1000};
        String elapsed = String.format(Locale.US, "%02d:%02d", minutes[0], seconds[0]);
        elapsedTime.setText(elapsed);
        videoView.setOnPreparedListener(mp -> {
            videoView.requestFocus();
            videoView.seekTo(videoProgress);
            seekBar.setProgress(videoProgress);
            videoView.start();

            /**
             * timer updating the elapsed time and the seek bar every second
             */
            if (timer != null) {
                timer.cancel();
            }
            // The timer runs for the video's length with one-second ticks and only polls the
            // player position; onFinish does nothing.
            timer = new CountDownTimer(videoView.getDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int position = videoView.getCurrentPosition();
                    videoProgress = position;
                    minutes[0] = position / (1000 * 60);
                    seconds[0] = (position % (1000 * 60)) / 1000;
                    String elapsed = String.format(Locale.US, "%02d:%02d", minutes[0], seconds[0]);
                    elapsedTime.setText(elapsed);
                    if (mListener != null) {
                        mListener.onCurrentProgress(position);
                    }
                    // Progress set from code arrives with fromUser false, so the seek listener
                    // does not seek the video back.
                    seekBar.setProgress(videoView.getCurrentPosition());
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        });
        videoView.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onComplete();
            }
            // Allows dismissal even if completion arrives after the fragment's state was saved.
            dismissAllowingStateLoss();
        });
    }

    private SeekBar.OnSeekBarChangeListener createOnSeekBarChangeListener(View view) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move playback; timer updates are ignored here.
                if (fromUser) {
                    videoProgress = progress;
                    videoView.seekTo(videoProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
    }

    /**
     * The listener goes into a field, not the bundle, so a dialog rebuilt by the system has a null
     * listener, and the null checks then skip callbacks.
     */
    public static DialogPlayVideo getInstance(int videoProgress, String videoUri, VideoProgressListener mListener) {
        DialogPlayVideo bannerDescriptionFragment = new DialogPlayVideo();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIDEO_PROGRESS, videoProgress);
        bundle.putString(KEY_VIDEO_URI, videoUri);
        bannerDescriptionFragment.setArguments(bundle);
        bannerDescriptionFragment.mListener = mListener;
        return bannerDescriptionFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the ticks so they no longer update views once the fragment is detached.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static int getDuration(Uri uri, Activity activity) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The retriever is released before parsing. The parse requires the resource to report a
        // numeric duration.
        retriever.setDataSource(activity, uri);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        return Integer.parseInt(duration);
    }
}
