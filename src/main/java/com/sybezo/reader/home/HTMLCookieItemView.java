/*
 * Pager page that shows a web page in a WebView after writing the signed-in user's data as cookies
 * for one fixed domain, and swaps in an offline panel when there is no network. setUrlAndHeading
 * stores the URL and calls populateView, which binds the views and then either starts
 * CookieSetterTask or shows the offline panel. The task asks the SSO manager for the current user
 * on a background thread, writes or clears the cookies, and then on the main thread either
 * configures and loads the WebView or, after a login, reloads mWebUrl. Links that carry the cookie
 * marker are intercepted and open either their target or the login screen, which sets
 * isComingFromLogin. Receivers for connectivity changes and a local "home resumed" broadcast are
 * registered on attach and removed on detach; they re-run the cookie pass or toggle the offline
 * panel through netwokState.
 */
package com.sybezo.reader.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.CountDownLatch;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;

public class HTMLCookieItemView extends BaseView implements OnPagerFrontView {

    /**
     * Every cookie is written against this domain, and it is also the value of the trailing
     * "domain=" cookie.
     */
    private final String domainUrl = MasterFeedConstants.TIMES_TV_DOMAIN;
    private View mView;
    private WebView mWebview;
    private ProgressBar mProgressBar;
    private String mWebUrl;
    /**
     * Set by openLoginForResult and cleared in onPostExecute; it chooses between the full WebView
     * setup and a plain reload of mWebUrl.
     */
    private Boolean isComingFromLogin = false;

    protected View viewOfflineBackground;
    protected View viewOfflineBackgroundfull;
    protected View viewOfflineContainter;

    /**
     * Starts at INITIALIZE. onNetworkStateChanged moves it to ON on the first online event,
     * showOfflineView sets OFF, and showOnlineView sets ON.
     */
    private MultiListWrapperView.NetworkState netwokState = MultiListWrapperView.NetworkState.INITIALIZE;

