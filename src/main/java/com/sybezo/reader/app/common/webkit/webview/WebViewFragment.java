/*
 * Fragment that loads its section's default URL into a WebView when its UI is first initialised.
 * setWebView appends default parameters through WebKitUtil and installs a client that hides the
 * progress bar when a page finishes. It then logs a display event with the application's current
 * section name and the final URL, and loads that URL. onResume reports the screen to analytics and
 * clears the host toolbar activity's footer ad, and setActionBar titles the bar with the section
 * name.
 */
package com.sybezo.reader.app.common.webkit.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.FragmentWebViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.webkit.WebKitUtil;

public class WebViewFragment extends BaseFragment {
    /**
     * Set in onCreateView; setWebView dereferences it, so it relies on onCreateView having already
     * run.
     */
    private FragmentWebViewBinding mFragmentBinding;
    private void setWebView(String url) {

        String appendedUrlWithDefaultParams = WebKitUtil.getAppendedUrlWithDefaultParams(url);
        mFragmentBinding.webViewContainer.getWebview().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(mFragmentBinding.progressBar!= null){
                    mFragmentBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });
        // The event source is the application's current section, not this fragment's inherited
        // mSection field.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("web_view_content_display",
                TOIApplication.getInstance().getCurrentSection().getName(),
                appendedUrlWithDefaultParams);
        mFragmentBinding.webViewContainer.getWebview().loadUrl(appendedUrlWithDefaultParams);
    }

    @Override
    protected void initUIFirstTime() {
        setWebView(mSection.getDefaulturl());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment system adds the returned root
        // to the container.
        mFragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_web_view, null, false);
        return mFragmentBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().updateAnalytics(analyticsText, false);
        if (mContext instanceof ToolBarActivity) {
            ToolBarActivity activity = (ToolBarActivity)mContext;
            // Passing null clears the footer ad whenever the host is a ToolBarActivity.
            activity.setFooterAdView(null);
        }
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        // Turns on options-menu callbacks for this fragment before the title is set from its
        // section.
        setHasOptionsMenu(true);
        mActionBar.setTitle(mSection.getName());
    }
}
