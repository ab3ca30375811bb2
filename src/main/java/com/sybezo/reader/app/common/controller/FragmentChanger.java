/*
 * Turns a section's template into a fragment tag, builds the matching fragment and swaps it into
 * the hosting FragmentActivity. getFragmentTag picks the tag and getNewFragment turns that tag
 * into a new fragment instance. getFragmentForSection also records the section and its level-one
 * parent on the application singleton before building. changeUpdate chains these steps and calls
 * changeFragment, and stops early when a tag has no fragment.
 */
package com.sybezo.reader.app.common.controller;

import android.content.Context;
import android.os.Bundle;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.webkit.webview.WebViewFragment;
import com.sybezo.reader.app.features.bookmark.BookMarkFragment;
import com.sybezo.reader.app.features.city.CitySelectionFragment;
import com.sybezo.reader.app.features.home.HomeFragment;
import com.sybezo.reader.app.features.livetv.TVGuideFragment;
import com.sybezo.reader.app.features.moreapp.MoreAppFragmentV2;
import com.sybezo.reader.app.features.moviereview.fragments.MovieReviewListFragment;
import com.sybezo.reader.app.features.news.CitySearchFragment;
import com.sybezo.reader.app.features.news.DataHubMixedFargment;
import com.sybezo.reader.app.features.news.MixedNewsFragment;
import com.sybezo.reader.app.features.news.MixedTabbedNewsFragment;
import com.sybezo.reader.app.features.news.PrimeMixedNewsFragment;
import com.sybezo.reader.app.features.news.TiledListFragment;
import com.sybezo.reader.app.features.photos.photolist.PhotoListFragment;
import com.sybezo.reader.app.features.videos.fragments.VideoListFragment;
import com.sybezo.reader.model.Sections;

public class FragmentChanger {

    private final Context mContext;
    protected static int mTheme;
    public FragmentChanger(Context context) {
        this.mContext = context;
    }

    /**
     * Tags are compared ignoring case, and the tag must be non-null. Returns null for any tag
     * listed in no branch, including "business_list_frag", "notification_list_frag" and
     * "trivia_frag_tag", which getFragmentTag can return.
     */
    private BaseFragment getNewFragment(String fragTag) {
        BaseFragment fragment = null;
        if (fragTag.equalsIgnoreCase("home_list_frag")) {
            fragment = new HomeFragment();
        } else if (fragTag.equalsIgnoreCase("gallery_list_frag")) {
            fragment = new PhotoListFragment();
        } else if (fragTag.equalsIgnoreCase("video_list_frag")) {
            fragment = new VideoListFragment();
        } else if (fragTag.equalsIgnoreCase("tiled_list_frag")) {
            fragment = new TiledListFragment();
        } else if (fragTag.equalsIgnoreCase("custom_list_frag")) {
            fragment = new MixedNewsFragment();
        } else if (fragTag.equalsIgnoreCase("datahub_list_frag")) {
            fragment = new DataHubMixedFargment();
        } else if (fragTag.equalsIgnoreCase("movie_list_frag")) {
            fragment = new MovieReviewListFragment();
        } else if (fragTag.equalsIgnoreCase("more_list_frag")) {
            // more_list_frag and recommend_frag both build MoreAppFragmentV2 and differ only in
            // the FRAG_TAG argument they carry.
            Bundle bundle = new Bundle();
            bundle.putString("FRAG_TAG", "more_list_frag");
            fragment = new MoreAppFragmentV2();
            fragment.setArguments(bundle);
        } else if (fragTag.equalsIgnoreCase("recommend_frag")) {
            Bundle bundle = new Bundle();
            bundle.putString("FRAG_TAG", "recommend_frag");
            fragment = new MoreAppFragmentV2();
            fragment.setArguments(bundle);
        } else if (fragTag.equalsIgnoreCase("web_view_frag")) {
            fragment = new WebViewFragment();
        } else if (fragTag.equalsIgnoreCase("chrome_tab_frag")) {
            // chrome_tab_frag gets the same WebViewFragment as web_view_frag.
            fragment = new WebViewFragment();
        } else if (fragTag.equalsIgnoreCase("tv_listing_frag")) {
            fragment = new TVGuideFragment();
        } else if (fragTag.equalsIgnoreCase("saved_stories_frag")) {
            fragment = new BookMarkFragment();
        } else if (fragTag.equalsIgnoreCase("local_frag_tag")) {
            fragment = new CitySearchFragment();
        } else if (fragTag.equalsIgnoreCase("SELECT_CITY_FRAG_TAG")) {
            fragment = new CitySelectionFragment();
        } else if (fragTag.equalsIgnoreCase("prime_list_frag_tag")) {
            fragment = new PrimeMixedNewsFragment();
        } else if (fragTag.equalsIgnoreCase("CUSTOM_TABBED_LIST_FRAG_TAG")) {
            fragment = new MixedTabbedNewsFragment();
        }
        return fragment;
    }

