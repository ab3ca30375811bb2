/*
 * Custom tab fallback that opens the page in the in-app WebView, ignoring the activity argument
 * and discarding any exception.
 */
package com.sybezo.reader.app.common.webkit;

import android.app.Activity;

import com.sybezo.reader.app.common.webkit.chrometab.CustomTabActivityHelper;

public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, WebPageLoader webPageLoader) {

        try{
            webPageLoader.loadWithNativeWebView();

        } catch (Exception e){

        }
    }

}
