/*
 * Shows a confirmation dialog for one shop item and, when the user taps add, hands that item to
 * the fragment that opened it. The item travels through the arguments bundle. getInstance stores
 * it and onCreate reads it back. setupViews then fills the title, description and image from it
 * once onViewCreated runs. onAttach takes the target fragment as the OnInsertQueue callback, so a
 * target fragment implementing that interface must be set before the dialog is shown. Both buttons
 * end in checkAndDismiss.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogViewBindingFragment;
import com.lorberia.thrive.databinding.DialogQueueAddConfirmBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;

import kotlin.jvm.functions.Function3;

public class DialogViewBindingQueueAddConfirm extends BaseDialogViewBindingFragment<DialogQueueAddConfirmBinding> {
    private static final String TITLE = "Shop Add PopUp View";
    private static String KEY_INTENT_SHOP_ITEM = "intent.selected.shop.item";

    private DialogQueueAddConfirmBinding binding;
    private ShopItem item;
    private OnInsertQueue onInsertQueue;

    /**
     * Implemented by the target fragment; it receives the shown item once for each tap on the add
     * button.
     */
    public interface OnInsertQueue {
        void updateQueue(ShopItem item);
    }

    /**
     * The item goes into the arguments bundle rather than a field, so it survives the fragment
     * being recreated; onCreate reads it back with the same key.
     */
    public static DialogViewBindingQueueAddConfirm getInstance(ShopItem item) {
        DialogViewBindingQueueAddConfirm dialogFragment = new DialogViewBindingQueueAddConfirm();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INTENT_SHOP_ITEM, item);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments().getParcelable(KEY_INTENT_SHOP_ITEM);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, DialogQueueAddConfirmBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initListeners();
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the target fragment does not implement
        // OnInsertQueue.
        onInsertQueue = (OnInsertQueue) getTargetFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling is done in onStart because the dialog's window exists by this point.
        Window window = getDialog().getWindow();
        if (!Utils.isNull(window)) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The width is 80% of the screen's pixel width (for example, 1080 px gives 864 px),
            // and the height stays at the window's current value.
            int screenWidth = (int) (displayMetrics.widthPixels * 0.8);
            getDialog().getWindow().setLayout(screenWidth, getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This method initialize all the view listeners
     */
    private void initListeners() {
        binding.btnBack.setOnClickListener(v -> {
            checkAndDismiss();
        });

        binding.btnAdd.setOnClickListener(v -> onAddButtonClick());
    }

    /**
     * This method initialize all the view data
     */
    private void setupViews() {
        // The title appends " Tree" to the name, so "Oak" becomes "Oak Tree". The cost line is
        // always hidden in this dialog.
        binding.tvAddConfirmTree.setText(item.getName() + " Tree");
        binding.tvAddConfirmDesc.setText(item.getDesc());
        binding.tvAddConfirmCost.setVisibility(View.GONE);

        // The drawable id is resolved through the context, so the image is skipped when the
        // fragment has no context.
        if (!Utils.isNull(getContext()))
            binding.ivAddConfirmImage.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), item.getTreeURI()));
    }

    /**
     * This method work as listener to update user queue
     */
    private void onAddButtonClick() {
        // The target fragment is notified before closing, so the item is passed on even though the
        // dialog then goes away.
        onInsertQueue.updateQueue(item);
        checkAndDismiss();
    }

    /**
     * This method check if fragment is visible then dismiss
     */
    private void checkAndDismiss() {
        // The dialog is dismissed only while it is shown. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after the host's state has been saved.
        if (isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DialogQueueAddConfirmBinding> inflater() {
        // Supplies the binding's inflate method so the base class can create the
        // DialogQueueAddConfirmBinding for this dialog.
        return DialogQueueAddConfirmBinding::inflate;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
