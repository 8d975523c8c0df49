/*
 * Turns a list of UserReward into RecyclerView rows: the image is resolved through Utils from the
 * reward's type URI, and the text joins a plus sign, the quantity and the formatted type name.
 * Rows are inflated with the context given to the constructor, and the list is kept as passed in,
 * not copied.
 */
package com.lorberia.thrive.screens.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.databinding.ItemHorizontalStreakRewardListItemBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.UserReward;

import java.util.List;

/**
 * Rows of the rewards a streak earned: the reward type's image and the quantity, e.g. "+5 Water".
 */
public class StreakRewardsAdapter extends RecyclerView.Adapter<StreakRewardsAdapter.ViewHolder> {

    private final Context context;

    private final List<UserReward> mData;

    public StreakRewardsAdapter(Context context, List<UserReward> userRewards) {
        this.context = context;
        this.mData = userRewards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so the row takes its theme
        // from that context.
        return new ViewHolder(ItemHorizontalStreakRewardListItemBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserReward userReward = mData.get(position);
        holder.binding.ivReward.setImageResource(
                Utils.getDrawableResourceIdentifier(context, userReward.getRewardTypeURI()));
        // Built by concatenation, not from a string resource; a quantity of 12 gives "+12 "
        // followed by the formatted type.
        holder.binding.tvRewardQty.setText("+" + userReward.getQuantity() + " "
                + Utils.getFormattedRewardType(userReward.getRewardType()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemHorizontalStreakRewardListItemBinding binding;

        ViewHolder(ItemHorizontalStreakRewardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