    /**
     * Records the section, and its parent when it has one, as the application's current level-one
     * section before building the fragment. A null section is stored as current and then fails in
     * getFragmentTag. Returns null when no fragment shows the section's template.
     */
    public BaseFragment getFragmentForSection(Sections.Section newSectionItem) {
        // The current sections are set before the fragment is built, so they change even when the
        // result is null.
        if (newSectionItem != null && newSectionItem.getParentSection() != null)
            TOIApplication.getInstance().setCurrentL1Section(newSectionItem.getParentSection());
        else
            TOIApplication.getInstance().setCurrentL1Section(newSectionItem);

        TOIApplication.getInstance().setCurrentSection(newSectionItem);

        String fragmentTag = getFragmentTag(newSectionItem);
        BaseFragment fragment = getNewFragment(fragmentTag);
        if (fragment != null) fragment.setSection(newSectionItem);
        return fragment;
    }

    /**
     * The first match wins: a tabbed section always gets CUSTOM_TABBED_LIST_FRAG_TAG, whatever its
     * template, and then the templates are tried in the order written. Anything unmatched stays
     * custom_list_frag. The template must be non-null unless the section is tabbed, and the
     * section id must be non-null for "html" templates. Example: a tabbed section with template
     * "Home" gets the tabbed tag, not home_list_frag.
     */
    public String getFragmentTag(Sections.Section newSectionItem) {
        String fragTag = "custom_list_frag";
        String template = newSectionItem.getTemplate();
        String sectionId = newSectionItem.getSectionId();
        boolean isTabbed = newSectionItem.isTabbed();
        if (isTabbed) {
            fragTag = "CUSTOM_TABBED_LIST_FRAG_TAG";
        } else if (template.equalsIgnoreCase("Home")) {
            fragTag = "home_list_frag";
        } else if ("photolist".equalsIgnoreCase(template)) {
            fragTag = "gallery_list_frag";
        } else if (template.equalsIgnoreCase("videolist")) {
            fragTag = "video_list_frag";
        } else if (template.equalsIgnoreCase("tiledmixed") || template.equalsIgnoreCase("tiledhlmixed")) {
            fragTag = "tiled_list_frag";
        } else if (template.equalsIgnoreCase("biz")) {
            fragTag = "business_list_frag";
        } else if (template.equalsIgnoreCase("html")) {
            // Only the section id "TVListing-01" turns an html template into the TV guide; every
            // other html section is a web view.
            if (sectionId.equalsIgnoreCase("TVListing-01")) {
                fragTag = "tv_listing_frag";
            } else {
                fragTag = "web_view_frag";
            }
        } else if (template.equalsIgnoreCase("htmlview")) {
            fragTag = "chrome_tab_frag";
        } else if (template.equalsIgnoreCase("More Apps")) {
            fragTag = "more_list_frag";
        } else if (template.equalsIgnoreCase("opinion")) {
            fragTag = "custom_list_frag";
        } else if ("mrlist".equalsIgnoreCase(template)) {
            fragTag = "movie_list_frag";
        } else if (template.equalsIgnoreCase("recommendapps")) {
            fragTag = "recommend_frag";
        } else if (template.equalsIgnoreCase("savedstories")) {
            fragTag = "saved_stories_frag";
        } else if (template.equalsIgnoreCase("notification")) {
            fragTag = "notification_list_frag";
        } else if (template.equalsIgnoreCase("trivia")) {
            fragTag = "trivia_frag_tag";
        } else if ("City-01".equalsIgnoreCase(sectionId)) {
            fragTag = (newSectionItem.isCitySelection()) ? "SELECT_CITY_FRAG_TAG" : "local_frag_tag";
        } else if (template.equalsIgnoreCase("prmixed")) {
            fragTag = "prime_list_frag_tag";
        }

        return fragTag;
    }

    /**
     * Shows the up button by default.
     */
    public void changeUpdate(Sections.Section newSectionItem) {
        changeUpdate(newSectionItem, true);
    }

    /**
     * The tag is computed again here so that it matches the one getFragmentForSection used. 4097
     * is passed straight to changeFragment. The context must be a FragmentActivity, or the cast
     * throws. A section that no fragment shows leaves the current one in place.
     */
    public void changeUpdate(Sections.Section newSectionItem, boolean isUpVisible) {
        BaseFragment fragment = getFragmentForSection(newSectionItem);
        if (fragment == null) return;
        // Applied before the fragment is handed to changeFragment, so the new screen starts with
        // this up-button state.
        fragment.setHomeAsUpEnabled(isUpVisible);
        String fragmentTag = getFragmentTag(newSectionItem);

        ((FragmentActivity) mContext).changeFragment(fragment, fragmentTag, true, 4097);
    }
}
