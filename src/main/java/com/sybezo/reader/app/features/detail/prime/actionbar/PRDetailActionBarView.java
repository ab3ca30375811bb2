/*
 * Prime variant of the detail action bar. It uses its own menu and dims the menu item at index 2
 * while prime is on. It also fills that item's comment-count badge from a network feed. Feed
 * requests are tagged with this view's hashCode, so detaching drops their callbacks. The item at
 * index 6 mirrors the visibility of item 5.
 */
package com.sybezo.reader.app.features.detail.prime.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;

import org.json.JSONArray;
import org.json.JSONObject;

public class PRDetailActionBarView extends DetailActionBarView {
    /**
     * Set on the first bindCommentCount call. Later calls return at once, even if the first
     * request failed, so each instance requests the count at most once.
     */
    private boolean isPopulated;

    public PRDetailActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PRDetailActionBarView(Context context) {
        super(context);
    }

    @Override
    protected int getMenulayoutId() {
        return R.menu.pr_news_detail_menu_parallax;
    }

    @Override
    protected void adaptPrimeChange(boolean prime) {
        super.adaptPrimeChange(prime);

        // Index 2 is the item that also holds the comment-count badge. It is drawn at alpha 0.35
        // when prime is on and fully opaque otherwise.
        View menuView = mMenuItems[2].getActionView();
        if(prime){
            menuView.setAlpha(0.35f);
        }else{
            menuView.setAlpha(1f);
        }
    }

    @Override
    public void bindCommentCount(final String id) {
        if (isPopulated) {
            return;
        }
        isPopulated = true;
        // Fills the template tokens: "<appkey>" becomes "MM", "<msid>" becomes the given id, and
        // "<isMovieReviewArticle>" becomes "no".
        String url = MasterFeedConstants.API_COMMENT_COUNT.replace("<appkey>", "MM")
                .replace("<msid>", id).replace("<isMovieReviewArticle>", "no");
        // The request uses hashCode as its task id, is cached for 360 minutes (six hours) and is
        // marked to be refreshed.
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        final FeedResponse feedResponse = (FeedResponse) response;

                        if (feedResponse.hasSucceeded()) {
                            String response1 = feedResponse.getResonseString();

                            try {
                                JSONArray array = new JSONArray(response1);

                                // Expects a JSON array whose first object has a "count" field.
                                // Malformed JSON, an empty array or a missing key throws and lands
                                // in the catch, leaving the badge unchanged.
                                JSONObject responseObject = (JSONObject) array.get(0);
                                String count = responseObject.getString("count");
                                TextView textview = ((TextView) mMenuItems[2].getActionView().findViewById(R.id.tv_menu_comment_count));
                                textview.setText(count);
                                textview.setVisibility(View.VISIBLE);

                                // Counts of 1000 or more shrink the badge text to 6 dip, so "1250"
                                // is shrunk while "999" keeps its size.
                                if(Utils.parseIntValue(count) >= 1000) {
                                    textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }).setActivityTaskId(hashCode()).setCachingTimeInMins(360L).isToBeRefreshed(true);


        FeedParams.FeedParam getParams = builder.build();

        FeedManager.getInstance().executeRequest(getParams);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes callbacks registered under this view's hashCode, the same id passed to
        // setActivityTaskId.
        FeedManager.getInstance().removeCallBacks(hashCode());

    }

    @Override
    protected void setMoreIteVisibility() {
        // Item 6 is visible exactly when item 5 is.
        mMenuItems[6].setVisible(mMenuItems[5].isVisible());
    }
}
