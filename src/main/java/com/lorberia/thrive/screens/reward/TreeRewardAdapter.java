/*
 * Shows a list of grown trees in a RecyclerView, one row per Tree. Each row is inflated from
 * item_tree_reward. Binding a row sets a sentence with the tree's name and an image, found by
 * looking up the tree's URI string as a drawable resource. The adapter holds the caller's list by
 * reference.
 */
package com.lorberia.thrive.screens.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.Tree;

import java.util.List;

public class TreeRewardAdapter
        extends RecyclerView.Adapter<TreeRewardAdapter.ViewHolder> {

    private List<Tree> mData;
    private LayoutInflater mInflater;
    private Context context;

    public TreeRewardAdapter(Context context,
                             List<Tree> treePlantList) {
        this.mInflater = LayoutInflater.from(context);
        // A null list is allowed: getItemCount then reports zero rows and no row is ever bound.
        this.mData = treePlantList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tree_reward, parent, false);
        return new TreeRewardAdapter.ViewHolder(view);
    }

    // binds the data in list to the views in each row
    @Override
    public void onBindViewHolder(final TreeRewardAdapter.ViewHolder holder, int position) {
        Tree tree = mData.get(position);
        // Example: a tree named Pine yields "You have grown a Pine tree".
        holder.treeName.setText("You have grown a "+tree.getName()+" tree");
        holder.treeIV.setImageResource(Utils.getDrawableResourceIdentifier(context, tree.getTreeURI()));

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView treeName;
        ImageView treeIV;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here, so each later bind reuses them without
            // searching the row again.
            treeName = itemView.findViewById(R.id.tv_tree_name);
            treeIV = itemView.findViewById(R.id.iv_tree);
        }
    }

}
