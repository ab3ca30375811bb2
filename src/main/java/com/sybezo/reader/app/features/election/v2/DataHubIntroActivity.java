/*
 * Shows the election data hub's intro pages and then opens the hub itself. onCreate inflates the
 * layout, tints the status bar, binds the pager and the next and skip buttons, then fills the
 * pager and reads the page URL, list item name and source from the launching intent. The intro is
 * left through skipIntro, which is reached by the skip button, by next on the last page, or by
 * swiping past the end of the last page. skipIntro closes this screen and launches the hub
 * activity with the three saved extras.
 */
package com.sybezo.reader.app.features.election.v2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;
import com.sybezo.reader.app.features.election.v2.views.DataHubIntroViewPager;

public class DataHubIntroActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvNext;
    private TextView tvSkip;
    private DataHubIntroViewPager mViewPager;
    /**
     * Read from the launching intent in init and passed unchanged to the hub activity; any of them
     * may be null if the extra was absent.
     */
    private String mUrl;
    private String mListItemName;
    private String mSource;

    /**
     * Page index offset from the current one; getItem(1) is the next page.
     */
    private int getItem(int i) {
        return mViewPager.getCustomViewPager().getCurrentItem() + i;
    }

    private void goToNextPage() {
        if (mViewPager != null) {
            // index 3 is the last intro page
            if (mViewPager.getCustomViewPager().getCurrentItem() == 3) {
                skipIntro();
            } else {
                mViewPager.getCustomViewPager().setCurrentItem(getItem(1), true);
            }
        }
    }

    private void init() {

        mViewPager.addPagerItems();
        // A swipe past the end of the last page acts like pressing next there, leaving the intro.
        mViewPager.getCustomViewPager().registerUserSwipeListener(new CustomViewPager.UserSwipeListener() {
            @Override
            public void onSwipedEvent(CustomViewPager.SWIPE_TYPE swipe_type) {
                if (mViewPager.getCurrentPagerPosition() == 3
                        && swipe_type == CustomViewPager.SWIPE_TYPE.END) {
                    skipIntro();
                }
            }
        });

        mUrl = getIntent().getStringExtra(DataHubConstants.ELECTION_PAGE_URL);
        mListItemName = getIntent().getStringExtra(DataHubConstants.ELECTION_LIST_ITEM_NAME_KEY);
        mSource = getIntent().getStringExtra(DataHubConstants.ELECTION_OPEN_FROM_SOURCE_KEY);
    }

    private void initView() {
        mViewPager = findViewById(R.id.datahub_intro_view_pager_container);
        tvNext = findViewById(R.id.datahub_intro_next_btn);
        tvSkip = findViewById(R.id.datahub_intro_skip_btn);

        tvNext.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    private void setStatusBarColor() {
        // Status bar coloring only runs on Lollipop and later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The default theme gets the default status bar color; any other theme gets the dark
            // one.
            int statusBarColorId = ThemeChanger.getCurrentTheme() == R.style.DefaultTheme ? R.color.statusbar_default :  R.color.statusbar_dark;
            getWindow().setStatusBarColor(getResources().getColor(statusBarColorId));
        }
    }

    private void skipIntro(){
        // Finishing before the launch keeps the intro out of the back stack, so going back from
        // the hub does not show it again.
        finish();
        ActivityLaunchHelper.launchElectionDataHubActivity(this, mUrl, mListItemName, mSource);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.datahub_intro_next_btn:
                goToNextPage();
                break;

            case R.id.datahub_intro_skip_btn:
                skipIntro();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initView looks up views, and initView must
        // assign mViewPager before init uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_datahub_intro);
        setStatusBarColor();
        initView();
        init();
    }
}
