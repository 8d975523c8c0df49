/*
 * Binds a list of course tasks to numbered grid cells whose icon, tint and clickability follow
 * each task's status. PLAYABLE and COMPLETE cells are tinted and forward taps to the Context,
 * which must implement CourseTaskListListener; LOCKED and UNLOCKED cells are untinted and inert.
 * The list is kept by reference, so a caller that changes it in place and notifies the adapter
 * sees the new contents.
 */
package com.lorberia.thrive.screens.tasksession;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.CourseTaskListListener;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;

import java.util.ArrayList;
import java.util.Date;

public class HabitSessionsAdapter extends RecyclerView.Adapter<HabitSessionsAdapter.ViewHolder> {

    private Context context;
    private Date userCourseStartDate;
    private ArrayList<Task> tasks;

    /**
     * context also serves as the click listener, so it must be a CourseTaskListListener or a tap
     * throws ClassCastException.
     */
    public HabitSessionsAdapter(Context context, ArrayList<Task> tasks, Date startDate) {
        this.context = context;
        this.tasks = tasks;
        this.userCourseStartDate = startDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_habit_course_sessions_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Task task = tasks.get(position);

        int icId;

        switch (task.getStatus()) {
            case PLAYABLE:
                icId = R.drawable.ic_play;
                break;
            case COMPLETE:
                icId = R.drawable.ic_check_task;
                break;
            case UNLOCKED:
                icId = R.drawable.ic_play_border_dark_pink;
                break;
            // Any status without its own case falls through to the lock icon.
            default:
            case LOCKED:
                icId = R.drawable.ic_lock_task;
                break;
        }

        holder.taskStatusIV.setImageResource(icId);

        // Passes for PLAYABLE, COMPLETE and any status other than LOCKED and UNLOCKED.
        if (!Status.LOCKED.equals(task.getStatus()) && !Status.UNLOCKED.equals(task.getStatus())) {
            holder.taskStatusIV.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.background_audio)));
            // The task is captured on each bind, so a recycled holder taps through to its current
            // task.
            holder.container.setOnClickListener(v -> ((CourseTaskListListener) context).onItemClick(task));
        } else {
            // Holders are recycled, so the tint and listener set for a previous item must be
            // cleared here, or a locked cell would keep them.
            holder.taskStatusIV.setImageTintList(null);
            holder.container.setOnClickListener(null);
            holder.container.setClickable(false);
        }
        // Concatenation turns the rank into text; the number shown is the task's section rank, not
        // its position in the list.
        holder.taskNumberTV.setText("" + task.getUserCourseSection().getRank());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tasks == null ? 0 : tasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView taskStatusIV;
        LinearLayout container;
        CardView iconContainer;
        TextView taskNumberTV;

        ViewHolder(View view) {
            super(view);
            taskStatusIV = view.findViewById(R.id.iv_task_status);
            container = view.findViewById(R.id.container);
            iconContainer = view.findViewById(R.id.cv_icon_container);
            taskNumberTV = view.findViewById(R.id.tv_task_number);
        }
    }
}
