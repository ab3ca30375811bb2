/*
 * Behaves like BookmarkNewsWrapperView, including removal and selection deletion, but lists the
 * photo bookmarks.
 */
package com.sybezo.reader.app.features.bookmark.view;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

/**
 * Saved photos: the photo bookmarks, which are deleted by selecting them.
 */
@SuppressLint("ViewConstructor")
public class BookmarkPhotoWrapperView extends BookmarkNewsWrapperView {

    public BookmarkPhotoWrapperView(FragmentActivity activity, Sections.Section section) {
        super(activity, section);
        mNoDataString = mContext.getResources().getString(R.string.read_saved_stories);
    }

    @Override
    protected NewsItems readBookmarks() {
        // Always the full photo list; search mode and mQuery have no effect here.
        return BookmarkUtil.getBookmarksPhotoList();
    }
}
