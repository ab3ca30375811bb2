/*
 * Adds a delete button, a themed overflow popup and long-click selection to a list row whose tag
 * holds the NewsItem it shows. Before display, the popup is pruned so that only the save, remove
 * and share actions that fit the item's bookmark state and URLs remain, and each choice reads the
 * item back from the row's tag. An OverflowMenuListener switches the holder to a listener-driven
 * mode: the delete button is shown and routed to it, removals and long clicks are delegated to it,
 * and the overflow is hidden in search mode. In that mode, option visibility is not recomputed per
 * item. Without a listener, bookmarks are removed directly and a snackbar confirms it.
 */
package com.sybezo.reader.app.common.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.library.db.managers.BookmarkManager;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

public class OverflowViewHolder extends BaseViewHolder implements View.OnLongClickListener {
    ImageView iv_click_to_select;
    ImageView iv_select;
    private OverflowMenuListener bookMarkListener;
    private View deleteView;
    private View overflowMenuView;
    /**
     * Expected to be an Activity: saving and direct removal cast it to find the content view that
     * messages attach to.
     */
    private Context mContext;

    public OverflowViewHolder(View itemView, OverflowMenuListener bookMarkListener) {
        super(itemView);
        this.bookMarkListener = bookMarkListener;
        mContext = itemView.getContext();
        initCommonViews();
    }

