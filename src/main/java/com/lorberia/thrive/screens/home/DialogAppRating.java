/*
 * Shows a dialog pinned to the bottom of the screen that asks the user to rate the app. It offers
 * one button that opens a store listing and one link that puts the request off. onCreateDialog
 * removes the title bar, onCreateView inflates the layout and keeps both controls, onViewCreated
 * wires their clicks, and onStart styles the window once it exists. Both actions end by dismissing
 * the dialog, and once onStart has set the window up, back presses and outside taps no longer
 * close it.
 */
package com.lorberia.thrive.screens.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;

public class DialogAppRating extends DialogFragment {

    private RoundedIconButton btnRateOnPlaystore;
    private TextView tvReviewLater;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // requestFeature has to run before the dialog's content is set, so the title bar is
        // removed here rather than in onStart, when the window already holds its content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window!=null){
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window!=null) {
            window.setGravity(Gravity.BOTTOM);
            // This is set inside the window check, so back presses and outside taps still close
            // the dialog in the case where it has no window.
            setCancelable(false);
            window.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
            // A transparent background lets the inflated layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_app_rating, container, false);
        btnRateOnPlaystore = view.findViewById(R.id.btn_rate_on_playstore);
        tvReviewLater = view.findViewById(R.id.tv_review_later);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnRateOnPlaystore.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                // The package id is appended to a string resource prefix; if startActivity throws
                // here, the catch reuses the same intent with the other prefix.
                intent.setData(Uri.parse(requireContext().getString(R.string.uri_app_package) + "com.atom.habit.fitness.workout.home"));
                startActivity(intent);
            } catch (Exception e) {
                // No store app to handle the package uri, fall back to the web link
                intent.setData(Uri.parse(requireContext().getString(R.string.uri_app_playstore_link) + "com.atom.habit.fitness.workout.home"));
                startActivity(intent);
            }
            // This runs after either attempt, and allowing state loss means a click delivered
            // after the fragment's state was saved still dismisses instead of throwing.
            dismissAllowingStateLoss();
        });

        tvReviewLater.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    public static DialogAppRating getInstance() {
        return new DialogAppRating();
    }

}
