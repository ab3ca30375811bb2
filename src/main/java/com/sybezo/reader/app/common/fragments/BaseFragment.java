/*
 * Base fragment that caches the host activity and its action bar once the activity exists. If no
 * section was set, it falls back to the application's current section, then asks the subclass to
 * build its UI through initUIFirstTime. On each start it rebuilds an analytics path from the
 * section chain and hands the lowercased path to the application. On resume it resets the drawer
 * indicator, hides the brief footer and marks itself resumed, and on destroy it removes feed
 * callbacks keyed by its hash code.
 */
package com.sybezo.reader.app.common.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.library.network.feed.FeedManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.helper.FragmentContainerActivityHelper;
import com.sybezo.reader.model.Sections;

public abstract class BaseFragment extends BaseNetworkFragment {

	/**
	 * Holds the host activity from onActivityCreated on and is null before that, so members that
	 * use it, such as setActionBar, expect to run after that callback.
	 */
	public FragmentActivity mContext;
	/**
	 * Rebuilt from an empty string on every start, with each section level adding "/name"; for
	 * example, root "News" with child "City" gives "/News/City".
	 */
	protected String currentSectionPath;
	/**
	 * When true, setActionBar disables the drawer indicator; it defaults to false, so the
	 * indicator stays enabled.
	 */
	private boolean isHomeAsUpEnabled;
	protected boolean isResumed;
	protected ActionBar mActionBar;
	protected Sections.Section mSection;
	protected String analyticsText;
	private String mSourcePath;

	// Appends the section names from the root section down to this one.
	private void setCurrentSectionPath(Sections.Section section) {
		if (section == null)
			return;
		// Recursing into the parent first puts the root name at the start of the path.
		setCurrentSectionPath(section.getParentSection());
		currentSectionPath = currentSectionPath + "/" + section.getName();
	}

	public String getSourcePath() {
		return mSourcePath;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d("ONCREATE_BASE", "ONACTIIVTY_BASE");
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		// The cast requires the host to be a ToolBarActivity; any other host throws
		// ClassCastException here.
		mActionBar = ((ToolBarActivity) this.getActivity()).getSupportActionBar();
		// A section passed through setSection before this point takes precedence over the
		// application's current section.
		if (this.mSection == null)
			this.mSection = TOIApplication.getInstance().getCurrentSection();
		// Runs after mContext, mActionBar and mSection are set, so subclasses can use all three.
		initUIFirstTime();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("ONCREATE_BASE", "ONCREATE_BASE");
		super.onCreate(savedInstanceState);
	}

	protected abstract void initUIFirstTime();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes feed callbacks registered with this fragment's hashCode as their key.
		FeedManager.getInstance().removeCallBacks(hashCode());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		setActionBar();
		if (mContext instanceof ToolBarActivity) {
			((ToolBarActivity) mContext).changeBriefFooterVisibility(false);
		}
		// Set last, after the action bar and footer have been updated.
		isResumed = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		updateAnalyticsOnStart();
	}

	public void setActionBar() {
		FragmentContainerActivityHelper.setDrawerIndicatorEnabled(mContext, !isHomeAsUpEnabled);
	}

	public void setHomeAsUpEnabled(boolean enabled) {
		isHomeAsUpEnabled = enabled;
	}

	public void setSection(Sections.Section section) {
		this.mSection = section;
	}

	public void setSourcePath(String mSourcePath) {
		this.mSourcePath = mSourcePath;
	}

	/**
	 * Example: section "City" under "News" yields "/news/city", which is stored in the
	 * application; with source path "Home" the field then becomes "Home/news/city", while the
	 * application keeps the version without the prefix.
	 */
	protected void updateAnalyticsOnStart() {
		analyticsText = "";
		currentSectionPath = "";
		setCurrentSectionPath(this.mSection);

		if (!TextUtils.isEmpty(currentSectionPath)) {
			analyticsText = currentSectionPath;
		} else {
			analyticsText = "/" + this.mSection.getName();
		}
		if (!TextUtils.isEmpty(this.analyticsText)) {
			this.analyticsText = this.analyticsText.toLowerCase();
			TOIApplication.getInstance().setAnalyticText(this.analyticsText);
		}
		// The source path is prefixed only after the application has taken its copy, and the
		// prefix is not lowercased.
		if (!TextUtils.isEmpty(this.mSourcePath)) {
			this.analyticsText = this.mSourcePath + this.analyticsText;
		}
	}

}
