/*
 * Shows fifteen fixed mood options as chips in a three-column RecyclerView grid and reports which
 * ones are picked. init inflates the layout, fills the option list and hands it to a
 * FeedbackMultiSelectAdapter, with this view as the adapter's change callback. When onChange
 * arrives, the view rebuilds the set of picked values from each option's isSelected flag and
 * passes it to the registered OnChangeListener. updateItems can swap the options after
 * construction.
 */
package com.lorberia.thrive.common.ui.view.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.models.feedback.FeedbackMultiSelectOption;
import com.lorberia.thrive.screens.feedback.FeedbackMultiSelectAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FeedbackFormMultiSelectView extends LinearLayout implements FeedbackMultiSelectAdapter.OnChangeListener {
    // Callback for outside code; it receives the whole set of picked values each time, not only
    // the option that changed.
    public interface OnChangeListener {
        void onChange(Set<String> result);
    }

    // This list is passed to the adapter in init, and updateItems refills this same object instead
    // of assigning a new list.
    private List<FeedbackMultiSelectOption> items = new ArrayList<>();
    private RecyclerView chipsRV;
    private FeedbackMultiSelectAdapter adapter;

    private OnChangeListener listener;

    public FeedbackFormMultiSelectView(Context context) {
        super(context);
        init(context);
    }

    public FeedbackFormMultiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedbackFormMultiSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_feedback_form_multiselect, this);

        // Each option pairs a display value with a colour resource. This order is the grid order
        // at three per row, so each of the five colour groups fills one row.
        items.add(new FeedbackMultiSelectOption("Happy", R.color.neutral));
        items.add(new FeedbackMultiSelectOption("Excited", R.color.neutral));
        items.add(new FeedbackMultiSelectOption("Hopeful", R.color.neutral));
        items.add(new FeedbackMultiSelectOption("Satisfied", R.color.positive));
        items.add(new FeedbackMultiSelectOption("Passionate", R.color.positive));
        items.add(new FeedbackMultiSelectOption("Surprised", R.color.positive));
        items.add(new FeedbackMultiSelectOption("Nothing", R.color.sub_neutral));
        items.add(new FeedbackMultiSelectOption("Okay", R.color.sub_neutral));
        items.add(new FeedbackMultiSelectOption("Relaxed", R.color.sub_neutral));
        items.add(new FeedbackMultiSelectOption("Confused", R.color.negative));
        items.add(new FeedbackMultiSelectOption("Disappointed", R.color.negative));
        items.add(new FeedbackMultiSelectOption("Bored", R.color.negative));
        items.add(new FeedbackMultiSelectOption("Frustrated", R.color.die));
        items.add(new FeedbackMultiSelectOption("Annoyed", R.color.die));
        items.add(new FeedbackMultiSelectOption("Insecure", R.color.die));

        chipsRV = findViewById(R.id.rv_chips);
        chipsRV.setLayoutManager(new GridLayoutManager(context, 3));
        // Turns off nested scrolling for the grid, so it takes no part in a scrolling parent's
        // nested scroll.
        chipsRV.setNestedScrollingEnabled(false);
        chipsRV.setItemAnimator(new DefaultItemAnimator());

        adapter = new FeedbackMultiSelectAdapter(context, items, this);
        chipsRV.setAdapter(adapter);
    }

    // Replaces every option with incomingItems and redraws the whole grid. Selection state comes
    // only from the incoming objects, so earlier picks are lost unless those objects carry
    // isSelected. Passing null makes addAll throw.
    public void updateItems(List<FeedbackMultiSelectOption> incomingItems) {
        items.clear();
        items.addAll(incomingItems);
        adapter.notifyDataSetChanged();
    }

    // Builds a new set on each call from the options whose isSelected flag is true. Options with
    // equal values collapse into one entry, and an empty set means nothing is picked. Example:
    // with Happy and Bored selected the result holds Happy and Bored, in no fixed order.
    public Set<String> getResult() {
        Set<String> result = new HashSet<>();

        for (FeedbackMultiSelectOption option : items) {
            if (option.isSelected) {
                result.add(option.getValue());
            }
        }

        return result;
    }

    // Entry point for the adapter's listener interface. With no listener set it does nothing, and
    // picks made before setOnChangeListener are not replayed.
    @Override
    public void onChange() {
        if (listener != null) {
            listener.onChange(getResult());
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
