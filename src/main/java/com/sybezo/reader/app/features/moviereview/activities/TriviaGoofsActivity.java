/*
 * Builds a screen that lists a movie's trivia and goofs from lists passed in the launching intent,
 * numbering each entry and giving it a share button. onCreate binds the layout and reads the
 * title, screen flag and text-size preference. AddViewstoScreen then takes the first TgItems of
 * each serialized list and hands it to AddTrivia or AddGoofs, which inflate one row per value into
 * the matching container. Each row's share button logs an analytics event and passes a headline
 * made of the entry text and movie title to ShareUtil. Content is added only when the screen flag
 * begins with "trivia".
 */
package com.sybezo.reader.app.features.moviereview.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.MrGoofsTrRowBinding;
import com.sybezo.reader.activities.databinding.TriviaGoofListViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.moviereview.MovieExtraKeys;
import com.sybezo.reader.model.MovieStoryDetailItems;

import java.util.ArrayList;

/**
 * Shows the trivia and goofs of a movie, each entry with its own share button.
 */
public class TriviaGoofsActivity extends ToolBarActivity {
    //General
    private Context mContext;
    /**
     * Text-size offset read from the SETTINGS_DEFAULT_TEXTSIZE preference, defaulting to 9. Rows
     * use 7 plus it and the headline uses 16 plus it, so the default gives 16 and 25.
     */
    private int mSizeMultipler;
    /**
     * Copied from the screenFlag extra; rows are added only when it is non-empty and starts with
     * "trivia".
     */
    private String mScreenFlag;
    /**
     * Movie name from the ActionBarName extra. It goes into share headlines, while the toolbar
     * shows the fixed trivia_goofs string instead.
     */
    private String mActionBarTitle;

    //Google Analytics
    private static final String ANALYTICS_EVENT_ACTION_PHOTOSTORY_SHARECLICK = "story_share_success";
    /**
     * Filled with the socialPlatform argument of share, so a goof share logs "movie reviews/GOOFS"
     * and a trivia share logs "movie reviews/TRIVIA".
     */
    private static final String ANALYTICS_EVENT_NAME_PHOTOSTORY_SOCIALPLATFORM = "movie reviews/%s";

