/*
 * Binds a horizontal strip of calendar dates, one card per CustomCalendarDate, and tracks which
 * position is selected. Each bind chooses the label, font weight, border and text colours,
 * completion icon and click behaviour. The choice depends on whether the date is today, selected,
 * outside the course start–end range, or in the future. A tap on an in-range card moves the
 * selection, rebinds the old and new positions so their styles swap, and reports the date and
 * position to the RoutineDatesListListener given at construction.
 */
package com.lorberia.thrive.screens.home.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.listeners.RoutineDatesListListener;
import com.lorberia.thrive.models.CustomCalendarDate;

import java.util.ArrayList;
import java.util.Date;

public class HorizontalCalendarViewAdapter extends RecyclerView.Adapter<HorizontalCalendarViewAdapter.ViewHolder> {
    /*    class variables*/
    ArrayList<CustomCalendarDate> items;
    private Context context;
    private RoutineDatesListListener routineDatesListListener;
    private Date userCourseStartDate, userCourseEndDate;
    /**
     * Selections are positions into items, and previousSelection only records the position tapped
     * away from so that card can be rebound.
     */
    private int currentSelection, previousSelection, dateCellWidth;

    public int getCurrentSelection() {
        return currentSelection;
    }

    /**
     * Only stores the position, so callers must notify the adapter themselves for the cards to
     * restyle.
     */
    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    /*    defining the adapter class*/
    public HorizontalCalendarViewAdapter(Context context, RoutineDatesListListener routineDatesListListener,
                                  ArrayList<CustomCalendarDate> items, Date userCourseStartDate,
                                  Date userCourseEndDate, int currentSelected,
                                  int previousSelected, int cellWidth) {
        this.context = context;
        this.routineDatesListListener = routineDatesListListener;
        this.items = items;
        this.userCourseStartDate = userCourseStartDate;
        this.userCourseEndDate = userCourseEndDate;
        this.currentSelection = currentSelected;
        this.previousSelection = previousSelected;
        this.dateCellWidth = cellWidth;
    }

    /*    inflating the view with the required layout*/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_horizontal_calendar_dates_list_item, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);

        // Every cell gets at least the width passed in as cellWidth, set once when the holder is
        // created.
        myViewHolder.container.setMinimumWidth(dateCellWidth);
        return myViewHolder;
    }

    /*    setting the data to the list card view*/
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CustomCalendarDate currentCalendarDate = items.get(position);
        int borderColor = R.color.border_card_calendar_unselected;

        // Today wins over selection, so a selected today card still reads "Today". A selected
        // other date shows e.g. "Mar 05" from MMM dd in an English locale, and unselected dates
        // use the EEEEE weekday pattern.
        String weekDayName = Utils.isToday(currentCalendarDate.getDate()) ?
                "Today" : (currentSelection == position) ?
                "" + DateFormat.format("MMM dd", currentCalendarDate.getDate()) :
                "" + DateFormat.format("EEEEE", currentCalendarDate.getDate());
        holder.routineDateTextView.setText(Utils.capitaliseString(weekDayName));

        if(currentSelection == position) {
            holder.routineDateTextView.setTypeface(holder.routineDateTextView.getTypeface(), Typeface.BOLD);
        } else {
            // recycled holders may still carry the bold selection style
            holder.routineDateTextView.setTypeface(
                    Typeface.create(holder.routineDateTextView.getTypeface(), Typeface.NORMAL));
        }

        // Only the selected card gets the selected border, and the colour is applied after the
        // branches below.
        if(currentSelection == position) {
            borderColor = R.color.border_card_calendar_selected;
        }

        // Dates before the course start or after its end get the unselected text colour and no
        // icon, and this branch attaches no click listener.
        if (Utils.isDateBefore(currentCalendarDate.getDate(), userCourseStartDate) ||
                Utils.isDateBefore(userCourseEndDate, currentCalendarDate.getDate())) {
            holder.cardView.setClickable(false);
            holder.routineDateTextView.setTextColor(context.getResources().getColor(R.color.border_card_calendar_unselected));
            //show nothing
            holder.completionStatusImageView.setVisibility(View.INVISIBLE);
        } else if (Utils.isDateGreaterThanToday(currentCalendarDate.getDate())) {
            // Future dates inside the range are selectable but never show a completion icon, and
            // their text uses the selected colour only while they are selected.
            holder.routineDateTextView.setTextColor(context.getResources().getColor(((currentSelection == position) ? R.color.border_card_calendar_selected : R.color.border_card_calendar_unselected)));

            holder.completionStatusImageView.setVisibility(View.INVISIBLE);
            // position is captured at bind time. The tap saves the old selection, moves it here
            // and rebinds both cards before the listener hears of it. For example, moving from 3
            // to 5 rebinds 3, which loses bold and border, and 5, which gains them.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previousSelection = currentSelection;
                    currentSelection = position;
                    notifyItemChanged(previousSelection);
                    notifyItemChanged(currentSelection);
                    routineDatesListListener.onItemClick(currentCalendarDate, position);
                }
            });
        } else {
            // Today and past dates inside the range always use the selected text colour and show
            // their completion image when one is set.
            holder.cardView.setClickable(true);
            holder.routineDateTextView.setTextColor(context.getResources().getColor(R.color.border_card_calendar_selected));
            if (!Utils.isNull(currentCalendarDate.getImageStatus())) {
                holder.completionStatusImageView.setAlpha(1.0f);
                holder.completionStatusImageView.setImageResource(currentCalendarDate.getImageStatus());
                holder.completionStatusImageView.setVisibility(View.VISIBLE);
            } else {
                holder.completionStatusImageView.setVisibility(View.INVISIBLE);
            }
            // Same selection handling as for future dates.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previousSelection = currentSelection;
                    currentSelection = position;
                    notifyItemChanged(previousSelection);
                    notifyItemChanged(currentSelection);
                    routineDatesListListener.onItemClick(currentCalendarDate, position);
                }
            });
        }
        // Applied last so every branch shares the border chosen above.
        holder.cardView.setStrokeColor(context.getResources().getColor(borderColor));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    /*    class defined for the cardview handling*/
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder from item_horizontal_calendar_dates_list_item, so
         * binding does no lookups.
         */
        MaterialCardView cardView;
        LinearLayout container;
        ImageView completionStatusImageView;
        TextView routineDateTextView;
        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            container = itemView.findViewById(R.id.container);
            completionStatusImageView = itemView.findViewById(R.id.iv_completionStatus);
            routineDateTextView = itemView.findViewById(R.id.tv_routineDate);
        }
    }
}