    private void initCommonViews() {
        // Either view may be absent from a row layout, so each is null-checked before use.
        deleteView = itemView.findViewById(R.id.bookmark_delete);
        overflowMenuView = itemView.findViewById(R.id.iv_overflow_menu);
        if (deleteView != null) {
            // The delete button is forced visible only when a listener exists; otherwise its
            // visibility comes from the layout or from updateOptionsVisibility.
            if(bookMarkListener != null) {
                deleteView.setVisibility(View.VISIBLE);
            }
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bookMarkListener != null)
                        bookMarkListener.onItemActionPerformed(OverflowViewHolder.this);
                }
            });
        }
        iv_select = (ImageView) itemView.findViewById(R.id.iv_selected);
        iv_click_to_select = (ImageView) itemView.findViewById(R.id.iv_click_to_select);
        if(overflowMenuView != null) {
            overflowMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOverFlowMenuClicked(v, itemView);
                }
            });
        }

        // In search mode the overflow stays hidden, because updateOptionsVisibility returns early
        // whenever a listener is set.
        if(bookMarkListener != null && bookMarkListener.inSearchMode() && overflowMenuView != null) {
            overflowMenuView.setVisibility(View.GONE);
        }

    }

    /**
     * Options are shown by default, including when the tag is missing or not a NewsItem. They are
     * hidden only for an item that disallows the overflow or is a prime item.
     */
    private boolean isTOShowOptions(View convertView) {
        boolean isShow = true;


        Object object = null;
        if((object = convertView.getTag()) != null && object instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
            if (!newsItem.isShowOverflow() || newsItem.isPrimeItem()) {
                isShow = false;
            }

        }


        return isShow;
    }

    private void onAddToSavedMenuClicked(View view) {

        Object tag = view.getTag();

        if(tag != null && tag instanceof NewsItems.NewsItem) {

            // Requires an Activity context for the content view that the save result is reported
            // on.
            BookmarkUtil.downloadAndSaveStory(mContext, ((Activity)mContext).findViewById(android.R.id.content), (NewsItems.NewsItem) tag);

            // The analytics event reads the item from itemView's tag; the menu passes itemView as
            // the view, so both refer to the same item. The label is the bookmark type, a slash
            // and the headline.
            ListItem listItem = (NewsItems.NewsItem) itemView.getTag();
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_bookmark_success",
                    DetailController.getBookmarkType(listItem).toString() + "/" + listItem.getHeadLine(), listItem.getSectionGtmStr());

        }


    }

    private void onShareMenuClicked(View view) {

        Object object = view.getTag();

        if(object != null && object instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem item = (NewsItems.NewsItem) object;
            String headline = item.getHeadLine();
            String shareLink = item.getShareUrl();
            String webUrl = item.getWebUrl();
            String feedDetailUrl = URLUtil.formFeedUrl(item);
            String genre = item.getGenre();
            // Both the share URL and the web URL are passed, matching the menu rule that keeps
            // Share when either one is present.
            ShareUtil.share(mContext, headline, shareLink, webUrl, "list", feedDetailUrl, genre);

            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_share_success",
                    DetailController.getBookmarkType(item).toString() + "/" + item.getHeadLine(), item.getSectionGtmStr());

        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Without a listener the long click is not consumed; otherwise the listener decides from
        // the adapter position.
        return bookMarkListener != null && bookMarkListener.onItemSelected(getAdapterPosition());
    }

    void onMenuInflated(Menu menu, View anchorView) {
        Object tag = anchorView.getTag();

        // A tag that is not a NewsItem leaves the menu unpruned.
        if(tag != null && tag instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem item = (NewsItems.NewsItem) tag;
            // An item without an id loses both bookmark entries. Otherwise at most one remains: a
            // bookmarked item keeps only Remove, an unbookmarked bookmarkable item keeps only Add,
            // and an item that is neither bookmarked nor bookmarkable keeps none.
            if (!TextUtils.isEmpty(item.getId())) {
                if (BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isBookmarked(item)
                        || BookmarkUtil.isNotBookmarkable(item)) {
                    menu.removeItem(R.id.menu_item_add_saved);

                }

                if (!BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isBookmarked(item)) {
                    menu.removeItem(R.id.menu_item_remove_saved);
                }
            } else {
                menu.removeItem(R.id.menu_item_add_saved);
                menu.removeItem(R.id.menu_item_remove_saved);
            }

            // if item doesn't have either webUrl or shareUrl hide the Share Menu
            if (TextUtils.isEmpty(item.getShareUrl()) && TextUtils.isEmpty(item.getWebUrl())) {
                menu.removeItem(R.id.menu_item_share);
            }
        }
    }

    void onMenuItemClicked(MenuItem item, View fromView, View convertView) {

        switch (item.getItemId()) {
            case R.id.menu_item_add_saved:
                onAddToSavedMenuClicked(convertView);
                break;
            case R.id.menu_item_remove_saved:
                // With a listener, the holder itself is handed over so the list owner performs the
                // removal; otherwise the bookmark is deleted here and a snackbar confirms it.
                Object tag = convertView.getTag();
                if(tag != null && tag instanceof NewsItems.NewsItem) {
                    if(bookMarkListener != null) {
                        bookMarkListener.onItemActionPerformed(OverflowViewHolder.this);
                    } else {
                        BookmarkUtil.deleteBookmark((NewsItems.NewsItem) tag);
                        MessageHelper.showSnackbar(((Activity) mContext).findViewById(android.R.id.content), mContext.getResources().getString(R.string.msg_bookmark_removed));
                    }
                }

                break;
            case R.id.menu_item_share:
                onShareMenuClicked(convertView);
                break;
        }
    }

    void onOverFlowMenuClicked(final View v, final View convertView) {

        // Night mode gets its own popup style; every other theme uses the default popup style.
        int theme = ThemeChanger.getCurrentTheme();

        ContextThemeWrapper contextThemeWrapper = null;
        if (theme != R.style.NightModeTheme) {
            contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.popup_background_DefaultTheme);
        } else {
            contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.popup_background_NightModeTheme);
        }

        PopupMenu popup = new PopupMenu(contextThemeWrapper, v);

        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                onMenuItemClicked(item, v, convertView);
                return false;
            }
        });
        //inflating menu from xml resource
        popup.inflate(R.menu.menu_list_items);

        // Pruning runs after inflation and before show, so removed entries never appear.
        onMenuInflated(popup.getMenu(), convertView);

        //displaying the popup
        popup.show();

    }

    /**
     * The holder is attached as the long-click listener only when enabling, which routes long
     * presses to onLongClick.
     */
    public void setLongClickable(boolean longClickable) {
        itemView.setLongClickable(longClickable);

        if(longClickable)
            itemView.setOnLongClickListener(this);
    }

    public void updateOptionsVisibility() {

        if(bookMarkListener != null) // No more option or overflow in bookmarks
            return;
        // Recomputed from the item tag on each call, toggling the delete button and the overflow
        // together.
        boolean isShow = isTOShowOptions(itemView);


        if(deleteView != null) {
            deleteView.setVisibility(isShow ? View.VISIBLE: View.GONE);
        }

        if(overflowMenuView != null) {
            overflowMenuView.setVisibility(isShow ? View.VISIBLE: View.GONE);
        }

    }
}
