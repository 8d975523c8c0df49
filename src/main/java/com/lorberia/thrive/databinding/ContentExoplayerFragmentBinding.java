/*
 * Binds the video player layout under a ConstraintLayout root. It holds an ExoPlayer PlayerView, a
 * control button, a loading indicator, an image view, a touch overlay and a tap-to-begin label.
 * Inflation hands the root to bind, which resolves the six children in order and throws a
 * NullPointerException naming the first absent id. The binding only holds references; no player is
 * created or attached here.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;

public final class ContentExoplayerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnVideoControl;

    @NonNull
    public final ImageLoaderView ivWorkoutTree;

    @NonNull
    public final ProgressBar progressLoading;

    /**
     * Typed as ExoPlayer's PlayerView; bind sets no player on it.
     */
    @NonNull
    public final PlayerView simpleExoPlayerView;

    /**
     * A plain View, so any view class under the touchView id binds without a cast failure.
     */
    @NonNull
    public final View touchView;

    @NonNull
    public final TextView txtTapToBegin;

    /**
     * Private; only bind calls it, after all six children are found.
     */
    private ContentExoplayerFragmentBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageButton btnVideoControl,
                                            @NonNull ImageLoaderView ivWorkoutTree,
                                            @NonNull ProgressBar progressLoading,
                                            @NonNull PlayerView simpleExoPlayerView, @NonNull View touchView,
                                            @NonNull TextView txtTapToBegin) {
        this.rootView = rootView;
        this.btnVideoControl = btnVideoControl;
        this.ivWorkoutTree = ivWorkoutTree;
        this.progressLoading = progressLoading;
        this.simpleExoPlayerView = simpleExoPlayerView;
        this.touchView = touchView;
        this.txtTapToBegin = txtTapToBegin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentExoplayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentExoplayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached. The explicit addView below
        // attaches it only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.content_exoplayer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentExoplayerFragmentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id set to the view that was not found.
        int id;
        missingId: {
            // Lookup order sets the reported id. If btn_video_control is present but both
            // progressLoading and txt_tap_to_begin are absent, the message names progressLoading.
            id = R.id.btn_video_control;
            ImageButton btnVideoControl = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoControl == null) {
                break missingId;
            }

            id = R.id.iv_workout_tree;
            ImageLoaderView ivWorkoutTree = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkoutTree == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.simpleExoPlayerView;
            PlayerView simpleExoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (simpleExoPlayerView == null) {
                break missingId;
            }

            id = R.id.touchView;
            View touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            id = R.id.txt_tap_to_begin;
            TextView txtTapToBegin = ViewBindings.findChildViewById(rootView, id);
            if (txtTapToBegin == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of the layout; another root type
            // throws ClassCastException.
            return new ContentExoplayerFragmentBinding((ConstraintLayout) rootView, btnVideoControl,
                    ivWorkoutTree, progressLoading, simpleExoPlayerView, touchView, txtTapToBegin);
        }
        // getResourceName turns the int id back into a readable package:id/entry name for the
        // message, for example one ending in :id/simpleExoPlayerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