    public HTMLCookieItemView(Context context) {
        super(context);
        // With attachToRoot set to true, inflate returns the root, so mView is this view and the
        // layout's children are its children.
        this.mView = mInflater.inflate(R.layout.view_item_html, this, true);
    }

    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    /**
     * On the local "home resumed" broadcast, re-runs the cookie pass when online so the cookies
     * follow any change in login, and shows the offline panel otherwise.
     */
    private BroadcastReceiver homeResumedReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.hasInternetAccess(mContext)) {
                new CookieSetterTask().execute();
            } else {
                showOfflineView();
            }
        }
    };

    private void initNetworkStateReciever() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity broadcasts, including any delivered right after registration, reach
        // onNetworkStateChanged, whose INITIALIZE branch handles the first one.
        mContext.registerReceiver(networkStateReceiver, intentFilter);
    }

    /**
     * Runs only from populateView, so the WebView, the progress bar and the offline views stay
     * null until setUrlAndHeading has been called.
     */
    private void initUI() {
        mWebview = mView.findViewById(R.id.web_view);
        mProgressBar = mView.findViewById(R.id.progressBar);

        viewOfflineBackground = mView.findViewById(R.id.offline_header);
        viewOfflineBackgroundfull = mView.findViewById(R.id.ll_offline_view);
        viewOfflineContainter = mView.findViewById(R.id.layout_offline_view_layout);
        TextView tv = mView.findViewById(R.id.tv_open_saved_stories);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof BaseActivity)
                    ActivityLaunchHelper.callSavedStoriesFragment(mContext);
            }
        });
    }

    /**
     * An empty URL still binds the views but starts no load and shows no offline panel.
     */
    private void populateView() {
        initUI();
        if (!TextUtils.isEmpty(mWebUrl)) {
            if (NetworkUtil.hasInternetAccess(mContext)) {
                new CookieSetterTask().execute();
            } else {
                showOfflineView();
            }
        }

    }

    /**
     * Called from the SSO callback in doInBackground. A null user removes all cookies and stops
     * accepting them. Otherwise each user field is written as its own name=value cookie for
     * domainUrl, and the two Facebook cookies are written only when non-empty. sync() pushes the
     * changes before the page loads.
     */
    private void setCookieConfig(User user) {
        CookieSyncManager.createInstance(mWebview.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (user == null) {
            cookieManager.removeAllCookie();
            cookieManager.setAcceptCookie(false);
            CookieSyncManager.getInstance().sync();

        } else {
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(domainUrl, "fromapp=yes");
            cookieManager.setCookie(domainUrl, "tksec=" + user.getEnct());
            cookieManager.setCookie(domainUrl, "MSCSAuth=" + user.getUserId());
            cookieManager.setCookie(domainUrl, "MSCSAuthID=" + user.getUserId());
            cookieManager.setCookie(domainUrl, "LoginType=" + user.getLastLoginType());
            cookieManager.setCookie(domainUrl, "ssoid=" + user.getUserId());
            cookieManager.setCookie(domainUrl, "gassoid=" + user.getGassoid());
            cookieManager.setCookie(domainUrl, "MSCSAuthDetails=UserName=" + user.getEmailId());
            cookieManager.setCookie(domainUrl, "TicketId=" + user.getTicketId());
            cookieManager.setCookie(domainUrl, "MSCSAuthDetail =DOB=" + user.getDob() + "&"
                    + "Gender=" + user.getGender() + "&" + "Country=NA&Email=" + user.getEmailId()
                    + "&FirstName=" + user.getFirstName() + "&LastName=" + user.getLastName() + "&City=" + user.getCity());
            if (!TextUtils.isEmpty(user.getFbOAuthId())) {
                cookieManager.setCookie(domainUrl, "Fboauthid=" + user.getFbOAuthId());
            }

            if (!TextUtils.isEmpty(user.getFbKey())) {
                cookieManager.setCookie(domainUrl, "Fbsecuritykey=" + user.getFbKey());
            }
            cookieManager.setCookie(domainUrl, "domain=" + domainUrl);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Appends the app marker parameter, for example "/page" becomes "/page?frmapp=yes" and
     * "/page?a=1" becomes "/page?a=1&frmapp=yes". A null or empty url is returned unchanged.
     */
    private String setUrlExtraParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&frmapp=yes";
            } else {
                url += "?frmapp=yes";
            }
        }
        return url;
    }

    /**
     * Runs on every non-login cookie pass, so the settings and both clients are reinstalled each
     * time before mWebUrl is loaded with the marker parameter.
     */
    private void setWebView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(GONE);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown only when it is not indeterminate; otherwise its visibility is
                // left alone.
                if (mProgressBar != null && !mProgressBar.isIndeterminate()) {
                    mProgressBar.setVisibility(VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Boolean isTvListingPageUrl = false;
                mWebUrl = url;
                // For "x?url=abc", indexOf gives 2, and adding 4 skips "url=" to leave "abc" as
                // the target.
                if (url.contains(MasterFeedConstants.KEY_HTML_VIEW_COOKIE)) {
                    isTvListingPageUrl = true;
                    // the target page follows the "url=" parameter
                    mWebUrl = url.substring(url.indexOf("url=") + 4);
                    // With no known user, login is opened for result with LOGIN_REQUEST_CODE, and
                    // the flag makes the next cookie pass load the target page instead of
                    // rebuilding the WebView.
                    final String targetUrl = mWebUrl;
                    // The user check finishes after this method has returned true, so the target
                    // is loaded by hand from the callback and the original marker URL is never
                    // loaded.
                    SSOManagerFactory.getInstance().checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {

                        @Override
                        public void onSuccess(User user) {
                            if (user == null) {
                                openLoginForResult();
                            } else {
                                view.loadUrl(setUrlExtraParam(targetUrl));
                            }
                        }

                        @Override
                        public void onFailure(SSOResponse error) {
                            openLoginForResult();
                        }
                    });
                }
                return isTvListingPageUrl;
            }
        });
        mWebview.loadUrl(setUrlExtraParam(mWebUrl));
    }

    /**
     * The flag is set before login opens so that the next CookieSetterTask takes the reload
     * branch. The cast requires mContext to be an Activity.
     */
    private void openLoginForResult() {
        isComingFromLogin = true;
        Intent intent = new Intent(mContext, LoginSignUpActivity.class);
        ((Activity) mContext).startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
    }

    /**
     * Its progress bar is shown before the task starts; the task waits on the SSO check in the
     * background and finishes on the main thread with the cookies already written.
     */
    private class CookieSetterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            if (mProgressBar != null && !mProgressBar.isIndeterminate()) {
                mProgressBar.setVisibility(VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cookies are written from the SSO callback; the task waits for it so they are set
            // before onPostExecute starts loading the page.
            final CountDownLatch latch = new CountDownLatch(1);
            // countDown runs in finally, so a throwing setCookieConfig still releases the wait;
            // onFailure releases it without touching the cookies.
            SSOManagerFactory.getInstance().checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {

                @Override
                public void onSuccess(User user) {
                    try {
                        setCookieConfig(user);
                    } finally {
                        latch.countDown();
                    }
                }

                @Override
                public void onFailure(SSOResponse error) {
                    latch.countDown();
                }
            });
            try {
                // Blocks the background thread until a callback arrives. On interrupt it restores
                // the interrupt flag and falls through to onPostExecute.
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            CookieSyncManager.createInstance(mWebview.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // Re-enables accepting cookies even when setCookieConfig(null) has just turned it off,
            // so the page can set its own cookies.
            cookieManager.setAcceptCookie(true);
            // On the first pass the WebView is configured and loaded; the pass after login clears
            // the flag and loads the target page (mWebUrl) with the new cookies.
            if (!isComingFromLogin) {
                setWebView();
            } else {
                isComingFromLogin = false;
                mWebview.loadUrl(setUrlExtraParam(mWebUrl));
            }
        }

    }

    /**
     * Returns this view itself, because the layout was inflated into it.
     */
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The action string must match the one used by the sender of the local broadcast.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(homeResumedReciver, new IntentFilter("ACTION_HOME_RESUMED"));
        initNetworkStateReciever();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that is not registered, such as on a detach with no matching
        // attach, throws, hence the try; the null checks pass because both fields are set when the
        // view is constructed.
        if (networkStateReceiver != null) {
            try {
                mContext.unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {
                //IGNORE
            }
        }
        if (homeResumedReciver != null) {
            try {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(homeResumedReciver);
            } catch (Exception e) {
                //IGNORE
            }
        }
    }

    @Override
    public void onFront(boolean isFront) {
        // clear the footer ad
        if (mContext instanceof BaseActivity) {
            ((ToolBarActivity) mContext).setFooterAdView(null);
        }
        if (isFront) {
            Log.d("ONFRONT_VIEW", "ONFRONT_VIEW_HTML");
        }
    }

    @Override
    public void onPagerViewDestroyed() {
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        // This section never offers prefetching.
        return false;
    }

    /**
     * From INITIALIZE, being online only records ON, while being offline shows the panel. OFF to
     * online calls showOnlineView, which reloads. Going offline from ON shows the panel, and
     * repeated offline events show it again. An online event while ON does nothing.
     */
    protected void onNetworkStateChanged() {
        Toast.makeText(mContext, "Network state changed", Toast.LENGTH_SHORT);
        boolean isOnline = NetworkUtil.hasInternetAccess(mContext);
        if (netwokState == MultiListWrapperView.NetworkState.INITIALIZE) {
            if (isOnline) {
                netwokState = MultiListWrapperView.NetworkState.ON;
            } else {
                showOfflineView();
            }
        } else if (isOnline && netwokState == MultiListWrapperView.NetworkState.OFF) {
            showOnlineView();
        } else if (!isOnline && netwokState == MultiListWrapperView.NetworkState.ON) {
            showOfflineView();
        } else if (!isOnline && netwokState == MultiListWrapperView.NetworkState.OFF) {
            showOfflineView();
        }
    }

    private void showOfflineView() {
        try {
            // The state is set before touching the views, so it reads OFF even if the views are
            // still null and the exception is caught.
            netwokState = MultiListWrapperView.NetworkState.OFF;
            mWebview.setVisibility(GONE);
            viewOfflineContainter.setVisibility(VISIBLE);
            viewOfflineBackgroundfull.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOnlineView() {
        try {
            netwokState = MultiListWrapperView.NetworkState.ON;
            mWebview.setVisibility(VISIBLE);
            viewOfflineContainter.setVisibility(GONE);
            // The cookie pass and reload happen only if a URL has already been set.
            if (!TextUtils.isEmpty(mWebUrl)) {
                new CookieSetterTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point that triggers view binding and the first load; a null url throws, while an empty
     * url passes but loads nothing.
     */
    public void setUrlAndHeading(String url, String heading) {
        mWebUrl = url;
        if (mWebUrl == null) {
            throw new IllegalStateException("Web url can't be null. Please provide one");
        }
        populateView();
    }

}
