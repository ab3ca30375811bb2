/*
 * Gives screens a shared tool bar, set up as the support action bar with an up button, plus
 * helpers for the wrapper's floating button, cube, footer ad and sliding grid menu. Both content
 * paths end in initToolbar, which stores the tool bar in mToolbar for setToolbarTitle. Only
 * setWrapperContentView fills mToolbarBinding, which disableToolbarScrollingBehavior needs. The
 * footer methods share one cached ad view. The grid menu methods share the stored offset and
 * expanded flag, so collapseGridMenuHard must run before the animated calls can move the menu.
 */
package com.sybezo.reader.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.sybezo.reader.activities.databinding.CoordinatorToolbarBinding;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.cube.view.CubeView;
import com.sybezo.reader.model.FooterAdRequestItem;

/**
 * Base of the screens with the app's tool bar. setWrapperContentView puts the screen's layout in
 * the content frame of coordinator_toolbar (tool bar, floating button, cube, footer ad); a layout
 * set with setContentView brings its own view with id toolbar. The tool bar becomes the support
 * action bar with the up button.
 */
public class ToolBarActivity extends BaseActivity {
    protected Toolbar mToolbar;
    /**
     * Null unless setWrapperContentView ran; disableToolbarScrollingBehavior does nothing then.
     */
    protected CoordinatorToolbarBinding mToolbarBinding;
    private AppBarLayout mAppBarLayout;
    /**
     * One ad view reused for every footer request; null when none is shown or after a null request
     * cleared it.
     */
    private TOIAdView mFooterAdView;
    private boolean mIsGridMenuExpanded;
    /**
     * Negative translation of the collapsed menu; it stays 0 until collapseGridMenuHard stores
     * one, so collapseGridMenu then always animates to 0.
     */
    private int mGridMenuCollapsedOffset;
    private boolean mHideBottomNudge;

    /**
     * Title shown when the screen sets none; null keeps the label of the activity.
     */
    protected String getActionBarTitle() {
        return null;
    }

    /**
     * Shows the layout inside the tool bar wrapper.
     */
    public void setWrapperContentView(int layout) {
        this.mToolbarBinding = DataBindingUtil.setContentView(this, R.layout.coordinator_toolbar);
        // attachToRoot true adds the screen's layout inside contentFrame, so it sits with the tool
        // bar instead of replacing it.
        LayoutInflater.from(this).inflate(layout, this.mToolbarBinding.contentFrame, true);
        initToolbar(this.mToolbarBinding.toolbar);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A missing tool bar is allowed: initToolbar then leaves mToolbar null and titles go to
        // whatever support action bar exists.
        initToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    private void initToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // An empty string counts like null here, so a subclass may return either to keep the
        // default label.
        if (!TextUtils.isEmpty(getActionBarTitle())) {
            setToolbarTitle(getActionBarTitle());
        }
    }

    public void setToolbarTitle(String title) {
        // Without a stored tool bar the title goes to the support action bar, and with neither it
        // is dropped.
        if (this.mToolbar != null) {
            this.mToolbar.setTitle(title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Keeps the tool bar in place while the content scrolls (forms, login).
     */
    public void disableToolbarScrollingBehavior() {
        // Scroll flags 0 stop the collapsing tool bar from scrolling away; the instanceof check
        // also skips null or other layout params.
        if (this.mToolbarBinding != null
                && this.mToolbarBinding.collapsingToolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) this.mToolbarBinding.collapsingToolbar.getLayoutParams()).setScrollFlags(0);
        }
    }

    public AppBarLayout getAppBarLayout() {
        return this.mAppBarLayout;
    }

    /**
     * The app bar of the shown page (a story brings its own), which parallax ads follow.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.mAppBarLayout = appBarLayout;
    }

    public void enableFAB() {
        View fab = findViewById(R.id.fab);
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the footer ad the request describes into the footer of the wrapper; null removes it.
     */
    public void setFooterAdView(FooterAdRequestItem footerAdRequestItem) {
        ViewGroup footer = (ViewGroup) findViewById(R.id.footerAd);
        // Screens without a footerAd view ignore every request, null included.
        if (footer == null) {
            return;
        }
        if (footerAdRequestItem == null) {
            footer.removeAllViews();
            footer.setVisibility(View.GONE);
            this.mFooterAdView = null;
            return;
        }
        // The ad view is created only once, so later requests load into the same view;
        // removeAllViews clears what the footer held before.
        if (this.mFooterAdView == null) {
            this.mFooterAdView = new TOIAdView(this);
            footer.removeAllViews();
            footer.addView(this.mFooterAdView);
        }
        footer.setVisibility(View.VISIBLE);
        this.mFooterAdView.load(this, footerAdRequestItem);
    }

    /**
     * Briefs show footer ads of their own, so the screen's footer is hidden while they are in
     * front.
     */
    public void changeBriefFooterVisibility(boolean isBriefOnFront) {
        View footer = findViewById(R.id.footerAd);
        // Without an ad view the footer stays as it is, so leaving a brief never shows an empty
        // footer.
        if (footer != null && this.mFooterAdView != null) {
            footer.setVisibility(isBriefOnFront ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the cube of the wrapper, if the feed has it enabled.
     */
    public void showCubeInCurrentScreen() {
        View cube = findViewById(R.id.cubeContainer);
        // instanceof is also false on null, so screens without the cube do nothing; the lifecycle
        // is handed over before showCube.
        if (cube instanceof CubeView) {
            ((CubeView) cube).setLifecycle(getLifecycle());
            ((CubeView) cube).showCube();
        }
    }

    public void setHideBottomNudgeValue(boolean hideBottomNudge) {
        this.mHideBottomNudge = hideBottomNudge;
    }

    // Grid menu: the row of menu items above the content (menu_top), hidden by sliding it up.

    /**
     * Places the grid menu at the given (negative) offset at once, collapsed.
     */
    public void collapseGridMenuHard(int collapsedOffset) {
        this.mGridMenuCollapsedOffset = collapsedOffset;
        this.mIsGridMenuExpanded = false;
        View menuTop = findViewById(R.id.menu_top);
        if (menuTop != null) {
            menuTop.setTranslationY(collapsedOffset);
        }
    }

    /**
     * Slides the grid menu to the given share of its height: 0 collapsed, 1 expanded.
     */
    public void collapseGridMenu(float expandedShare) {
        // Any share above 0 counts as expanded, so the next toggleGridMenu collapses fully.
        this.mIsGridMenuExpanded = expandedShare > 0.0f;
        View menuTop = findViewById(R.id.menu_top);
        if (menuTop != null) {
            // Offset times hidden share: offset -120 with share 0.25 animates translationY to -120
            // * 0.75 = -90; share 1 gives 0, share 0 gives -120.
            menuTop.animate().translationY(this.mGridMenuCollapsedOffset * (1.0f - expandedShare));
        }
    }

    public void toggleGridMenu() {
        collapseGridMenu(this.mIsGridMenuExpanded ? 0.0f : 1.0f);
    }
}
