/*
 * WorkManager worker that, on its own thread, calls the analytics store's pruneOldMedia and then
 * deleteSent, and always completes the returned future.
 */
package in.slike.player.analytics.lite;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * A worker which prunes old entries from the local analytics store.
 */
public class SADBPruneWorker extends ListenableWorker {

    public SADBPruneWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public ListenableFuture<Result> startWork() {

        ResolvableFuture<Result> future = ResolvableFuture.create();

        // startWork returns the unresolved future at once; the work counts as finished only when
        // prune sets it.
        new Thread(() -> {

            prune(future);
        }).start();

        return future;
    }

    private void prune(ResolvableFuture<Result> future) {

        try {
            // Any exception from creating the store or from either call is swallowed, so
            // WorkManager sees success and does not retry.
            AnalyticsStore store = new AnalyticsStore(getApplicationContext());
            store.pruneOldMedia();
            store.deleteSent();

        } catch (Exception ignored) {

        }

        // The same Result.success() is set whether pruning succeeded or threw.
        future.set(Result.success());
    }
}
