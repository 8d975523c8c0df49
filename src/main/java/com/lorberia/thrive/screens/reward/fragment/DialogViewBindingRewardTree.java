/*
 * Shows the trees the user has just grown in a horizontal list, with buttons to show the forest or
 * to close. getInstance puts the tree list into the arguments and keeps the two listeners, and
 * onCreate reads the list back. The binding's onCreateView then sets up the RecyclerView with
 * TreeRewardAdapter and reads the activity's HomeViewModel to decide whether the close button
 * stays. The dialog cannot be cancelled by the back key or outside taps, and it dismisses itself
 * whenever it is paused while visible.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogViewBindingFragment;
import com.lorberia.thrive.data.result.ResultBlockingKt;
import com.lorberia.thrive.databinding.DialogRewardTreeBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.reward.TreeRewardAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

public class DialogViewBindingRewardTree extends BaseDialogViewBindingFragment<DialogRewardTreeBinding> {

    /**
     * Kept from the base class's onCreateView, so initView and initListeners can reach the views.
     */
    private DialogRewardTreeBinding binding;
    private HomeViewModel homeViewModel;

    public interface OnClickListener {
        void onShowForestListener();
    }

    public interface OnCloseListener {
        void onCancel();
    }

    /**
     * Set only in getInstance, not through the arguments, so either listener may be null; the
     * click handlers check before calling.
     */
    private OnClickListener onClickListener;

    private OnCloseListener onCloseListener;

    private List<Tree> treeList;

    private static String KEY_TREE_LIST = "INTENT_TREE_LIST";

    private TreeRewardAdapter treeRewardAdapter;


    public static DialogViewBindingRewardTree getInstance(List<Tree> treeList,
                                                          OnClickListener onClickListener,
                                                          OnCloseListener onCloseListener ) {
        DialogViewBindingRewardTree dialog = new DialogViewBindingRewardTree();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList takes only that
        // type; a null treeList throws here.
        args.putParcelableArrayList(KEY_TREE_LIST, new ArrayList<Tree>(treeList));
        dialog.setArguments(args);
        dialog.onClickListener = onClickListener;
        dialog.onCloseListener = onCloseListener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so treeList is already set when the base
        // class's creation steps run.
        Bundle args = getArguments();
        if (args == null) {
            dismissAllowingStateLoss();
        } else {
            treeList = args.getParcelableArrayList(KEY_TREE_LIST);
        }
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // remove the title from the dialog
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }


    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, @NotNull DialogRewardTreeBinding binding) {
        this.binding = binding;
        // initView reads the onboarding progress from this view model, so it must be fetched
        // first.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    @Override
    public void onStart() {

        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // With cancelling off, back presses and outside taps do not close the dialog; only the two
        // buttons or onPause do.
        setCancelable(false);
        if (window != null) {
            // The width is 80% of the screen: a 1080-pixel-wide screen gives 864 pixels, and the
            // height fits the content.
            int width = (int)(getResources().getDisplayMetrics().widthPixels*0.80);
            window.setGravity(Gravity.CENTER);
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
    @Override
    public void onDismiss(@NotNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    private void initView() {
        treeRewardAdapter = new TreeRewardAdapter(getContext(), treeList);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false );
        binding.rvTrees.setLayoutManager(linearLayoutManager);
        binding.rvTrees.setAdapter(treeRewardAdapter);
        // Any onboarding progress value other than -1 hides the close button, leaving Show as the
        // only button that closes the dialog. The lambda returns null to satisfy the Kotlin
        // function type.
        ResultBlockingKt.onSuccessBlocking(homeViewModel.getOnBoardingUserProgress(), onBoardingProgress -> {
            if (onBoardingProgress.intValue() != -1) binding.btnClose.setVisibility(View.GONE);
            return null;
        });
        // The layout's own title is kept for zero or one tree; with 3 trees the title reads "You
        // have grown 3 new Trees".
        if (!Utils.isEmpty(treeList)&& treeList.size() > 1)
            binding.tvTitle.setText("You have grown "+treeList.size()+" new Trees");
    }

    private void initListeners() {
        binding.btnShow.setOnClickListener(v -> {
            // Dismissal comes first; the callback then runs only while the fragment is still added
            // and a listener was given.
            if (isVisible())dismissAllowingStateLoss();
            if (isAdded() && onClickListener != null) onClickListener.onShowForestListener();
        });
        binding.btnClose.setOnClickListener(v -> {
            if (isVisible())dismissAllowingStateLoss();
            if (isAdded() && onCloseListener != null) onCloseListener.onCancel();
        });

    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DialogRewardTreeBinding> inflater() {
        // Gives the base class the binding's static inflate, which it calls with an inflater, a
        // parent and an attach flag.
        return DialogRewardTreeBinding::inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while visible closes the dialog, and neither listener is called in that case.
        if (isVisible()) dismissAllowingStateLoss();
    }
}
