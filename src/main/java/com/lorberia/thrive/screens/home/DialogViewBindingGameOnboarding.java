/*
 * Runs a full-screen tutorial overlay that walks through the steps of one onboarding record,
 * chosen by the id given to getInstance. Once the view exists, initData asks the view model's use
 * case for that record and shows the first step from the success callback. Each later tap on the
 * root either completes the title's text animation, moves to the next step or dismisses. Every
 * step shown reports its one-based position to the view model as progress, and an optional
 * listener is told when the overlay closes.
 */
package com.lorberia.thrive.screens.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.common.BaseDialogViewBindingFragment;
import com.lorberia.thrive.data.result.ResultBlockingKt;
import com.lorberia.thrive.databinding.DialogOnboardingBinding;
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingDataByIDUseCase;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.onboarding.OnBoardingData;
import com.lorberia.thrive.models.onboarding.Step;

import java.util.List;

import kotlin.jvm.functions.Function3;

public class DialogViewBindingGameOnboarding extends BaseDialogViewBindingFragment<DialogOnboardingBinding> {
    private static final String TITLE = "OnBoarding Dialog View";
    private final static String ONBOARDING_ID = "ONBOARDING_ID";
    /**
     * Read from the arguments in onCreate, and 0 when the key is absent.
     */
    private int onboardingId;
    /**
     * Used directly as a list index, starting at the first step.
     */
    private int currentStepNumber = 0;
    private DialogOnboardingBinding binding;

    /**
     * Stays null until the success callback stores the record's steps; a tap while it is still
     * null dismisses the overlay.
     */
    private List<Step> onBoardingSteps;
    private HomeViewModel homeViewModel;
    private OnDismissListener mOnDismissListener;
    private Context mContext;

    public static DialogViewBindingGameOnboarding getInstance(int onboardingId) {
        DialogViewBindingGameOnboarding fragmentMin = new DialogViewBindingGameOnboarding();
        Bundle args = new Bundle();
        args.putInt(ONBOARDING_ID, onboardingId);
        fragmentMin.setArguments(args);
        return fragmentMin;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the overlay, so for the user the taps handled
        // by showNextInstruction are the way out.
        setCancelable(false);
        onboardingId = getArguments().getInt(ONBOARDING_ID, 0);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, DialogOnboardingBinding binding) {
        // Fetched through getActivityViewModel and kept for both the data lookup and the progress
        // updates.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        this.binding = binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both calls rely on homeViewModel and binding, which onCreateView stores beforehand.
        initData();
        initListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (!Utils.isNull(window)) {
            // With no dimming, no background and a match-parent size, the window lays the
            // onboarding layout over the whole screen as it is.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(null);
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs before the base dismissal handling, and only if one was set through
        // setOnDismissListener.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initData() {
        // The callback receives the loaded record, stores its steps and shows the step at the
        // current index, which starts at 0.
        ResultBlockingKt.onSuccessBlocking(homeViewModel.getGetOnBoardingDataByIDUseCase().invoke(new GetOnBoardingDataByIDUseCase.Params(onboardingId)), (OnBoardingData onBoardingData) -> {
            onBoardingSteps = onBoardingData.getSteps();
            showInstruction();
            return null;
        });
    }

    private void initListeners() {
        binding.onboardingRoot.setOnClickListener(v -> showNextInstruction());
        // This fires on every change of animation state, starting or stopping, and on the first
        // step it reveals the subtitle; no other line in this class makes the subtitle visible.
        binding.tvOnboardingTitle.setOnAnimationChangeListener(isAnimationRunning -> {
            if (currentStepNumber == 0) {
                binding.tvOnboardingSubtitle.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A tap while the title animates only completes it. For example, with 4 steps, indices 0, 1,
     * 2 and 3 are shown, and a tap at index 3 dismisses.
     */
    private void showNextInstruction() {
        if (binding.tvOnboardingTitle.isAnimationRunning()) {
            binding.tvOnboardingTitle.stopAnimation();
        } else if (onBoardingSteps == null) {
            dismissAllowingStateLoss();
        } else if (currentStepNumber < onBoardingSteps.size() - 1 && !binding.tvOnboardingTitle.isAnimationRunning()) {
            // Incrementing before showInstruction makes the next title, subtitle and progress
            // value all use the new index.
            currentStepNumber++;
            showInstruction();
        } else if (currentStepNumber >= onBoardingSteps.size() - 1) {
            dismissAllowingStateLoss();
        }

    }


    private void showInstruction() {
        Step step = onBoardingSteps.get(currentStepNumber);

        String title = step.getTitle();
        String subTitle = step.getSubTitle();

        // Posting puts the title animation on the view's message queue, so it starts after this
        // call returns, while the subtitle text is set at once.
        binding.tvOnboardingTitle.post(() -> binding.tvOnboardingTitle.animateText(title));
        binding.tvOnboardingSubtitle.setText(subTitle);
        updateProgress();
    }

    public void updateProgress() {
        // Progress is reported one-based, so index 0 reports 1.
        homeViewModel.updateOnBoardingUserProgress(currentStepNumber + 1);
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DialogOnboardingBinding> inflater() {
        return DialogOnboardingBinding::inflate;
    }

    /**
     * Callback for hosts that need to act when the overlay closes; it carries no result.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @NonNull
    @Override
    public String getTitle() {
        return TITLE;
    }
}
