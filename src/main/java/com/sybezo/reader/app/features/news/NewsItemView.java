/*
 * News list item that takes all of its layout and binding from HomeViewRow3, adding only its two
 * constructors.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;

import com.sybezo.reader.app.features.home.HomeViewRow3;

public class NewsItemView extends HomeViewRow3 {

    public NewsItemView(Context context) {
        super(context);
    }

    public NewsItemView(Context context, boolean isFromNewsSubFeedSelected) {
        super(context, isFromNewsSubFeedSelected);
    }

}
