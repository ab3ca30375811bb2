/*
 * Renders one entry of a more-apps grid and handles taps on it. onCreateHolder inflates the grid
 * item binding into a ThisViewHolder. onBindViewHolder stores the PersonaApplication as the item
 * view's tag, loads its icon resized to a square a third of the screen width, and sets its
 * HTML-rendered title. A tap reads that tag back and sends an analytics event labelled with
 * comingFrom. It then launches the app if it is installed and has a launch intent, or otherwise
 * opens the constructor's url with the package name appended.
 */
package com.sybezo.reader.app.features.moreapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MoreAppGridItemBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.PersonaItems;

/**
 * Shows one app of the more apps list as a grid item.
 * The thumbnail is a square of a third of the screen width.
 */
public class MoreAppsItemView extends BaseItemView<MoreAppsItemView.ThisViewHolder> {

    /**
     * The holder keeps the inflated binding so the bind code can reach appImageThumb and appName
     * directly. Its superclass gets the root view and the enclosing view's bookMarkListener.
     */
    class ThisViewHolder extends OverflowViewHolder {

        MoreAppGridItemBinding mBinding;

        ThisViewHolder(MoreAppGridItemBinding binding) {
            super(binding.getRoot(), MoreAppsItemView.this.bookMarkListener);
            mBinding = binding;
        }
    }

    private String comingFrom;
    private int mThumbSizeWidth;
    private int mThumbSizeHeight;
    private String url;

    public MoreAppsItemView(Context context, String comingFrom, String url) {
        super(context);
        this.mContext = context;
        this.comingFrom = comingFrom;
        this.url = url;
        // Computed once at construction: a 1080 px wide screen gives 360, and the height is set to
        // the same value, so the icon request is a 360 × 360 square.
        mThumbSizeWidth = DeviceUtil.getScreenWidth(mContext) / 3;
        mThumbSizeHeight = mThumbSizeWidth;
    }

    /**
     * Check selected app is installed or not
     *
     * @param packageName packageName of app
     * @return true : if app exist
     */
    private boolean checkAppExist(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception is the only signal used; the returned info is ignored.
        PackageManager manager = mContext.getPackageManager();
        boolean isAppExist = true;
        try {
            manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isAppExist = false;
        }
        return isAppExist;
    }

    private void onAppIconClick(String appPackageName, String url) {
        // A null, empty or whitespace-only package name shows the not-exist toast and returns, so
        // not even the store url is opened.
        if (appPackageName == null || appPackageName.trim().length() <= 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_appNotExist), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isAppInstalled = checkAppExist(appPackageName);
        if (isAppInstalled) {
            // A package that is installed but has no launcher activity gives a null intent here,
            // and then the store link is opened instead.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(appPackageName);
            if (intent != null) {
                mContext.startActivity(intent);
            } else {
                openAppInPlayStore(url);
            }
        } else {
            openAppInPlayStore(url);
        }
    }

    private void openAppInPlayStore(String url) {
        try {
            // The url is parsed as given; if no activity can handle it, the exception is only
            // printed and the user sees nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The clicked view's tag is the object stored in onBindViewHolder. The store link is url
        // followed directly by the package name, so url must already end with whatever separator
        // the link needs.
        PersonaItems.PersonaApplication item = (PersonaItems.PersonaApplication) view.getTag();
        AnalyticsManager.getInstance().updateAnalyticGtmEvent(this.comingFrom, "Android", item.getTitle());
        onAppIconClick(item.getPackageName(), url + item.getPackageName());
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        BusinessObject businessObject = (BusinessObject) item;
        holder.itemView.setTag(businessObject);
        PersonaItems.PersonaApplication personaApplication = (PersonaItems.PersonaApplication) businessObject;

        // Width and height hold the same value, so both branches request the same square icon.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.mBinding.appImageThumb.bindImageURL(URLUtil.getResizedUrl(personaApplication.getIcon(), mThumbSizeWidth, mThumbSizeHeight));
        } else {
            holder.mBinding.appImageThumb.bindImageURL(URLUtil.getResizedUrl(personaApplication.getIcon(), mThumbSizeHeight, mThumbSizeWidth));
        }
        // Html.fromHtml turns markup in the title, such as entities or tags, into styled text.
        holder.mBinding.appName.setText(Html.fromHtml(personaApplication.getTitle()));
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        MoreAppGridItemBinding mBinding = (MoreAppGridItemBinding) DataBindingUtil.inflate(mInflater, R.layout.more_app_grid_item, parent, false);
        return new ThisViewHolder(mBinding);
    }

}
