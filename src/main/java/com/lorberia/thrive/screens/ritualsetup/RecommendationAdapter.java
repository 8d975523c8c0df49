/*
 * Binds a list of strings to rows in a RecyclerView and reports taps to an OnClickListener. A
 * single viewType field applies to every row. It picks both the row layout and whether a tap means
 * choosing an existing item or adding a new one. The owner may change it and then call
 * notifyDataSetChanged.
 */
package com.lorberia.thrive.screens.ritualsetup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;

import java.util.ArrayList;

public class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.ViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_ADD_NEW = 2;

    /**
     * Public and mutable; getItemViewType returns it for every position, so all rows share one
     * type.
     */
    public int viewType;

    private ArrayList<String> items;
    private OnClickListener onClickListener;

    public RecommendationAdapter(int viewtype, ArrayList<String> items, OnClickListener onClickListener) {
        this.viewType = viewtype;
        // The list is kept by reference, so changes the owner makes to it show after a notify
        // call.
        this.items = items;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument comes from getItemViewType, so it equals the field at creation
        // time. Any value other than VIEW_TYPE_ADD_NEW gets the normal row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == VIEW_TYPE_ADD_NEW ? R.layout.item_recommendation_list_add_new : R.layout.item_recommendation_list_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = items.get(position);
        holder.textViewRecommendation.setText(item);

        holder.clContainer.setOnClickListener(v -> {
            // The field is read at tap time, not bind time, and the reported string is the row's
            // displayed text.
            if (this.viewType == VIEW_TYPE_ADD_NEW) {
                onClickListener.onAddNewItem(holder.textViewRecommendation.getText().toString());
            } else {
                onClickListener.onItemClick(holder.textViewRecommendation.getText().toString());
            }

        });
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewRecommendation;
        ConstraintLayout clContainer;

        ViewHolder(View view) {
            super(view);
            textViewRecommendation = view.findViewById(R.id.tv_recommendation);
            clContainer = view.findViewById(R.id.container);

        }
    }


    public interface OnClickListener {
        void onItemClick(String item);

        void onAddNewItem(String item);
    }
}
