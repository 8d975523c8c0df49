/*
 * Shows shop items as circular tiles: a tree image over a background. A tile is darkened and
 * placed on a locked background while its unlock level is not reached. Drawables are looked up by
 * name through Utils.getDrawableResourceIdentifier, using names built from the item's tree and
 * background URIs. A tap passes the tapped ShopItem to
 * AdapterItemClickListener.showShopItemsDialog. updateItems only replaces the list reference, so
 * rows on screen change once the RecyclerView is next told of a data change.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel;

import java.util.List;

public class ContentAudioCircularAdapter extends RecyclerView.Adapter<ContentAudioCircularAdapter.ViewHolder> {
    /**
     * This is the drawable name used for every locked tile's background.
     */
    public static final String lockedBgName = "bg_locked_tree_circular";
    private static final String lockedThemeColor = "#9FBCF1";
    private Context mContext;
    public String selectedTreeId;
    private List<ShopItem> mData;
    ShopViewModel shopViewModel;
    AdapterItemClickListener adapterItemClickListener;

    // data is passed into the constructor
    public ContentAudioCircularAdapter(Context context, List<ShopItem> data, AdapterItemClickListener adapterItemClickListener, ShopViewModel shopViewModel) {
        this.mData = data;
        this.mContext = context;
        this.adapterItemClickListener = adapterItemClickListener;
        this.shopViewModel = shopViewModel;
    }

    public void updateItems(List<ShopItem> shopItems) {
        mData = shopItems;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_content_audio_circular, parent, false);
        return new ViewHolder(view);
    }

    // binds the shop item to the images in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopItem item = mData.get(position);
        // These are substring checks. A tree URI containing "fir", such as "fir_green" with
        // background "forest", gives "forest_circular". One containing neither word gives
        // "tree_land_blue_border". A null background gives "null_circular" by string
        // concatenation.
        String backgroundURI = (item.getTreeURI().contains("fir") || item.getTreeURI().contains("mapple")) ? item.getBackgroundURI()+"_circular" : "tree_land_blue_border";

        if(Utils.isTreeUnlocked(item.getUnlockLevel())) {
            // The emptiness check is on the derived background name, not on the raw background URI.
            // When it is empty, the container keeps whatever background it had before.
            if(!TextUtils.isEmpty(backgroundURI)) {
                holder.imageContainer.setBackgroundResource(Utils.getDrawableResourceIdentifier(mContext,backgroundURI));
            }
            // The filter is cleared because holders are recycled, and a tile last bound as locked
            // would otherwise stay dark.
            holder.treeImage.setColorFilter(null);
            holder.treeImage.setImageResource(Utils.getDrawableResourceIdentifier(mContext,item.getTreeURI()));
        } else {
            holder.imageContainer.setBackgroundResource(Utils.getDrawableResourceIdentifier(mContext,lockedBgName));
            // Alpha 200 black with SRC_ATOP darkens only the opaque pixels of the tree, leaving
            // transparent areas clear.
            holder.treeImage.setColorFilter(Color.argb(200, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            holder.treeImage.setImageResource(Utils.getDrawableResourceIdentifier(mContext,item.getTreeURI()));
        }
    }

    /**
     * The click handler uses this to turn the holder's position into its ShopItem.
     */
    public ShopItem getItem(int postion) {
        return mData.get(postion);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout imageContainer;
        ImageView treeImage;
        ImageView shadowImage;

        ViewHolder(View itemView) {
            super(itemView);
            treeImage = itemView.findViewById(R.id.iv_image);
            shadowImage = itemView.findViewById(R.id.shadow);
            imageContainer = itemView.findViewById(R.id.rl_image);
            // The whole row is the tap target, not just the image.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            adapterItemClickListener.showShopItemsDialog(getItem(getAdapterPosition()));
        }
    }

    /**
     * Only showShopItemsDialog is called from this adapter.
     */
    interface AdapterItemClickListener {
        void updateQueueItems(ShopItem shopItem);

        void showShopItemsDialog(ShopItem shopItem);
    }
}
