/*
 * Queues the task callbacks a dialog receives off the main thread or while it is not resumed, and
 * runs them once it resumes.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.task;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment that runs its callbacks as TaskFragment does.
 */
public class TaskDialogFragment extends DialogFragment implements TaskManager {

    private final TaskFragment.Callbacks mCallbacks = new TaskFragment.Callbacks(this);

    @Override
    public void runTaskCallback(Runnable r) {
        mCallbacks.run(r);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks kept while the dialog was not resumed run here, in arrival order.
        mCallbacks.runKept();
    }
}
