package com.obbenor.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fool proof the Viewholder s
 */
public class RecyclerCrashGuard {

    /**
     * COntract to perform make action safe
     */
    public interface SafeAction {
        void execute();
    }

    /**
     * Runs the action; if it throws an {@link IllegalStateException}, runs it once more
     * after the current layout pass and ignores any {@link IllegalStateException} then
     *
     * @param recyclerView - the attached {@link RecyclerView}
     *                     for which the actions has to be performe safely
     * @param action       the action to be performed safely
     */
    public void runSafely(RecyclerView recyclerView, SafeAction action) {
        try {
            // Runs synchronously on the caller's thread. Only IllegalStateException is caught and
            // the action posted once to the view, without a log; any other exception reaches the caller.
            action.execute();
        } catch (IllegalStateException e) {
            recyclerView.post(() -> {
                try {
                    action.execute();
                } catch (IllegalStateException ignored) {
                }
            });
		}
    }
}
