/*
 * Plays an inline video inside a brief pager page. getLayoutId picks one of four layouts from the
 * screen height in inches and stores a height flag and aspect ratio in static fields shared by all
 * instances; these later size the video container and configure the player. When the page comes to
 * the front, it resizes the container and either waits for a tap or resumes a saved position if a
 * video was playing. A tap creates a player view, hands it to the shared BriefVideoHelper and
 * registers this view for its callbacks. Leaving the front releases and removes the player, and
 * seek drags lock swiping on the enclosing CustomViewPager.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.brief.BriefVideoHelper;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.VideoMenuItems;
import com.video.controls.video.videoad.TOIVideoPlayerView;

public class BriefPagerVideoView extends BriefPagerNewsView implements BriefVideoHelper.ViewInterActor {

    private final String TAG = "BriefVideo";
    private boolean isVideoPlaying = false;
    private static final String NINE_FIVE= "9X5";
    private static final String FOUR_THREE= "4X3";
    private static final String SIXTEEN_NINE= "16X9";
    /**
     * Static, so the last layout choice made by any instance applies to all of them. It is passed
     * to the player setup as the video aspect ratio.
     */
    private static float aspectRation = 4 / 3f;
    /**
     * Set only in getLayoutId. It selects the container height formula and decides whether the
     * synopsis is shown.
     */
    private static String heightFlag;
    /**
     * The pager found when a seek drag starts, kept so seekDragEnd can re-enable swiping.
     */
    private CustomViewPager pager;

    public BriefPagerVideoView(Context context) {
        super(context);
    }

    @Override
    protected int getViewHeight() {
        return videoContainer.getHeight();
    }

    @Override
    public int getLayoutId() {
        // The screen height in inches, rounded to two decimals, picks the layout. For example, 4.3
        // gives the small 16:9 layout, 5.0 the medium, 5.5 the large-medium and 6.1 the large; all
        // except the small use 9:5.
        double height = com.sybezo.reader.app.common.utils.Utils.round(DeviceUtil.setScreenHeightIninch(mContext),2);
        if(height<4.5){
            heightFlag = SIXTEEN_NINE;
            aspectRation = 16/9f;
            return R.layout.brief_pager_video_item_view_small;
        }else if(height<5.25){
            heightFlag = NINE_FIVE;
            aspectRation = 9/5f;
            return R.layout.brief_pager_video_item_view_medium;
        }else if(height<5.7){
            heightFlag = NINE_FIVE;
            aspectRation = 9/5f;
            return R.layout.brief_pager_video_item_view_large_medium;
        }else {
            heightFlag = NINE_FIVE;
            aspectRation = 9/5f;
            return R.layout.brief_pager_video_item_view_large;
        }
    }

    @Override
    public void onFront(boolean flag) {
        super.onFront(flag);
        Log.d(TAG, "onFront " + flag + " " + mNewsItem.getHeadLine());
        if (flag)  {
            setVideoContainerHeight();
            // If no video is playing, shows the play icon and arms the tap. If one is playing,
            // this view re-registers with the shared helper and playback resumes from the saved
            // position.
            if (!isVideoPlaying) {
                iv_action_icon.setVisibility(VISIBLE);
                videoContainer.setOnClickListener(view -> onVideoPlayTap());
            } else {
                BriefVideoHelper.getInstance().setViewInterActor(BriefPagerVideoView.this);
                if (videoPlayerView != null) {
                    BriefVideoHelper.getInstance().startFromSavePositionInPortrait(videoPlayerView);
                }
            }
        } else {
            // Leaving the front always tears the player down, so returning to the page needs a
            // fresh tap.
            BriefVideoHelper.getInstance().releasePlayer(videoPlayerView);
            videoContainer.removeView(videoPlayerView);
            isVideoPlaying = false;
        }
    }

    private void setVideoContainerHeight(){
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        // The 4:3 branch is reached only for a flag other than the two that getLayoutId sets.
        switch (heightFlag) {
            case SIXTEEN_NINE:
                params.height = DeviceUtil.get16x9Height(mContext);
                videoContainer.setLayoutParams(params);
                break;
            case NINE_FIVE:
                params.height = DeviceUtil.get9x5Height(mContext);
                videoContainer.setLayoutParams(params);
                break;
            default:
                params.height = DeviceUtil.get4x3Height(mContext);
                videoContainer.setLayoutParams(params);
                break;
        }
    }

    @Override
    protected int getTitleHeight() {
        // Title height follows the chosen layout: none for the small layout, then 50, 55 and 60
        // dp.
        switch (mLayoutId) {
            case R.layout.brief_pager_video_item_view_small:
                return 0;
            case R.layout.brief_pager_video_item_view_medium:
                return Utils.convertDPToPixels(50, mContext);
            case R.layout.brief_pager_video_item_view_large_medium:
                return Utils.convertDPToPixels(55, mContext);
            default:
                return Utils.convertDPToPixels(60, mContext);
        }
    }

    @Override
    protected void bindSynopsis(NewsItems.NewsItem newsItem) {
        // The small 16:9 layout hides the synopsis entirely.
        if (SIXTEEN_NINE.equalsIgnoreCase(heightFlag))
            tv_feed_text_content.setVisibility(GONE);
        else
            super.bindSynopsis(newsItem);
    }

    @Override
    protected void enableViewClick() {
        super.enableViewClick();
        // Re-arms play taps whenever the base view enables clicks.
        videoContainer.setOnClickListener((View view) -> onVideoPlayTap());
    }

    /**
     * Overridden with no body, so no page-level click is set here; the video container handles
     * taps.
     */
    @Override
    protected void setOnClickOnPage(NewsItems.NewsItem newsItem) {

    }

    private void onVideoPlayTap() {
        // Swaps the play icon for a progress bar until the helper reports that the feed has loaded
        // or failed.
        iv_action_icon.setVisibility(GONE);
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        videoPlayerView = new TOIVideoPlayerView(getContext());
        videoPlayerView.requestFocus();
        videoContainer.addView(videoPlayerView);
        BriefVideoHelper.getInstance().setViewInterActor(BriefPagerVideoView.this);
        BriefVideoHelper.getInstance().setUpVideoPlayer(mContext, videoPlayerView, videoContainer,
                mNewsItem, aspectRation,false,viewPosition);
        // Clears the tap listener so a second tap cannot create another player while this one is
        // active.
        videoContainer.setOnClickListener(null);
        isVideoPlaying = true;
    }

    @Override
    public void saveVideoPlayerCurrentStateInPortrait(VideoMenuItems.VideoMenuItem videoMenuItem) {
        // Saves the player's state before switching to full screen.
        BriefVideoHelper.getInstance().saveVideoStateData(videoMenuItem, videoPlayerView);
        BriefVideoHelper.getInstance().launchVideoInFullScreen(mContext);
    }

    @Override
    public void seekDragEnd(ViewParent viewParent) {
        // Re-enables only the pager that was recorded when the drag started.
        if (null != pager)
            pager.setSwipeEnabled(true);
    }

    @Override
    public void seekDragStarted(ViewParent viewParent) {
        // Walks up the parents to the nearest CustomViewPager and disables swiping, so the seek
        // drag is not taken as a page swipe. If no pager is found, nothing changes.
        ViewParent parent = viewParent;
        while (parent != null && !(parent instanceof CustomViewPager)) {
            parent =  parent.getParent();
        }
        if (parent != null) {
            pager = (CustomViewPager) parent;
            pager.setSwipeEnabled(false);
        }
    }

    @Override
    public void setYoutubeScreenFalse() {
        if (videoPlayerView != null) {
            videoPlayerView.exitYoutubeFullScreen();
        }
    }

    @Override
    public void stopFeedProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public void showVideoFeedError() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        // Restores the play icon and the tap so the user can retry.
        iv_action_icon.setVisibility(VISIBLE);
        MessageHelper.showSnackbar(this, "Oops! Something went wrong.");
        isVideoPlaying = false;
        videoContainer.setOnClickListener(view -> onVideoPlayTap());
    }

    @Override
    public void openShare(String status, VideoMenuItems.VideoMenuItem videoMenuItem) {
        ShareUtil.share(mContext, videoMenuItem.getCaption(), null, videoMenuItem.getWebUrl(),
                "detail", status, "");
    }

    @Override
    protected boolean hasToAutoSizeTitle() {
        // Calls getLayoutId again, which re-measures the screen and resets the static flag and
        // ratio.
        return getLayoutId() != R.layout.brief_pager_video_item_view_small;
    }

    @Override
    public void onViewLoaded(boolean inFront) {
        super.onViewLoaded(inFront);
        Log.d(TAG, "onViewLoaded " + inFront + " " + mNewsItem.getHeadLine());
        // A page that leaves the front while playing has its player released and removed, the same
        // as in onFront(false).
        if (!inFront) {
            if (isVideoPlaying) {
                if( videoContainer != null) {
                    BriefVideoHelper.getInstance().releasePlayer(videoPlayerView);
                    videoContainer.removeView(videoPlayerView);
                    isVideoPlaying = false;
                }
            }
        }
    }
}
