/*
 * Shows shop trees as cards in a RecyclerView and handles taps on them. onBindViewHolder draws
 * each card in one of two ways. An unlocked card uses the item's own background and image,
 * labelled Plant Next or Planting Next depending on selectedTreeId. A locked card has a darkened
 * image and shows its unlock level. A tap on an unlocked card makes it the selected tree, rebinds
 * every row, tells the ItemClickListener and logs analytics. A tap on a locked card replaces any
 * locked toast still showing, using the stack the caller shares through setToastStack.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class ShopItemsAdapter extends RecyclerView.Adapter<ShopItemsAdapter.ViewHolder> {
    /**
     * Drawable name used for locked cards. ShopUserQueueAdapter also falls back to it when a queue
     * item has no background.
     */
    public static final String lockedBgName = "bg_locked_tree";
    private static String ANALYTICS_EVENT_TREE_IMAGE = "uC_nurseryScreen_treeImage";
    private static String ANALYTICS_EVENT_ADD_NEXT_TREE = "uA_addTreeToPlantingNext";
    private static String ANALYTICS_EVENT_TREE_LOCKED = "sR_treeLockedToast";
    private final static String lockedThemeColor = "#9FBCF1";
    /**
     * Id of the tree marked as planting next. It is compared case-insensitively with item ids, and
     * a null or empty value means no card is marked.
     */
    public String selectedTreeId;
    private List<ShopItem> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mClickListener;
    /**
     * Supplied by the caller through setToastStack and needed before any locked card is tapped. It
     * holds the locked toasts still on screen so they can be cancelled.
     */
    private Stack<AtomLockedToast> toastStack;

    // data is passed into the constructor
    public ShopItemsAdapter(Context context, List<ShopItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopItem item = mData.get(position);
        holder.itemName.setText(item.getName());
        // The status strip and label colours are reset on every bind, because a recycled holder
        // may still carry a selected card's theme colour and white text.
        holder.viewTreeStatus.setBackgroundColor(mContext.getResources().getColor(R.color.bg_fragment_shop_item));
        holder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.black_1000));

        // Utils.isTreeUnlocked, given the item's unlock level, chooses between the unlocked layout
        // here and the locked layout in the else branch.
        if (Utils.isTreeUnlocked(item.getUnlockLevel())) {

            // Without a background name, the layout's original background saved in the ViewHolder
            // is restored, so a recycled card does not keep another tree's background.
            if (!TextUtils.isEmpty(item.getBackgroundURI())) {

                holder.treeParentView.setBackgroundResource(Utils.getDrawableResourceIdentifier(mContext, item.getBackgroundURI()));
            } else {
                holder.treeParentView.setBackground(holder.defaultParentBackground);
            }
            if (!TextUtils.isEmpty(selectedTreeId)) {

                // The selected card shows its border and a white label (-1 is opaque white)
                // reading Planting Next with no icon. Its status strip is tinted with the item's
                // theme colour when one is set.
                if (selectedTreeId.equalsIgnoreCase(item.getId())) {

                    holder.borderView.setVisibility(View.VISIBLE);
                    holder.itemPrice.setTextColor(-1);
                    holder.itemPrice.setText("Planting Next");
                    holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (!TextUtils.isEmpty(item.getThemeColor())) {

                        holder.viewTreeStatus.setBackgroundColor(Color.parseColor(item.getThemeColor()));
                    }
                } else {

                    holder.borderView.setVisibility(View.GONE);
                    holder.itemPrice.setText("Plant Next");
                    holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_item_add, 0, 0, 0);
                }
            } else {
                // When no tree is selected, every unlocked card gets the same Plant Next state as
                // an unselected one.
                holder.borderView.setVisibility(View.GONE);
                holder.itemPrice.setText("Plant Next");
                holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_item_add, 0, 0, 0);
            }
            // Clears any darkening filter left from an earlier locked bind of this recycled
            // holder.
            holder.itemImage.setColorFilter(null);
            holder.itemImage.setImageResource(Utils.getDrawableResourceIdentifier(mContext, item.getTreeURI()));
        } else {

            holder.treeParentView.setBackgroundResource(Utils.getDrawableResourceIdentifier(mContext, lockedBgName));
            holder.borderView.setVisibility(View.GONE);
            // Darkens the tree by drawing black at alpha 200 of 255 over the image. SRC_ATOP
            // limits the tint to the image's own pixels, so transparent areas stay clear.
            holder.itemImage.setColorFilter(Color.argb(200, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            holder.itemImage.setImageResource(Utils.getDrawableResourceIdentifier(mContext, item.getTreeURI()));
            // The label shows the unlock level with the lock icon, so unlock level 5 gives "Level
            // 5".
            holder.itemPrice.setText("Level " + item.getUnlockLevel());
            holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_item_locked, 0, 0, 0);
        }
    }

    /**
     * A change of selection affects both the old and the new row, so the whole list is rebound.
     */
    public void setUpdateTreeSelection(String selectedTreeId) {
        this.selectedTreeId = selectedTreeId;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ShopItem getItem(int position) {
        return mData.get(position);
    }

    public void setToastStack(Stack<AtomLockedToast> toastStack) {
        this.toastStack = toastStack;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView itemName;
        ImageView itemImage;
        TextView itemPrice;
        CardView cardView;
        View treeParentView;
        View borderView;
        View viewTreeStatus;
        Drawable defaultParentBackground;

        ViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            treeParentView = itemView.findViewById(R.id.view_tree_parent);
            // Saved before any bind changes it, so onBindViewHolder can restore it for items
            // without a background.
            defaultParentBackground = treeParentView.getBackground();
            itemName = itemView.findViewById(R.id.tv_item_name);
            itemImage = itemView.findViewById(R.id.iv_shop_tree);
            itemPrice = itemView.findViewById(R.id.tv_item_price);
            borderView = itemView.findViewById(R.id.view_border);
            viewTreeStatus = itemView.findViewById(R.id.view_tree_status);
            // The status strip, the card background and the tree image all send taps to onClick.
            viewTreeStatus.setOnClickListener(this);
            treeParentView.setOnClickListener(this);

            itemImage.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // The card is sized from fractions of the screen. Its width is a third of the screen
            // width, each side margin is 2.25% of the width and the bottom margin is 1.5% of the
            // screen height.
            layoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.015);
            layoutParams.leftMargin = Utils.getSizeAsPerScreenWidth(0.0225);
            layoutParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.0225);
            layoutParams.width = Utils.getSizeAsPerScreenWidth(0.33);
            cardView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // The holder may be detached, or its item removed, while a tap is pending; NO_POSITION
            // means there is no row to act on.
            if (adapterPosition == RecyclerView.NO_POSITION) return;

            ShopItem shopItem = mData.get(adapterPosition);
            // These properties are shared by both branches; treeStatus is added once the lock
            // state is known.
            HashMap<String, Object> analyticsProperty = new HashMap<>();
            analyticsProperty.put("treeName", shopItem.getName());
            analyticsProperty.put("sourceScreen", "nurseryScreen");
            analyticsProperty.put("gameLevel", shopItem.getUnlockLevel());

            if (Utils.isTreeUnlocked(shopItem.getUnlockLevel())) {
                // The selection changes even without a listener, but the listener call and the
                // add-next analytics event happen only when a listener is set.
                setUpdateTreeSelection(shopItem.getId());
                if (mClickListener != null) {
                    mClickListener.onButtonClick(adapterPosition);
                    analyticsProperty.put("treeStatus", "unlocked");
                    AnalyticsManager.track(ANALYTICS_EVENT_ADD_NEXT_TREE, analyticsProperty);
                }
            } else {

                // Every locked toast still showing is cancelled so repeated taps do not stack up.
                // The new toast is then pushed so that the next tap can cancel it.
                while (!toastStack.isEmpty())
                    toastStack.pop().cancel();

                AtomLockedToast atomLockedToast = AtomLockedToast.makeText(mContext,
                        mContext.getString(R.string.LOCKED),
                        "Unlocks after you reach level " + shopItem.getUnlockLevel());

                toastStack.push(atomLockedToast);
                atomLockedToast.show();

                analyticsProperty.put("treeStatus", "locked");
                AnalyticsManager.track(ANALYTICS_EVENT_TREE_LOCKED, analyticsProperty);
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onButtonClick(int position);
    }
}
