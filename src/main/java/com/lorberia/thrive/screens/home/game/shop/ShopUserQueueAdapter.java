/*
 * Shows the user's queue of trees as round background images with a tree on top, using the list
 * passed to setUserQueueObjects. When isLimitToOne is true, each row hides its remove button and
 * count and ignores taps. Otherwise taps go to ItemClickListener, and the remove button calls
 * OnRemoveItem and then MergeItems. Moves are not handled here: onItemMove forwards them to
 * OnItemMove and returns its answer. Backgrounds load through Picasso into a Target kept in the
 * view's tag, so a recycled view can cancel its earlier load.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.CircleTransform;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.QueueObject;

import java.util.ArrayList;
import java.util.List;

public class ShopUserQueueAdapter extends RecyclerView.Adapter<ShopUserQueueAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Starts empty so getItemCount works before any data arrives. setUserQueueObjects later stores
     * the caller's list itself in this field.
     */
    private List<QueueObject> userQueueObjects = new ArrayList<>();
    /**
     * When true, rows are read-only: there is no remove button, no count and no click callback.
     */
    private Boolean isLimitToOne;

    private ItemClickListener mClickListener;
    private OnItemMove mOnItemMove;
    private OnRemoveItem mOnRemoveItem;
    private MergeItems mMergeItems;

    public ShopUserQueueAdapter(Context context, Boolean limitToOne) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.isLimitToOne = limitToOne;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_queue, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        QueueObject obj = userQueueObjects.get(position);
        setImageBackground(obj.getBackgroundURI(), holder.itemImage);
        holder.itemTree.setImageResource(Utils.getDrawableResourceIdentifier(context, obj.getTreeURI()));

        if (isLimitToOne) {
            holder.itemRemove.setVisibility(View.GONE);
            holder.viewCount.setVisibility(View.GONE);
        } else {
            holder.itemRemove.setVisibility(View.VISIBLE);
            holder.viewCount.setVisibility(View.VISIBLE);
            holder.itemCount.setText(obj.getCount().toString());
        }

        // The listener is set again on every bind and uses this bind's position. It needs the
        // remove and merge listeners to be set beforehand. The button becomes INVISIBLE rather
        // than GONE, so it keeps its space in the layout until the row is rebound.
        holder.itemRemove.setOnClickListener(v -> {
            Log.d("TAG", "onClick: pos " + position);
            mOnRemoveItem.removeFromQueue(holder.itemCount, position);
            holder.itemRemove.setVisibility(View.INVISIBLE);
            mergeOnChange();
        });
    }

    private void setImageBackground(String backgroundResName, ImageView imageView) {
        // A null or empty name falls back to the locked background drawable.
        if (TextUtils.isEmpty(backgroundResName)) backgroundResName = ShopItemsAdapter.lockedBgName;
        int bgResId = Utils.getDrawableResourceIdentifier(context, backgroundResName);
        Object previousTarget = imageView.getTag();
        // A recycled ImageView may still have a load in flight for its previous item. Cancelling
        // it stops that bitmap from overwriting this item's background.
        if (previousTarget instanceof Target) Picasso.get().cancelRequest((Target) previousTarget);
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The loaded bitmap becomes the view's background rather than its image source.
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                imageView.setBackground(drawable);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // keeps a strong reference so the target is not garbage collected before loading
        imageView.setTag(target);
        // Loads the local drawable by resource id and passes it through CircleTransform before it
        // is delivered to the target.
        Picasso.get().load(bgResId)
                .transform(new CircleTransform())
                .into(target);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Returns 0 when setUserQueueObjects was given null.
        return userQueueObjects == null ? 0 : userQueueObjects.size();
    }

    public QueueObject getItem(int position) {
        return userQueueObjects.get(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemCount;
        ImageView itemImage, itemTree, itemShadow;
        ImageButton itemRemove;
        RelativeLayout itemOuterLayout;
        View viewCount;

        ViewHolder(View itemView) {
            super(itemView);
            itemShadow = itemView.findViewById(R.id.item_queue_tree_shadow);
            itemCount = itemView.findViewById(R.id.tv_queue_item_count);
            itemImage = itemView.findViewById(R.id.iv_queue);
            itemRemove = itemView.findViewById(R.id.btn_item_remove);
            viewCount = itemView.findViewById(R.id.view_count);
            itemTree = itemView.findViewById(R.id.item_tree_image);
            itemOuterLayout = itemView.findViewById(R.id.item_outer_rl);
            itemView.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
            // All sizes come from one base of 19% of the screen height. The image and the outer
            // layout are squares of that size, the shadow is 30% of it wide and the tree is 70% of
            // it tall. For example, a base of 400 px gives a 120 px shadow and a 280 px tree.
            layoutParams.width = Utils.getSizeAsPerScreenHeight(0.19);
            layoutParams.height = Utils.getSizeAsPerScreenHeight(0.19);
            itemImage.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsShadow =
                    (RelativeLayout.LayoutParams) itemShadow.getLayoutParams();
            layoutParamsShadow.width = (int) (Utils.getSizeAsPerScreenHeight(0.19) * 0.3);
            itemShadow.setLayoutParams(layoutParamsShadow);

            RelativeLayout.LayoutParams layoutParamsTree =
                    (RelativeLayout.LayoutParams) itemTree.getLayoutParams();
            layoutParamsTree.height = (int) (Utils.getSizeAsPerScreenHeight(0.19) * 0.7);
            itemTree.setLayoutParams(layoutParamsTree);

            RelativeLayout.LayoutParams layoutParamsOuter =
                    (RelativeLayout.LayoutParams) itemOuterLayout.getLayoutParams();
            layoutParamsOuter.width = Utils.getSizeAsPerScreenHeight(0.19);
            layoutParamsOuter.height = Utils.getSizeAsPerScreenHeight(0.19);
            itemOuterLayout.setLayoutParams(layoutParamsOuter);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored in limited mode or when no listener is set.
            if (mClickListener != null && !isLimitToOne)
                mClickListener.onQueueItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setMoveListener(OnItemMove onItemMove) {
        this.mOnItemMove = onItemMove;
    }

    public void setRemoveListener(OnRemoveItem onRemoveItem) {
        this.mOnRemoveItem = onRemoveItem;
    }

    public boolean onItemMove(int fromPosition, int toPosition) {
        // Forwards a drag move to OnItemMove and returns its result; setMoveListener must have
        // been called first.
        return mOnItemMove.moveItem(fromPosition, toPosition);
    }

    public void setMergeListener(MergeItems mergeItems){
        this.mMergeItems = mergeItems;
    }

    public void mergeOnChange(){
        // Tells the MergeItems listener that the queue changed; it is called after each removal
        // and needs setMergeListener first.
        mMergeItems.onChange();
    }

    public void setUserQueueObjects(List<QueueObject> userQueueObjects) {
        this.userQueueObjects = userQueueObjects;
        // Rebinds every row, since the whole list may have changed.
        this.notifyDataSetChanged();
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onQueueItemClick(View view, int position);
    }

    public interface OnItemMove {
        boolean moveItem(int fromPosition, int toPosition);
    }

    public interface OnRemoveItem {
        void removeFromQueue(TextView view, int position);
    }

    public interface MergeItems{
        void onChange();
    }
}
