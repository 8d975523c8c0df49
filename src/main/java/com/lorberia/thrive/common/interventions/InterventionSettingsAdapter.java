/*
 * Binds a list of InterventionData to RecyclerView rows, each showing the item's name and
 * description with an arrow icon, and forwards row taps to an InterventionSettingsListListener
 * with the item and its position. The list and listener are supplied at construction and held by
 * reference, so later changes to the caller's list appear only once the adapter is notified.
 * getItemViewType reports each item's own view type, yet onCreateViewHolder inflates the same row
 * layout whatever the type.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.InterventionSettingsListListener;
import com.lorberia.thrive.models.InterventionData;

import java.util.ArrayList;

public class InterventionSettingsAdapter extends RecyclerView.Adapter<InterventionSettingsAdapter.ViewHolder>  {

    private Context context;
    private InterventionSettingsListListener listeners;
    private ArrayList<InterventionData> items;

    @Override
    public InterventionSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_intervention_settings_list_item, parent, false);
        return new InterventionSettingsAdapter.ViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final InterventionSettingsAdapter.ViewHolder holder, final int position) {
        // item and position are captured final for the click listener, so a tap reports the values
        // from the last bind, not the row's current adapter position.
        final InterventionData item = items.get(position);
        holder.appTitleTextView.setText(item.getName());
        holder.appSubtitleTextView.setText(item.getDescription());
        // The right-hand image is always the arrow drawable, whatever the item.
        holder.appBlockedImageView.setImageResource(R.drawable.ic_arrow_right);

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listeners.onItemClick(item, position);
            }
        });


    }

    public InterventionSettingsAdapter(Context context, ArrayList<InterventionData> items,
                                       InterventionSettingsListListener listeners) {
        this.context = context;
        this.items = items;
        this.listeners = listeners;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data item itself, and RecyclerView passes it back as
        // viewType to onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView appTitleTextView;
        TextView appSubtitleTextView;
        ImageView appIconImageView;
        ImageView appBlockedImageView;

        LinearLayout container;


        /**
         * Looks up each child once per holder so binding does not search the view tree again; the
         * casts require the row layout to use these widget types for these ids.
         */
        ViewHolder(View itemView) {

            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.container);
            appTitleTextView = itemView.findViewById(R.id.tv_appTitle);
            appSubtitleTextView = (TextView) itemView.findViewById(R.id.tv_appSubtitle);
            appIconImageView = (ImageView) itemView.findViewById(R.id.iv_appIcon);
            appBlockedImageView = (ImageView) itemView.findViewById(R.id.iv_appBlocked);

        }

    }

    /**
     * Holder that looks up only the title text view, reusing the row's tv_appTitle id.
     */
    class VHHeader extends RecyclerView.ViewHolder{
        private TextView tvHeader;

        public VHHeader(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_appTitle);
        }
    }
}
