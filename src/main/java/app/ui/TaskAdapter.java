/*
 * Shows the task list in a RecyclerView, building each row's views by hand from the task_item
 * layout. Each row gets a click listener tied to its position. The tasks list is replaced from
 * outside and must be set before the adapter is asked for its count.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.TaskItemBinding;

import com.dalvotec.tasktracker.Answers.Task;
import com.dalvotec.tasktracker.R;

import java.util.List;

public final class TaskAdapter extends RecyclerView.Adapter {

    public List<Task> tasks;
    /**
     * Set from outside; TaskItemClickListener reaches the menu through it and does nothing while
     * it is null.
     */
    public MainMenuObserver tasksObserver;


    @Override
    public final int getItemCount() {
        return tasks.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final TaskViewHolder holder = (TaskViewHolder) viewHolder;
        final Task task = tasks.get(position);
        holder.binding.nameText.setText(task.getTaskName());
        holder.binding.descriptionText.setText(task.getTaskDescription());
        // String concatenation turns a null date or time into the text "null".
        holder.binding.dateTimeText.setText(task.getTaskDate() + " " + task.getTaskTime());
        // A new listener is created on every bind and holds the position at bind time.
        holder.binding.card.setOnClickListener(new TaskItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_item, viewGroup, false);
        // viewID always holds the id about to be checked, so the exception names the first missing
        // view; if only description is absent, the message names R.id.description.
        int viewID = R.id.date_time_text;
        TextView dateTimeView = ViewBindings.findChildViewById(view, R.id.date_time_text);
        if (dateTimeView != null) {
            viewID = R.id.description;
            TextView descriptionView = ViewBindings.findChildViewById(view, R.id.description);
            if (descriptionView != null) {
                viewID = R.id.name;
                TextView nameView = ViewBindings.findChildViewById(view, R.id.name);
                if (nameView != null) {
                    // The inflated root itself must be a CardView.
                    final CardView cardView = (CardView) view;
                    final TaskItemBinding binding = new TaskItemBinding(cardView, dateTimeView, descriptionView, nameView);
                    final TaskViewHolder holder = new TaskViewHolder(cardView);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewID)));
    }



}
