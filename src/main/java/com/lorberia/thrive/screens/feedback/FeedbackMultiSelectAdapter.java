/*
 * Shows the options of a multi-select feedback question as chips. Each bind styles the chip and
 * sets its spacing. A tap flips isSelected on the option object itself, redraws the outline, and
 * notifies the listener. The caller reads the selections from its own list, because the listener
 * passes no data.
 */
package com.lorberia.thrive.screens.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.robertlevonyan.views.chip.Chip;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.feedback.FeedbackMultiSelectOption;

import java.util.List;

/**
 * Adapter for the options of a multi-select feedback question
 */
public class FeedbackMultiSelectAdapter extends RecyclerView.Adapter<FeedbackMultiSelectAdapter.ViewHolder> {

    private Context context;
    private List<FeedbackMultiSelectOption> items;
    /**
     * Called after every toggle, with no argument.
     */
    private OnChangeListener listener;

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private Chip chip;
        /**
         * The container's original layout params, kept at creation so a recycled holder can
         * restore them.
         */
        private ViewGroup.LayoutParams layoutParams;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_container);
            layoutParams = container.getLayoutParams();
            chip = view.findViewById(R.id.chip);
        }
    }

    public FeedbackMultiSelectAdapter(Context context, List<FeedbackMultiSelectOption> items, OnChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_form_multiselect_option, parent, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeedbackMultiSelectOption item = items.get(position);

        // Spacing varies by position within each group of three. Positions 0, 2, 3 and 5 get
        // full-width params with a 45 px top margin, while positions 1 and 4 get back their
        // original params. Both branches set params, so a reused holder never keeps the previous
        // item's spacing.
        if(position % 3 != 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 45, 0, 0);
            holder.container.setLayoutParams(params);
        } else {
            holder.container.setLayoutParams(holder.layoutParams);
        }

        holder.chip.setChipTextColor(context.getResources().getColor(R.color.text800));
        holder.chip.setStrokeColor(context.getResources().getColor(R.color.text50));
        // The background uses the option's own colour resource in both states; only the outline
        // width shows the selection.
        holder.chip.setChipBackgroundColor(context.getResources().getColor(item.getSelectedColor()));

        updateItemSelectedColor(holder, item);
        holder.chip.setText(item.getValue());

        // The listener is replaced on each bind, so a tap always toggles the option currently
        // bound to this holder.
        holder.chip.setOnClickListener(view -> {
            item.isSelected = !item.isSelected;
            updateItemSelectedColor(holder, item);
            listener.onChange();
        });
    }

    /**
     * A selected option gets an outline width of 6 and an unselected one 2.
     */
    private void updateItemSelectedColor(ViewHolder holder, FeedbackMultiSelectOption item) {
        if(item.isSelected) {
            holder.chip.setStrokeSize(6);
        } else {
            holder.chip.setStrokeSize(2);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as zero options.
        return items == null ? 0 : items.size();
    }

    public interface OnChangeListener {
        void onChange();
    }
}