    private void AddGoofs(final MovieStoryDetailItems.MovieStoryDetailItem.TgItems goofsItem, TriviaGoofListViewBinding binding) {
        binding.llTriviaGoofs.setVisibility(View.VISIBLE);
        // Adds one row per value, in list order. Each row is inflated with no parent and its
        // llMainList view is appended to llGoofsDetails. Numbering comes from the loop index,
        // giving "1.", "2." and so on.
        for (int i = 0; i < goofsItem.getItemsVal().size(); i++) {
            MrGoofsTrRowBinding mrGoofsTrRowBinding = (MrGoofsTrRowBinding) DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.mr_goofs_tr_row, null, false);
            mrGoofsTrRowBinding.tvDetail.setTextSize(7 + mSizeMultipler);
            FontUtil.setFonts(mContext, mrGoofsTrRowBinding.tvDetail, FontUtil.FontFamily.ROBOTO_LIGHT);
            mrGoofsTrRowBinding.tvNumbering.setText(String.valueOf(i + 1) + ".");
            mrGoofsTrRowBinding.tvDetail.setText(goofsItem.getItemsVal().get(i).getVal());
            // Declared final inside the loop so each share button's listener keeps its own entry.
            // A value "X" with title "Y" gives the headline "X", a newline, then " Movie Goofs -
            // Y".
            final String messageToPass = goofsItem.getItemsVal().get(i).getVal();
            final String finalHeadLine = messageToPass + "\n" + " Movie Goofs - " + mActionBarTitle;
            mrGoofsTrRowBinding.buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(finalHeadLine, messageToPass, goofsItem.getWebUrl(), "GOOFS");
                }
            });
            binding.llGoofsDetails.addView(mrGoofsTrRowBinding.llMainList);
        }
    }

    /**
     * Does the same steps as AddGoofs, except rows go into llTRiviaDetails, headlines say "Movie
     * Trivia" and the share label is TRIVIA.
     */
    private void AddTrivia(final MovieStoryDetailItems.MovieStoryDetailItem.TgItems triviaItem, TriviaGoofListViewBinding binding) {
        binding.llTriviaGoofs.setVisibility(View.VISIBLE);
        for (int i = 0; i < triviaItem.getItemsVal().size(); i++) {
            MrGoofsTrRowBinding mrGoofsTrRowBinding = (MrGoofsTrRowBinding) DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.mr_goofs_tr_row, null, false);
            mrGoofsTrRowBinding.tvDetail.setTextSize(7 + mSizeMultipler);
            FontUtil.setFonts(mContext, mrGoofsTrRowBinding.tvDetail, FontUtil.FontFamily.ROBOTO_LIGHT);
            mrGoofsTrRowBinding.tvNumbering.setText(String.valueOf(i + 1) + ".");
            mrGoofsTrRowBinding.tvDetail.setText(triviaItem.getItemsVal().get(i).getVal());
            final String messageToPass = triviaItem.getItemsVal().get(i).getVal();
            final String finalHeadLine = messageToPass + "\n" + " Movie Trivia - " + mActionBarTitle;
            mrGoofsTrRowBinding.buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share(finalHeadLine, messageToPass, triviaItem.getWebUrl(), "TRIVIA");
                }
            });
            binding.llTRiviaDetails.addView(mrGoofsTrRowBinding.llMainList);
        }
    }

    private void AddViewstoScreen(TriviaGoofListViewBinding binding) {
        // mScreenFlag is non-empty here because onCreate calls this only after its
        // TextUtils.isEmpty check. Any flag not starting with "trivia" leaves both sections
        // unfilled.
        if (mScreenFlag.startsWith("trivia")) {
            // Both lists arrive as Serializable extras under the MovieExtraKeys names.
            ArrayList<MovieStoryDetailItems.MovieStoryDetailItem.TgItems> triviaItems = (ArrayList<MovieStoryDetailItems.MovieStoryDetailItem.TgItems>) getIntent().getSerializableExtra(MovieExtraKeys.EXTRA_DATA_TRIVIA);
            ArrayList<MovieStoryDetailItems.MovieStoryDetailItem.TgItems> goofsItems = (ArrayList<MovieStoryDetailItems.MovieStoryDetailItem.TgItems>) getIntent().getSerializableExtra(MovieExtraKeys.EXTRA_DATA_GOOFS);
            // Only the first TgItems entry of each list is shown. A null or empty list hides its
            // section.
            if (triviaItems == null || triviaItems.isEmpty() || triviaItems.get(0) == null) {
                binding.tvTriviaTitle.setVisibility(View.GONE);
            } else {
                AddTrivia(triviaItems.get(0), binding);
            }
            if (goofsItems == null || goofsItems.isEmpty() || goofsItems.get(0) == null) {
                binding.tvGoofsTitle.setVisibility(View.GONE);
            } else {
                AddGoofs(goofsItems.get(0), binding);
            }
        }
    }

    private void setActionBar() {
        String actionBarName = getResources().getString(R.string.trivia_goofs);
        setToolbarTitle(actionBarName);
    }

    private void setFontStyle(TriviaGoofListViewBinding binding) {
        FontUtil.setFonts(mContext, binding.tvHeadline, FontUtil.FontFamily.OPEN_SANS_REGULAR);
    }

    private void setTextSize(TriviaGoofListViewBinding binding) {
        binding.tvHeadline.setTextSize(16 + mSizeMultipler);
    }

    private void share(String headLine, String messageToPass, String webUrl, String socialPlatform) {
        // The analytics event gets the raw entry text as its value, while ShareUtil gets the
        // headline and the TgItems web url. The other ShareUtil arguments are the same for every
        // share.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent(ANALYTICS_EVENT_ACTION_PHOTOSTORY_SHARECLICK, String.format(ANALYTICS_EVENT_NAME_PHOTOSTORY_SOCIALPLATFORM, socialPlatform), messageToPass);
        ShareUtil.share(mContext, headLine, null, webUrl, "detail", null, "");
    }

    /**
     * Only delegates to the superclass, so Up/Home from onOptionsItemSelected behaves like the
     * system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.trivia_goof_list_view);
        // Binds to the ll_pager_Parent view that setWrapperContentView has just placed, so that
        // call must come first.
        TriviaGoofListViewBinding binding = (TriviaGoofListViewBinding) DataBindingUtil.bind(findViewById(R.id.ll_pager_Parent));
        // mContext must be set before setFontStyle and the row builders, which all use it.
        mContext = this;
        mActionBarTitle = getIntent().getStringExtra("ActionBarName");
        mScreenFlag = getIntent().getStringExtra("screenFlag");
        MovieStoryDetailItems.MovieStoryDetailItem currentReviewModel = (MovieStoryDetailItems.MovieStoryDetailItem) getIntent().getSerializableExtra("reviewDetailItem");
        setActionBar();
        setFontStyle(binding);
        // Read before setTextSize and AddViewstoScreen, because both add it to their base sizes;
        // read later, they would see 0.
        mSizeMultipler = TOISharedPreferenceUtil.getIntPrefrences(mContext, "SETTINGS_DEFAULT_TEXTSIZE", 9);
        setTextSize(binding);

        // Keeps a missing or empty screenFlag extra from reaching the startsWith call in
        // AddViewstoScreen.
        if (!TextUtils.isEmpty(mScreenFlag)) {
            AddViewstoScreen(binding);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones not matched above, so no selection is passed
        // on to other handlers.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
