package in.slike.player.analytics.lite;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import d.b.a.b_2;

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

        b_2 future = b_2.q();

        new Thread(() -> {

            prune(future);
        }).start();

        return future;
    }

    private void prune(b_2 future) {

        // If pruneOldMedia throws, deleteSent is skipped.
        try {
            AnalyticsStore store = new AnalyticsStore(getApplicationContext());
            store.pruneOldMedia();
            store.deleteSent();

        } catch (Exception ignored) {

        }

        // The same Result.d() is set whether pruning succeeded or threw.
        future.o(Result.d());
    }
}
