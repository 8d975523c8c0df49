/*
 * Shows the build-habit onboarding view, whose confirm button opens the ritual flow activity for
 * the current user. onCreateView keeps the binding and fetches the HomeViewModel before
 * onViewCreated wires the button, so the click handler can read both. The user handed to the next
 * screen is whatever value the shared view model's user LiveData holds at the moment of the click.
 */
package com.lorberia.thrive.screens.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseViewBindingFragment;
import com.lorberia.thrive.databinding.FragmentBuildHabitBinding;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;

import kotlin.jvm.functions.Function3;

public class ViewBindingFragmentBuildHabit extends BaseViewBindingFragment<FragmentBuildHabitBinding> {

    private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    private HomeViewModel homeViewModel;
    private static String TITLE = "Build Habit Onboarding View";
    public static String TAG = "FragmentBuildHabit";
    private FragmentBuildHabitBinding binding;

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, FragmentBuildHabitBinding binding) {
        this.binding = binding;
        // Taken from the host activity's scope, so this fragment reads the same user the activity
        // and its other fragments see.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, FragmentBuildHabitBinding> inflater() {
        // The base class calls this factory with an inflater, a parent and an attach flag to build
        // the binding it later passes to onCreateView.
        return FragmentBuildHabitBinding::inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after the view exists, because they reach into the binding
        // stored during onCreateView.
        initListeners();
    }

    private void initListeners() {
        binding.btnConfirm.setOnClickListener(v -> {
            launchNextActivity(RitualFlowActivity.class);
        });
    }

    private void launchNextActivity(Class nextActivityclass) {
        Intent schedulerActivityIntent = new Intent(getContext(), nextActivityclass);
        // The ritual flow needs the signed-in user to save the ritual for.
        schedulerActivityIntent.putExtra(RitualFlowActivity.KEY_INTENT_USER, homeViewModel.getUser().getValue());
        getActivity().startActivity(schedulerActivityIntent);
        // Must follow startActivity so the slide-in and slide-out animations apply to this
        // transition.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
