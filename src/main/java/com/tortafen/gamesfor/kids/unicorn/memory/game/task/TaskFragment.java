package com.tortafen.gamesfor.kids.unicorn.memory.game.task;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A Fragment whose callbacks from other threads, or from after onPause, run on the main thread
 * while it is resumed.
 */
public class TaskFragment extends Fragment implements TaskManager {

    private final Callbacks mCallbacks = new Callbacks(this);

    @Override
    public void runTaskCallback(Runnable r) {
        mCallbacks.run(r);
    }

    @Override
    public void onResume() {
        super.onResume();
        mCallbacks.runKept();
    }

    /**
     * Runs a Runnable on the main thread at once while the fragment is resumed, else keeps it for
     * the next onResume. TaskDialogFragment shares it.
     */
    static class Callbacks {

        private final Fragment mFragment;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<Runnable> mKept = new ArrayList<>();

        Callbacks(Fragment fragment) {
            mFragment = fragment;
        }

        void run(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) runOrKeep(r);
            else mHandler.post(() -> runOrKeep(r));
        }

        private void runOrKeep(Runnable r) {
            if (mFragment.isResumed()) r.run();
            else mKept.add(r);
        }

        void runKept() {
            List<Runnable> kept = new ArrayList<>(mKept);
            mKept.clear();
            for (Runnable r : kept) r.run();
        }
    }
}
