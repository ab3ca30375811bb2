/*
 * Holds a URLSpan together with a second URL string, both set once in the constructor and read
 * back through package-private getters.
 */
package com.sybezo.reader.app.common.webkit.webview;

import android.text.style.URLSpan;

class CustomURLSpan {

    private String mUrl2;
    private URLSpan mSpURLSpan;

    CustomURLSpan(URLSpan spURLSpan , String url2){
        mUrl2 = url2;
        mSpURLSpan = spURLSpan;
    }

    URLSpan getSpURLSpan(){
        return mSpURLSpan;
    }

    String getUrl2(){
        return mUrl2;
    }
}
