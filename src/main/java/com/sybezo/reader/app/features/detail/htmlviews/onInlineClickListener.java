/*
 * Callback invoked when an inline video is tapped while its clicks are disabled.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

public interface onInlineClickListener {

        public void onInlineClick();

}
