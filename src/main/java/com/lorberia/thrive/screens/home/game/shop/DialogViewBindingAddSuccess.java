/*
 * Shows a short dialog after a shop item is added. The item is passed in as a Parcelable argument
 * by getInstance and read back in onCreate. Once onViewCreated runs, setupViews fills the binding
 * that was stored in onCreateView. If Utils.isTreeUnlocked accepts the item's unlock level, the
 * dialog says the tree will be planted next, removes the background dim and closes itself after
 * 2.5 seconds. Otherwise it shows a locked message along with the tree's name, description and
 * image. onStart makes the window transparent, applies a fade animation and sets the width to 80%
 * of the screen.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogViewBindingFragment;
import com.lorberia.thrive.databinding.DialogQueueAddSuccessBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;

import kotlin.jvm.functions.Function3;

public class DialogViewBindingAddSuccess extends BaseDialogViewBindingFragment<DialogQueueAddSuccessBinding> {

    private final static String TITLE = "Shop Add Toast View";

    private static String KEY_INTENT_SHOP_ITEM = "intent.selected.shop.item";


    private DialogQueueAddSuccessBinding binding;
    private ShopItem item;

    /**
     * The item goes into the arguments bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static DialogViewBindingAddSuccess getInstance(ShopItem selectedItem) {
        DialogViewBindingAddSuccess confirmPurchaseDialogFragment = new DialogViewBindingAddSuccess();

        Bundle intent = new Bundle();
        intent.putParcelable(KEY_INTENT_SHOP_ITEM, selectedItem);

        confirmPurchaseDialogFragment.setArguments(intent);
        return confirmPurchaseDialogFragment;
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, DialogQueueAddSuccessBinding> inflater() {
        // The base class calls this to inflate the layout, then hands the resulting binding to
        // onCreateView.
        return DialogQueueAddSuccessBinding::inflate;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The item must be read here, before onViewCreated, because setupViews reads it.
        item = getArguments().getParcelable(KEY_INTENT_SHOP_ITEM);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, DialogQueueAddSuccessBinding binding) {
        // The binding is kept so the listener and view setup in onViewCreated can reach the
        // layout.
        this.binding = binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        initListeners();
        setupViews();

    }

    @Override
    public void onStart() {
        super.onStart();


        // The dialog's window exists by onStart, so the styling is applied here and not while the
        // view is being built.
        final Window window = getDialog().getWindow();
        if (!Utils.isNull(window)) {

            //transparent background
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // ANIMATION
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;

            //DIALOG SIZE
            final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            // The height is left as the current layout height and only the width changes; on a
            // 1080 px wide screen the width becomes 864 px.
            getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /// VIEW

    private void initListeners() {
        //exit
        binding.btnBack.setOnClickListener((view -> dismiss()));

    }

    private void setupViews() {

        //image
        binding.ivAddedImage.setImageResource(
                Utils.getDrawableResourceIdentifier(binding.ivAddedImage.getContext(),(item.getTreeURI())));

        //description
        if (item != null && Utils.isTreeUnlocked(item.getUnlockLevel())) {

            binding.tvAddedTitle.setText("Planting Next");

            binding.tvAddedDesc.setText(item.getName() + " will be planted after you \nmeditate next");
            // The unlocked case shows only the short message, so the tree details panel stays
            // hidden.
            binding.llTreeDetails.setVisibility(View.GONE);
            removeBackgroundDim();
            startAutoDismiss();
        }else {
            binding.tvAddedTitle.setText("LOCKED!");

            binding.tvAddedDesc.setText("Unlocks at level " + item.getUnlockLevel() + "!");
            setupTreeDescriptionViews();
        }

    }


    private void setupTreeDescriptionViews(){
        binding.llTreeDetails.setVisibility(View.VISIBLE);

        //desc
        binding.tvAddConfirmTree.setText(item.getName() + " Tree");
        binding.tvAddConfirmDesc.setText(item.getDesc());

        //hide cost
        binding.tvAddConfirmCost.setVisibility(View.GONE);

        // getContext returns null once the fragment is detached, so the detail image is set only
        // while the fragment is attached.
        if(!Utils.isNull(getContext())) {
            //tree image URI
            binding.ivAddConfirmImage.setImageResource(
                    Utils.getDrawableResourceIdentifier(getContext(),(item.getTreeURI())));
        }

    }

    /// UTILS

    private void removeBackgroundDim(){
        Window window = getDialog().getWindow();
        if (!Utils.isNull(window)) {

            // Clearing FLAG_DIM_BEHIND keeps the screen behind this brief, self-closing message
            // from being darkened.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void startAutoDismiss() {
        // The no-argument Handler posts to the current thread's looper, which here is the main
        // thread because this runs from onViewCreated.
        final Handler handler = new Handler();
        handler.postDelayed(this::checkAndDismiss, 2500);
    }


    private void checkAndDismiss() {
        // Dismiss only while the dialog is visible and resumed
        if (isVisible() && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {

            // The delayed call can run after state has been saved, and dismissAllowingStateLoss
            // does not throw in that case.
            dismissAllowingStateLoss();
        }
    }
}
