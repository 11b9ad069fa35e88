package app.ui;

import android.view.View;

import bindings.TaskItemBinding;

import e0.b0_2;

public final class TaskViewHolder extends b0_2 {

    public TaskItemBinding binding;

    public TaskViewHolder(View view) {
        super(view);
    }
}
