/*
 * Item view for title rows in the activity list, bound to NewsItem objects and built on the
 * item_header_title layout. onCreateHolder builds a holder wired to the bookMarkListener field.
 * onBindViewHolder changes the item itself: it turns off the overflow and fills an empty headline
 * from the name. It then sets the item as the row's tag, toggles the bottom separator and shows
 * the headline.
 */
package com.sybezo.reader.app.features.myactivity.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class UserActivityHeaderView extends BaseItemView<UserActivityHeaderView.UserActivityHeaderViewHolder> {

    /**
     * Read when each holder is built, so holders made before this is set keep the value the field
     * had at that moment.
     */
    protected OverflowMenuListener bookMarkListener;

    public UserActivityHeaderView(Context context) {
        super(context);
    }
    private void setRowHeader(UserActivityHeaderViewHolder holder, NewsItems.NewsItem item) {
        holder.linearLayoutHeader.setVisibility(View.VISIBLE);
        holder.mTextViewHeadline.setText(item.getHeadLine());
    }

    @Override
    public void onBindViewHolder(UserActivityHeaderViewHolder holder, Object item, boolean isScrolling) {
        // The bound item is changed in place. Its overflow is turned off, and an empty headline is
        // replaced by its name, so those changes stay on the item after binding.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        newsItem.setShowOverflow(false);
        if (TextUtils.isEmpty(newsItem.getHeadLine())) {
            newsItem.setHeadLine(newsItem.getName());
        }
        // The row's tag holds the bound item, so code that gets only the view can reach its data.
        holder.itemView.setTag(item);

        if (newsItem.isToShowSeparator()) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }
        setRowHeader(holder, newsItem);
        holder.updateOptionsVisibility();

    }

    @Override
    public UserActivityHeaderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new UserActivityHeaderViewHolder(mInflater.inflate(R.layout.item_header_title, parent, false));
    }


    /**
     * Inner rather than static, so each holder can read the outer view's bookMarkListener when it
     * is built.
     */
    protected class UserActivityHeaderViewHolder extends OverflowViewHolder {
        TextView mTextViewHeadline;
        ViewGroup linearLayoutHeader;
        View separator;

        UserActivityHeaderViewHolder(View v) {
            super(v, UserActivityHeaderView.this.bookMarkListener);
            mTextViewHeadline = v.findViewById(R.id.tv_headline);
            linearLayoutHeader = v.findViewById(R.id.ll_bundle_header);
            separator = v.findViewById(R.id.view_bottom_separator);

        }
    }
}
