// Stand-in for Google App Indexing (play-services-appindexing, not served by the registry): keeps the deep
// links being viewed (by app URI, with their titles); nothing is sent to the index.
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalAppIndexApi implements AppIndexApi {
    private final Map<Uri, String> viewing = new LinkedHashMap<>();

    @Override
    public synchronized PendingResult<Status> view(GoogleApiClient client, Activity activity, Uri appUri, String title,
                                                   Uri webUrl, List<?> outLinks) {
        viewing.put(appUri, title);
        // Succeeds at once whatever the client's state, and the web URL and out links are dropped;
        // the real API gets its result back from Play services.
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Override
    public synchronized PendingResult<Status> viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
        viewing.remove(appUri);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
