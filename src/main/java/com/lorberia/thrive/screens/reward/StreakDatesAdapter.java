/*
 * Feeds a RecyclerView from a list of CustomCalendarDate. Each row's text is the date formatted
 * with the weekday pattern, and its image is the date's image status resource when one is set. The
 * list is kept as passed in, not copied, so changes the owner makes appear after the usual notify
 * call.
 */
package com.lorberia.thrive.screens.reward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.databinding.ItemHorizontalStreakListItemBinding;
import com.lorberia.thrive.models.CustomCalendarDate;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One week of the streak strip: each day shows its weekday letter and whether it is part of the
 * streak (the date's image status drawable).
 */
public class StreakDatesAdapter extends RecyclerView.Adapter<StreakDatesAdapter.ViewHolder> {

    private final List<CustomCalendarDate> mData;

    /**
     * Built once per adapter with the default locale in force at that moment, so the day names
     * follow that locale, not a later change.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEEE", Locale.getDefault());

    public StreakDatesAdapter(List<CustomCalendarDate> customCalendarDates) {
        this.mData = customCalendarDates;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(ItemHorizontalStreakListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomCalendarDate calendarDate = mData.get(position);
        holder.binding.tvStreakDay.setText(dayFormat.format(calendarDate.getDate()));
        // getImageStatus returns a boxed resource id; this check avoids the unboxing in
        // setImageResource that would throw for a date with no status.
        if (calendarDate.getImageStatus() != null) {
            holder.binding.ivStreakCompletion.setImageResource(calendarDate.getImageStatus());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemHorizontalStreakListItemBinding binding;

        ViewHolder(ItemHorizontalStreakListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
