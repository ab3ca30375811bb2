/*
 * Toolbar for article detail screens that inflates a menu, keeps its items in a fixed-index array
 * and routes their taps to a registered listener. registerListener runs addActionOnMenuItem in
 * VISIBILITY mode to show or hide items by which callback interfaces the listener implements;
 * onMenuItemClick runs the same method in CLICK mode to call the matching callback. A prime
 * blocker, set directly or read from a PRNewsDetailView listener, keeps every tap except share
 * away from the listener, and a prime plug dims all icons while it is shown. The overflow item's
 * visibility is recomputed from the image download, font size and comment items.
 */
package com.sybezo.reader.app.features.detail.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.BaseActionBarAction;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.Bookmarkable;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.Commentable;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.Fontable;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.ImageDownloadable;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.Sharable;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions.Speakable;
import com.sybezo.reader.app.features.detail.prime.PRNewsDetailView;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActionBarView extends Toolbar implements Toolbar.OnMenuItemClickListener {
    /**
     * Modes for addActionOnMenuItem: VISIBILITY only shows or hides items, while CLICK dispatches
     * a tap to the listener.
     */
    public static final int VISIBILITY = 0;
    public static final int CLICK = 1;
    /**
     * Indices into mMenuItems, not menu resource IDs; the values 0 to 7 each name one slot, and
     * SHARE equalling CLICK numerically is unrelated.
     */
    protected static final int SHARE = 1;
    protected static final int TTS_PLAY = 0;
    protected static final int COMMENT = 2;
    protected static final int WEB_COMMENT = 7;
    protected static final int FONT_SIZE = 3;
    protected static final int BOOKMARK = 4;
    protected static final int IMAGE_DOWNLOAD = 5;
    protected static final int MORE_MENU = 6;
    /**
     * Eight slots, one per index constant 0 to 7; a slot is null when the inflated menu has no
     * item with the looked-up ID.
     */
    protected MenuItem[] mMenuItems = new MenuItem[8];
    private BaseActionBarAction mBaseActionBarAction;
    /**
     * When true, clicks are blocked whatever the detail item reports.
     */
    private boolean primeBlockerStatus;
    /**
     * Set before the comment count request is sent, so each view makes at most one request even if
     * that request fails.
     */
    private boolean isPopulated = false;

    public DetailActionBarView(Context context) {
        super(context);
        setUpActionBar();
    }

    public DetailActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpActionBar();
    }

    public DetailActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpActionBar();
    }

    /**
     * True if primeBlockerStatus is set; otherwise, for a PRNewsDetailView listener, its detail
     * item's prime blocker flag; false for any other listener or none.
     */
    private boolean isNeedToBlockClickForPrimeBlocker() {
        boolean status = false;
        if (mBaseActionBarAction instanceof PRNewsDetailView) {
            status = ((PRNewsDetailView) mBaseActionBarAction).getDetailItem().isPrimeBlockerAdded();
        }
        if (primeBlockerStatus) {
            return primeBlockerStatus;
        }
        return status;
    }

    private void resetMenuAlpha() {
        for (MenuItem item : mMenuItems) {
            if (item != null && item.getIcon() != null) {
                item.getIcon().setAlpha(255);
            }
        }
    }

    /**
     * Shared by all three constructors; the menu must be inflated before initMenuItems looks items
     * up, and the fallback background applies only when the XML or style gave none.
     */
    private void setUpActionBar() {
        inflateMenu(getMenulayoutId());

        setOnMenuItemClickListener(this);
        if (getBackground() == null)
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fade_black_to_white));

        initMenuItems();
        setNavigationOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow presses back on the activity reached from this view's context.
                Utils.scanForActivity(getContext()).onBackPressed();
            }
        });
    }

    /**
     * Subclasses can return a different menu; it runs during construction, and a replacement menu
     * must contain the items initMenuItems and addActionOnMenuItem use unguarded, since only the
     * web comment item may be absent.
     */
    protected int getMenulayoutId() {
        return R.menu.news_detail_menu_parallax;
    }

    protected void adaptPrimeChange(boolean isPrimeActive) {
        for (int i = 0; i < mMenuItems.length; i++) {
            if (mMenuItems[i] != null && mMenuItems[i].getIcon() != null) {
                // Each icon is replaced by a new drawable built from its constant state, set to
                // alpha 90 of 255 when prime is active and fully opaque otherwise.
                Drawable d = mMenuItems[i].getIcon().getConstantState().newDrawable();
                if (isPrimeActive) {
                    d.setAlpha(90);
                } else {
                    d.setAlpha(255);
                }
                mMenuItems[i].setIcon(d);
            }
        }
    }

    /**
     * Each item group below follows one rule: with a listener that lacks the item's interface,
     * hide it; otherwise a CLICK on that exact item calls the callback and a VISIBILITY pass shows
     * it. A CLICK call passes through every group, but only the group owning the tapped item calls
     * back. Example: a listener implementing only Sharable and Bookmarkable gets share and
     * bookmark shown and every other item except web comment hidden, so the overflow item hides
     * too.
     */
    protected void addActionOnMenuItem(@MenuItemActionValue int action, MenuItem item) {
        if (mBaseActionBarAction != null && !(mBaseActionBarAction instanceof Sharable)) {
            mMenuItems[DetailActionBarView.SHARE].setVisible(false);
        } else if (DetailActionBarView.CLICK == action &&
                item.equals(mMenuItems[DetailActionBarView.SHARE])) {
            ((Sharable) mBaseActionBarAction).onShareAction(item);
        } else if (action == DetailActionBarView.VISIBILITY) {
            mMenuItems[DetailActionBarView.SHARE].setVisible(true);
        }

        // Text-to-speech is hidden whenever isEU() is true, whatever the listener implements.
        if (!TOIApplication.getInstance().isEU()) {
            if (mBaseActionBarAction == null || mBaseActionBarAction instanceof Speakable) {
                if (DetailActionBarView.CLICK == action &&
                        item.equals(mMenuItems[DetailActionBarView.TTS_PLAY])) {
                    ((Speakable) mBaseActionBarAction).onContentSpeak(item);
                } else if (action == DetailActionBarView.VISIBILITY) {
                    mMenuItems[DetailActionBarView.TTS_PLAY].setVisible(true);
                }
            } else {
                mMenuItems[DetailActionBarView.TTS_PLAY].setVisible(false);
            }
        } else {
            mMenuItems[DetailActionBarView.TTS_PLAY].setVisible(false);
        }

        // The comment item follows the same isEU() rule as text-to-speech.
        if (!TOIApplication.getInstance().isEU()) {
            if (mBaseActionBarAction == null || mBaseActionBarAction instanceof Commentable) {
                if (DetailActionBarView.CLICK == action &&
                        item.equals(mMenuItems[DetailActionBarView.COMMENT])) {
                    ((Commentable) mBaseActionBarAction).onCommentAction(item);
                } else if (action == DetailActionBarView.VISIBILITY) {
                    mMenuItems[DetailActionBarView.COMMENT].setVisible(true);
                }
            } else {
                mMenuItems[DetailActionBarView.COMMENT].setVisible(false);
            }
        } else {
            mMenuItems[DetailActionBarView.COMMENT].setVisible(false);
        }

        // The web comment item only gets click dispatch here; its visibility is left to
        // setDetailActionVisibility, and this block is skipped when the menu lacks the item.
        if (mMenuItems[WEB_COMMENT] != null && !TOIApplication.getInstance().isEU()) {
            if (mBaseActionBarAction == null || mBaseActionBarAction instanceof Commentable) {
                if (DetailActionBarView.CLICK == action &&
                        item.equals(mMenuItems[WEB_COMMENT])) {
                    ((Commentable) mBaseActionBarAction).onCommentAction(item);
                }
            }
        }
        if (mBaseActionBarAction != null && !(mBaseActionBarAction instanceof Fontable)) {
            mMenuItems[DetailActionBarView.FONT_SIZE].setVisible(false);
        } else if (DetailActionBarView.CLICK == action &&
                item.equals(mMenuItems[DetailActionBarView.FONT_SIZE])) {
            ((Fontable) mBaseActionBarAction).onFontAction(item);
        } else if (action == DetailActionBarView.VISIBILITY) {
            mMenuItems[DetailActionBarView.FONT_SIZE].setVisible(true);
        }

        if (mBaseActionBarAction != null && !(mBaseActionBarAction instanceof Bookmarkable)) {
            mMenuItems[DetailActionBarView.BOOKMARK].setVisible(false);
        } else if (DetailActionBarView.CLICK == action &&
                item.equals(mMenuItems[DetailActionBarView.BOOKMARK])) {
            ((Bookmarkable) mBaseActionBarAction).onBookmarkAction(item);
        } else if (action == DetailActionBarView.VISIBILITY) {
            mMenuItems[DetailActionBarView.BOOKMARK].setVisible(true);
        }

        if (mBaseActionBarAction != null && !(mBaseActionBarAction instanceof ImageDownloadable)) {
            mMenuItems[DetailActionBarView.IMAGE_DOWNLOAD].setVisible(false);
        } else if (DetailActionBarView.CLICK == action &&
                item.equals(mMenuItems[DetailActionBarView.IMAGE_DOWNLOAD])) {
            ((ImageDownloadable) mBaseActionBarAction).onImageDownloadAction(item);
        } else if (action == DetailActionBarView.VISIBILITY) {
            mMenuItems[DetailActionBarView.IMAGE_DOWNLOAD].setVisible(true);
        }

        // Recomputed after every pass, so the overflow item follows the final state of the items
        // it depends on.
        setMoreIteVisibility();
    }

    public void bindCommentCount(String msid) {
        // the comment count is requested only once per view
        if (isPopulated) {
            return;
        }
        isPopulated = true;

        String url = MasterFeedConstants.API_COMMENT_COUNT;
        // Fills the URL template placeholders: the app key, the article msid and the movie-review
        // flag.
        url = url.replace("<appkey>", "MM").replace("<msid>", msid);
        url = url.replace("<isMovieReviewArticle>", "no");

        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // Expects a JSON array whose first object has a count field; any failure in
                // parsing or in finding the web comment badge is caught and logged, leaving the
                // badge untouched.
                if (feedResponse.hasSucceeded()) {
                    String countResponse = feedResponse.getResonseString();
                    String commentCount = "0";
                    try {
                        JSONArray jsonArray = new JSONArray(countResponse);
                        JSONObject countObject = (JSONObject) jsonArray.get(0);
                        commentCount = countObject.getString("count");

                        TextView commentTextView = (TextView) mMenuItems[WEB_COMMENT].getActionView().findViewById(R.id.tv_menu_comment_count);
                        commentTextView.setText(commentCount);
                        commentTextView.setVisibility(View.VISIBLE);
                        // Counts of 1000 or more, such as 1200, are shown with 6dip text.
                        if (Utils.parseIntValue(commentCount) >= 1000) {
                            commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Tagged with this view's hashCode() as the task ID, cached for 6 * 60 = 360 minutes, and
        // marked to be refreshed.
        FeedParams.GetParamBuilder getparamBuilder = builder.setActivityTaskId(hashCode()).setCachingTimeInMins(6 * 60)
                .isToBeRefreshed(true);
        FeedParams.FeedParam getparam = getparamBuilder.build();
        FeedManager.getInstance().executeRequest(getparam);
    }

    /**
     * Null if the menu has no bookmark item.
     */
    public MenuItem getBookmarkMenuItem() {
        return mMenuItems[BOOKMARK];
    }

    public MenuItem getImageDownloadMenuItem() {
        return mMenuItems[IMAGE_DOWNLOAD];
    }

    public void hideShareButton() {
        if (mMenuItems[SHARE] != null) {
            mMenuItems[SHARE].setVisible(false);
        }
    }

    /**
     * findItem returns null for an ID absent from the menu; only the web comment slot is checked
     * for that.
     */
    protected void initMenuItems() {
        mMenuItems[TTS_PLAY] = getMenu().findItem(R.id.menu_tts);
        mMenuItems[SHARE] = getMenu().findItem(R.id.menu_share);
        mMenuItems[MORE_MENU] = getMenu().findItem(R.id.menu_more);
        mMenuItems[COMMENT] = getMenu().findItem(R.id.menu_comment);
        mMenuItems[WEB_COMMENT] = getMenu().findItem(R.id.menu_web_comment);
        mMenuItems[FONT_SIZE] = getMenu().findItem(R.id.menu_font_size);
        mMenuItems[BOOKMARK] = getMenu().findItem(R.id.menu_bookmark);
        mMenuItems[IMAGE_DOWNLOAD] = getMenu().findItem(R.id.menu_download_image);
        // Items with an action view do not send taps to onMenuItemClick on their own, so the tap
        // is forwarded through performIdentifierAction; VISIBILITY here only supplies the flags
        // value 0.
        if (mMenuItems[COMMENT].getActionView() != null) {
            mMenuItems[COMMENT].getActionView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    DetailActionBarView.this.getMenu().performIdentifierAction(mMenuItems[COMMENT].getItemId(), VISIBILITY);
                }
            });
        }
        if (mMenuItems[WEB_COMMENT] != null && mMenuItems[WEB_COMMENT].getActionView() != null) {
            mMenuItems[WEB_COMMENT].getActionView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    DetailActionBarView.this.getMenu().performIdentifierAction(
                            mMenuItems[WEB_COMMENT].getItemId(), VISIBILITY);
                }
            });
        }
        // Starts every found icon fully opaque.
        resetMenuAlpha();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Share stays usable under the prime blocker; any other tap is swallowed and, with a
        // PRNewsDetailView listener, scrolls it to the end instead.
        if (item != mMenuItems[SHARE] && isNeedToBlockClickForPrimeBlocker()) {
            if (mBaseActionBarAction instanceof PRNewsDetailView) {
                ((PRNewsDetailView) mBaseActionBarAction).scrollToLast();
            }
        } else {
            addActionOnMenuItem(DetailActionBarView.CLICK, item);
        }

        // Every click is reported as handled, blocked or not.
        return true;
    }

    /**
     * Setting a listener re-runs the visibility pass, so items changed earlier through
     * setDetailActionVisibility may be shown or hidden again.
     */
    public void registerListener(BaseActionBarAction baseActionBarAction) {
        this.mBaseActionBarAction = baseActionBarAction;
        addActionOnMenuItem(DetailActionBarView.VISIBILITY, null);
    }

    /**
     * Limits addActionOnMenuItem's mode argument to VISIBILITY or CLICK for tooling checks; SOURCE
     * retention keeps it out of the compiled class.
     */
    @IntDef(value = {
            VISIBILITY, CLICK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuItemActionValue {

    }

    @IntDef(value = {
            SHARE, COMMENT, FONT_SIZE, BOOKMARK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION_MENU {

    }

    /**
     * Only PLAY is handled: id goes to MenuItem.setIcon as a drawable resource ID, and other keys
     * are ignored.
     */
    public void setDetailActionIcon(DETAIL_ACTION_TYPE key, int id) {
        if (key == null) return;
        switch (key) {
            case PLAY:
                mMenuItems[DetailActionBarView.TTS_PLAY].setIcon(id);
                break;
        }
    }

    /**
     * Sets one item's visibility directly, then updates the overflow item; a null key does
     * nothing.
     */
    public void setDetailActionVisibility(DETAIL_ACTION_TYPE key, boolean visibility) {
        if (key == null) return;
        switch (key) {
            case SHARE:
                mMenuItems[DetailActionBarView.SHARE].setVisible(visibility);
                break;
            case FONT:
                mMenuItems[DetailActionBarView.FONT_SIZE].setVisible(visibility);
                break;
            case COMMENT:
                mMenuItems[DetailActionBarView.COMMENT].setVisible(visibility);
                break;
            case WEB_COMMENT:
                if (mMenuItems[WEB_COMMENT] != null) {
                    mMenuItems[WEB_COMMENT].setVisible(visibility);
                }
                break;
            case BOOKMARK:
                mMenuItems[DetailActionBarView.BOOKMARK].setVisible(visibility);
                break;
            case IMAGE_DOWNLOAD:
                mMenuItems[DetailActionBarView.IMAGE_DOWNLOAD].setVisible(visibility);
                break;
            case PLAY:
                mMenuItems[DetailActionBarView.TTS_PLAY].setVisible(visibility);
                break;
        }
        setMoreIteVisibility();
    }

    /**
     * Share, bookmark, text-to-speech and web comment do not count: the overflow item shows only
     * if image download, font size or comment is visible at the moment of the call.
     */
    protected void setMoreIteVisibility() {
        mMenuItems[MORE_MENU].setVisible((mMenuItems[IMAGE_DOWNLOAD].isVisible() ||
                mMenuItems[FONT_SIZE].isVisible() || mMenuItems[COMMENT].isVisible()));
    }

    /**
     * Forces isNeedToBlockClickForPrimeBlocker to true while set, regardless of the detail item.
     */
    public void setPrimeBlockerStatus(boolean primeBlockerStatus) {
        this.primeBlockerStatus = primeBlockerStatus;
    }

    /**
     * A null plug is ignored; otherwise icons dim whenever the plug reports View.VISIBLE and
     * return to full opacity on any other visibility.
     */
    public void setPrimePlug(PRDetailPlug primePlug) {
        if (primePlug != null) {
            primePlug.registerVisibilityListener(new PRDetailPlug.PlugVisibilityListener() {
                @Override
                public void onVisibilityChange(int visibility) {
                    adaptPrimeChange(visibility == View.VISIBLE);
                }
            });
        }
    }

    public void showShareButton() {
        if (mMenuItems[SHARE] != null) {
            mMenuItems[SHARE].setVisible(true);
        }
    }

    /**
     * Public keys for setDetailActionVisibility and setDetailActionIcon, mapped there to
     * mMenuItems slots.
     */
    public enum DETAIL_ACTION_TYPE {
        PLAY, COMMENT, BOOKMARK, FONT, IMAGE_DOWNLOAD, SHARE, WEB_COMMENT;
    }
}
