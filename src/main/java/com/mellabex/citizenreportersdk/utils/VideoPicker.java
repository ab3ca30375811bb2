/*
 * Starts the system gallery picker for videos under a fixed request code and, once the result
 * arrives, resolves the returned Uri to a filesystem path through the media store.
 */
package com.mellabex.citizenreportersdk.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks a video from the gallery and turns the picked Uri into a file path.
 */
public final class VideoPicker {

    /**
     * isPickerResult matches on this value, so any other startActivityForResult in the same
     * activity needs a different request code.
     */
    private static final int REQUEST_PICK_VIDEO = 300;

    private VideoPicker() {
    }

    public static void launchPicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    /**
     * True for the result of launchPicker, whatever the result code.
     */
    public static boolean isPickerResult(int requestCode, int resultCode) {
        // A cancelled pick also matches, so the returned Intent may carry no Uri; getPathFromUri
        // returns null for a null Uri.
        return requestCode == REQUEST_PICK_VIDEO;
    }

    /**
     * The file path of a file:// Uri, or the DATA column of a content:// Uri; null when unknown.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
