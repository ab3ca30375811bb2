/*
 * Declares the callback interfaces a detail screen implements to receive action bar menu taps.
 * Each extends BaseActionBarAction, so every listener must also implement onHomeAction.
 * DetailActionBarView shows or hides several menu items by checking which of these interfaces its
 * registered listener implements.
 */
package com.sybezo.reader.app.features.detail.actionbar;

import android.view.MenuItem;

public class DetailActionBarActions {
    public interface BaseActionBarAction {
        void onHomeAction(MenuItem item);
    }

    public interface Sharable extends BaseActionBarAction {
        void onShareAction(MenuItem item);
    }

    public interface Speakable extends BaseActionBarAction {
        void onContentSpeak(MenuItem item);
    }

    public interface Commentable extends BaseActionBarAction {
        void onCommentAction(MenuItem item);
    }

    public interface Fontable extends BaseActionBarAction {
        void onFontAction(MenuItem item);
    }

    public interface Bookmarkable extends BaseActionBarAction {
        void onBookmarkAction(MenuItem item);
    }

    public interface ImageDownloadable extends BaseActionBarAction {
        void onImageDownloadAction(MenuItem item);
    }

    public interface onDisableClikable extends BaseActionBarAction {
        void onDisableClick(MenuItem item);
    }
}
