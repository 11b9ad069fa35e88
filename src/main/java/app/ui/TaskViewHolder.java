/*
 * Row holder whose binding is assigned by TaskAdapter right after construction, not in the
 * constructor.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bindings.TaskItemBinding;

public final class TaskViewHolder extends RecyclerView.ViewHolder {

    public TaskItemBinding binding;

    public TaskViewHolder(View view) {
        super(view);
    }
}
