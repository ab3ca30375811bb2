/*
 * Binds the header row of a news bundle in a list. Each bind casts the item to a news item, turns
 * its overflow menu off, applies the bundle background and falls back from headline to name. A row
 * with no child items is collapsed to zero height; otherwise the separator and header are shown or
 * hidden and the height is restored. The bookmark listener is handed to each holder when it is
 * created, so it must be set before holders are made.
 */
package com.sybezo.reader.app.features.bundle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class BundledNewsItemView extends BaseItemView<BundledNewsItemView.BundledNewsViewHolder> {
    /**
     * Read by the holder constructor, so holders made before setBookMarkListener keep the old
     * value.
     */
    protected OverflowMenuListener bookMarkListener;

    protected TemplateUtil mTemplateUtil;


    public BundledNewsItemView(Context context) {
        super(context);
        mTemplateUtil = new TemplateUtil(mContext);


    }

    @Override
    public void setBookMarkListener(OverflowMenuListener listener) {
        bookMarkListener = listener;
    }

    /**
     * A non-null but empty child list still counts as showable, and subclasses can override this
     * to change the rule.
     */
    protected boolean isToShow(NewsItems.NewsItem newsItem) {
        return (null != newsItem.getItems());
    }


    @Override
    public void onBindViewHolder(BundledNewsViewHolder holder, Object item, boolean isScrolling) {
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        newsItem.setShowOverflow(false);
        Utils.setBackgroundForBundle(holder.itemView, newsItem);
        // This also writes the name back into the item, so the header check later sees a headline
        // whenever either field has text.
        if (TextUtils.isEmpty(newsItem.getHeadLine())) {
            newsItem.setHeadLine(newsItem.getName());
        }
        holder.itemView.setTag(item);

        if (!isToShow(newsItem)) {
            // The height is set back to WRAP_CONTENT below because a recycled holder would
            // otherwise keep this zero height.
            holder.itemView.getLayoutParams().height = 0;
            return;
        }
        if (newsItem.isToShowSeparator()) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setRowHeader(holder, newsItem);
        holder.updateOptionsVisibility();

    }


    @Override
    public BundledNewsViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_news_bundle, parent, false);
        return new BundledNewsViewHolder(view);
    }

    protected class BundledNewsViewHolder extends OverflowViewHolder {
        TextView mTextViewHeadline;
        ViewGroup linearLayoutHeader;
        View separator;


        BundledNewsViewHolder(View itemView) {
            super(itemView, bookMarkListener);
            mTextViewHeadline = (TextView) itemView.findViewById(R.id.tv_headline);
            linearLayoutHeader = (ViewGroup) itemView.findViewById(R.id.ll_bundle_header);
            separator = itemView.findViewById(R.id.view_bottom_separator);

        }
    }

    private boolean showHeader() {
        return true;
    }

    private void setBackgroundForView(View itemView) {
        int id = ThemeChanger.getCurrentTheme();
        if (id == R.style.DefaultTheme) {
            itemView.setBackgroundColor(Color.parseColor("#ececec"));
        }
        if (id == R.style.NightModeTheme) {
            itemView.setBackgroundColor(Color.parseColor("#262626"));
        }
    }

    /**
     * showHeader always returns true, so the header hides only when the headline is empty. After
     * the name fallback in bind, that means both headline and name were empty.
     */
    private void setRowHeader(BundledNewsViewHolder holder, NewsItems.NewsItem item) {
        if (showHeader() && !TextUtils.isEmpty(item.getHeadLine())) {
            holder.linearLayoutHeader.setVisibility(View.VISIBLE);
            holder.mTextViewHeadline.setText(item.getHeadLine());
        } else {
            holder.linearLayoutHeader.setVisibility(View.GONE);
        }
    }


    private void setTextStyles(BundledNewsViewHolder holder) {
        FontUtil.setFonts(mContext, holder.mTextViewHeadline, FontUtil.FontFamily.ROBOTO_MEDIUM);
    }


}
