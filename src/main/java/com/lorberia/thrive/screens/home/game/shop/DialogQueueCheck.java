/*
 * A dialog fragment that reads a reason string from its arguments and shows it to the user. When
 * the reason is "empty", it fills the title, the description and the image from the default tree;
 * any other reason leaves the texts and the image as the layout defines them. The binding handed
 * to onCreateView is stored, and onViewCreated relies on that field already being set. onStart
 * reshapes the dialog window, and the back button closes the dialog.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogViewBindingFragment;
import com.lorberia.thrive.databinding.DialogQueueCheckBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.QueueObject;

import kotlin.jvm.functions.Function3;

/**
 * Tells the user why the planting queue was changed on leaving the shop. For "empty", the queue had
 * no tree and the default tree is planted next.
 */
public class DialogQueueCheck extends BaseDialogViewBindingFragment<DialogQueueCheckBinding> {
    private static final String TITLE = "Queue Check View";
    private static final String KEY_REASON = "reason";

    private DialogQueueCheckBinding binding;
    private String reason;

    /**
     * The reason is passed in the arguments bundle, so the fragment system restores it when it
     * recreates this fragment.
     */
    public static DialogFragment getInstance(String reason) {
        DialogQueueCheck dialogQueueCheck = new DialogQueueCheck();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REASON, reason);
        dialogQueueCheck.setArguments(bundle);
        return dialogQueueCheck;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without the key yields a null reason, which simply fails the "empty" check in
        // onViewCreated.
        reason = getArguments().getString(KEY_REASON);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, DialogQueueCheckBinding binding) {
        // Stored so that onViewCreated, which receives only the root view, can reach the named
        // child views.
        this.binding = binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Calling equals on the literal keeps a null reason from throwing.
        if ("empty".equals(reason)) {
            QueueObject defaultTree = Utils.getDefaultTree();
            binding.tvQueueCheckTitle.setText(getString(R.string.queue_check_empty_title));
            // The default tree's name fills the format argument of the description string.
            binding.tvQueueCheckRes.setText(getString(R.string.queue_check_empty_description, defaultTree.getName()));
            binding.ivQueueCheckImage.setImageResource(
                    Utils.getDrawableResourceIdentifier(requireContext(), defaultTree.getTreeURI()));
        }
        binding.btnBack.setOnClickListener(v -> {
            // isAdded skips clicks that arrive after the fragment has left its host, and the
            // state-loss variant lets dismissal go through even after the state has been saved.
            if (isAdded()) dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getWindow can return null, so the window is changed only behind the isNull check.
        Window window = getDialog().getWindow();
        if (!Utils.isNull(window)) {
            // A transparent window lets only the layout's own background show around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;
            // Width is 80% of the screen; the window's current height is kept.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            // On a screen 1080 px wide, the width becomes (int) 864.0 = 864.
            window.setLayout(width, window.getAttributes().height);
        }
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DialogQueueCheckBinding> inflater() {
        // The method reference matches the binding's three-argument inflate(LayoutInflater,
        // ViewGroup, boolean).
        return DialogQueueCheckBinding::inflate;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
