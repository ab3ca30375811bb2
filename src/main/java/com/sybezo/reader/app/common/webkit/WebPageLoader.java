/*
 * Carries a page's URL, title, action bar name, analytics section, share and back-to-home options
 * and an optional news item, and opens the page either in a Chrome custom tab or in the in-app
 * WebViewActivity. A Builder collects these values, decoding the URL on the way in unless told not
 * to, and build() copies them into the loader. loadWithChromeTab hands the loader to
 * CustomChromeTabManger when Chrome is installed and enabled, and otherwise calls
 * loadWithNativeWebView, which passes each field as an Intent extra. Both paths do nothing unless
 * there is a non-null Activity and a non-empty URL.
 */
package com.sybezo.reader.app.common.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.webkit.chrometab.CustomChromeTabManger;
import com.sybezo.reader.app.common.webkit.webview.WebViewActivity;
import com.sybezo.reader.model.NewsItems;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 表示 Web Page 的公用类
 * <p/>
 * 字段有：
 * <li>网页的 URL
 * <li>网页的标题
 * <li>在分析是对应的 Section Name
 * <li>在 Actionbar 上面显示的名称
 * <li>BackToHome，是否在点击返回的时候回到主界面。
 * <p/>
 * 并且实现 Builder 模式。
 *
 * @see Builder
 */

public class WebPageLoader {

    public final String mUrl;
    public final String mTitle;
    public final String mActionBarName;
    public final String mSectionName;
    public final boolean isBackToHome;
    public final NewsItems.NewsItem mNewsItem;
    /**
     * Resolved from the builder's context by Utils.scanForActivity. Both load paths check it for
     * null through canLoadUrl before using it.
     */
    private final Activity mActivity;
    public final boolean disableShare;
    /**
     * Read by CustomTabActivityHelper.openCustomTab to decide whether the default query flags are
     * appended before launch. The value always comes from the builder, where it defaults to true.
     */
    public boolean isTOIInternalURL = true;

    public void loadWithChromeTab() {
        if (canLoadUrl()) {
            // Chrome that is installed but disabled also takes the WebView path.
            if (WebKitUtil.isChromeEnabled(mActivity)) {
                CustomChromeTabManger customChromeTabManger = new CustomChromeTabManger(mActivity);
                customChromeTabManger.openInChromeTab(this);
            } else {
                loadWithNativeWebView();
            }
        }
    }

    private boolean canLoadUrl() {
        if (mActivity != null && !TextUtils.isEmpty(mUrl)) {
            return true;
        }
        return false;
    }

    public void loadWithNativeWebView() {
        if (canLoadUrl()) {
            // Each extra is stored under a fixed string key, so WebViewActivity has to read the
            // same keys to get these values.
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("url", mUrl);
            intent.putExtra("title", mTitle);
            intent.putExtra("ActionBarName", mActionBarName);
            intent.putExtra("isBackToHome", isBackToHome);
            intent.putExtra("disableShare", disableShare);
            intent.putExtra("sectionName", mSectionName);
            intent.putExtra("NewsItem", mNewsItem);
            mActivity.startActivity(intent);
        }
    }

    private WebPageLoader(WebPageLoader.Builder builder) {
        mUrl = builder.mUrl;
        mTitle = builder.mTitle;
        mActionBarName = builder.mActionBarName;
        mSectionName = builder.mSectionName;
        disableShare = builder.disableShare;
        // The builder's isBackFromHome flag, set through toHome, becomes isBackToHome here.
        isBackToHome = builder.isBackFromHome;
        mActivity = Utils.scanForActivity(builder.mContext);
        mNewsItem = builder.mNewsItem;
        isTOIInternalURL = builder.isTOIInternalURL;
    }

    public static class Builder {

        private final Context mContext;
        private final String mUrl;
        /**
         * Default title, used unless title() replaces it.
         */
        private String mTitle = "Times of India";
        private String mActionBarName;
        private String mSectionName;
        private boolean disableShare;
        private boolean isBackFromHome;
        private NewsItems.NewsItem mNewsItem;
        private boolean isTOIInternalURL = true;

        /**
         * 必填字段。
         * 在创建的时候会 {@link URLDecoder#decode(String, String) decode} {@code URL} 字段。
         *
         * @param context Android 的 {@link Context }
         * @param url     网页的 {@code URL}
         */
        public Builder(Context context, String url) {
            mContext = context;
            try {
                // Decoding turns %XX escapes into characters, as "a%20b" becomes "a b", and also
                // turns '+' into a space. A malformed escape or a null url throws, the exception
                // is printed by one of the catches, and url is kept as passed.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mUrl = url;
        }

        /**
         * 必填字段。
         * 仅当 {@code isToBeDecoded} 为 true 时才会 {@link URLDecoder#decode(String, String) decode} {@code URL} 字段。
         */
        public Builder(Context context, String url, boolean isToBeDecoded) {
            mContext = context;
            // Pass false for a URL that is already decoded, so the '+' and '%' characters in it
            // stay unchanged.
            if (isToBeDecoded) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mUrl = url;
        }

        public WebPageLoader.Builder title(String title) {
            mTitle = title;
            return this;
        }

        public WebPageLoader.Builder actionBar(String name) {
            mActionBarName = name;
            return this;
        }

        public WebPageLoader.Builder disableShare(boolean toDisable) {
            disableShare = toDisable;
            return this;
        }


        /**
         * 如果 Intialize 不传 sectionName 会用 title 代替 sectionName 来发送统计。强烈建议传递 section name 字段。
         */
        public WebPageLoader.Builder section(String section) {
            mSectionName = section;
            return this;
        }

        public WebPageLoader.Builder setItem(NewsItems.NewsItem item) {
            this.mNewsItem = item;
            return this;
        }

        public WebPageLoader.Builder toHome(boolean toHome) {
            isBackFromHome = toHome;
            return this;
        }

        public Builder setTOIInternalURL(boolean TOIInternalURL) {
            isTOIInternalURL = TOIInternalURL;
            return this;
        }

        /**
         * Each call returns a new loader, so one builder can produce several loaders with the same
         * values.
         */
        public WebPageLoader build() {
            return new WebPageLoader(this);
        }
    }

}
