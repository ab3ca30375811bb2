/*
 * Shows the TV guide web page in a WebView and keeps that site's cookies matched to the signed-in
 * user. initUIFirstTime builds the page URL from the section's default URL and finds the views.
 * onResume then runs TvListingTask on first display or after a return from login. The task checks
 * the user in the background, writing session cookies or clearing all cookies, then on the main
 * thread either loads finalWebUrl or reloads the page. setWebView's client catches the page's
 * login link, saves the return URL and action, and opens the login screen. These steps share
 * finalWebUrl, tvAction, isComingFromLogin and alredyLoaded.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;

import java.lang.ref.WeakReference;

public class TVGuideFragment extends BaseFragment {
    /**
     * Domain every session cookie is set for.
     */
    private final String domainUrl = MasterFeedConstants.TIMES_TV_DOMAIN;
    private WebView mWebview;
    private ProgressBar mProgressBar;
    /**
     * Starts as the section URL; replaced by the text after "url=" from an intercepted login link.
     */
    private String finalWebUrl;
    private View mView;
    /**
     * Set when the login screen is opened from the page. Cleared after a reload with a signed-in
     * user, or on resume when no user is found.
     */
    private Boolean isComingFromLogin = false;
    /**
     * Last user delivered to getUserStatus's success callback.
     */
    private User userVal = null;
    /**
     * Becomes true once setWebView has called loadUrl.
     */
    private Boolean alredyLoaded = false;
    /**
     * Action text taken from the login link, sent as a cookie only on the run after login.
     */
    private String tvAction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_web_view, null);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        String url = WebKitUtil.getAppendedUrlWithDefaultParams(mSection.getDefaulturl());
        finalWebUrl = url;
        mWebview = (WebView) mView.findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is loaded but nobody is signed in, for example after backing out of login, so
        // the login return is dropped and no task runs.
        if(alredyLoaded && getUserStatus()==null){
            isComingFromLogin = false;
        }
        // Runs the task on the first resume, and again after a login return that still has its
        // flag set.
        if(!alredyLoaded || isComingFromLogin){
            new TvListingTask(this).execute();
        }

        if (mContext instanceof BaseActivity) {
            ((ToolBarActivity) mContext).setFooterAdView(null);
        }

    }

    /**
     * Static with a weak reference, so a pending task does not keep the fragment alive; when the
     * fragment has been collected, both callbacks do nothing.
     */
    private static class TvListingTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<TVGuideFragment> mTvGuideReference;

        private TvListingTask(TVGuideFragment tvGuideFragment) {
            mTvGuideReference = new WeakReference<>(tvGuideFragment);
        }

        @Override
        protected void onPreExecute(){}

        @Override
        protected Void doInBackground(Void... voids) {
            // The cookie work happens in the user-check callback; doInBackground itself returns
            // right after the call.
            TOISSOUtils.checkCurrentUser(TOIApplication.getAppContext(), new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                    if(mTvGuideReference != null && mTvGuideReference.get() != null){
                        TVGuideFragment tvGuideFragment = mTvGuideReference.get();
                        CookieSyncManager.createInstance(tvGuideFragment.mWebview.getContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        // Signed out: every cookie is removed and new ones are refused. Signed in:
                        // ssoid, gassoid and tksec are set for the domain, then tvAction only on a
                        // login return, then a domain cookie, then a sync.
                        if(user == null){
                            cookieManager.removeAllCookie();
                            cookieManager.setAcceptCookie(false);
                            CookieSyncManager.getInstance().sync();
                        }else{
                            cookieManager.setAcceptCookie(true);
                            cookieManager.setCookie(tvGuideFragment.domainUrl, "ssoid=" + user.getUserId());
                            cookieManager.setCookie(tvGuideFragment.domainUrl, "gassoid=" + user.getGassoid());
                            cookieManager.setCookie(tvGuideFragment.domainUrl, "tksec=" + user.getEnct());
                            if(tvGuideFragment.isComingFromLogin && tvGuideFragment.tvAction != null){
                                cookieManager.setCookie(tvGuideFragment.domainUrl, "tvAction=" + tvGuideFragment.tvAction);
                            }
                            cookieManager.setCookie(tvGuideFragment.domainUrl, "domain=" + MasterFeedConstants.TIMES_TV_DOMAIN);
                            CookieSyncManager.getInstance().sync();
                        }
                    }
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(mTvGuideReference != null && mTvGuideReference.get() != null){
                TVGuideFragment tvGuideFragment = mTvGuideReference.get();
                CookieSyncManager.createInstance(tvGuideFragment.mWebview.getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                // Accepting cookies is switched back on here, even after the signed-out branch
                // turned it off.
                cookieManager.setAcceptCookie(true);
                // A normal show loads finalWebUrl fresh. A login return only reloads the current
                // page when a user is found, otherwise it leaves the flag set for the next resume.
                if (!tvGuideFragment.isComingFromLogin) {
                    tvGuideFragment.setWebView(tvGuideFragment.finalWebUrl);
                } else {
                    User user = tvGuideFragment.getUserStatus();
                    if (user != null) {
                        tvGuideFragment.mWebview.reload();
                        tvGuideFragment.isComingFromLogin = false;
                    }
                }
            }
        }
    }



    private void setWebView(String url) {

        // Both clients are installed again on every call.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean toReturn = false;
                // Only caught while nobody is signed in; with a user the method returns false and
                // the WebView follows the link itself.
                if (url.contains("login://loginfrom=tvguide")) {
                    User user = getUserStatus();
                    if (user == null) {
                        toReturn = true;
                        // Everything after the first "url=" becomes finalWebUrl. Its part after
                        // the first "&", with each "&" turned into ",", becomes tvAction, so a
                        // tail "page&a=1&b=2" gives "a=1,b=2". With no "&" the whole tail is kept,
                        // because indexOf gives -1 and substring starts at 0.
                        String tempUrl = url.substring(url.indexOf("url=") + 4);
                        finalWebUrl = tempUrl;
                        String levelL3 = finalWebUrl.substring(finalWebUrl.indexOf("&") + 1, finalWebUrl.length());
                        tvAction = levelL3.replace("&", ",");
                        isComingFromLogin = true;
                        Intent intent = new Intent(mContext, LoginSignUpActivity.class);
                        // Returning from this screen triggers onResume, which runs the task with
                        // isComingFromLogin set.
                        startActivity(intent);
                    }
                }
                return toReturn;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Page console output goes to the debug log under the "MyApplication" tag.
                Log.d("MyApplication", message + " -- From line "
                        + lineNumber + " of "
                        + sourceID);
            }
        });

        // The web_view_content_display event, with the current section name and this URL, is sent
        // only when analyticsText is empty.
        if(TextUtils.isEmpty(analyticsText)){
            analyticsText = "";
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("web_view_content_display",TOIApplication.getInstance().getCurrentSection().getName(),url);
        }

        mWebview.loadUrl(url);
        // Set right after loadUrl is issued, not when the page finishes.
        alredyLoaded = true;
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        // Lets the fragment add entries to the options menu; the title is the section name.
        setHasOptionsMenu(true);
        mActionBar.setTitle(mSection.getName());
    }


    /**
     * Returns whatever userVal holds after the check call, so it only reflects this check if
     * onSuccess has run by then; onFailure leaves userVal unchanged, so the earlier user is
     * returned.
     */
    private User getUserStatus() {
        User user = null;
        TOISSOUtils.checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                userVal = user;
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
            }
        });
        user = userVal;
        return user;
    }

}
