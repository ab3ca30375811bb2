/*
 * Base for the trailing "more" tile of a list. Subclasses choose the layout, and binding stores
 * the item as the view tag. A click turns the item's parent into a section, forces its template to
 * videolist, photolist or mixed, and then requests a fragment change.
 */
package com.sybezo.reader.app.features.photos;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public abstract class BaseMoreItemView extends BaseItemView<BaseMoreItemView.BaseMoreViewHolder> {

    protected final int mLayoutId;
    private final FragmentChanger mFragmentChanger;

    public BaseMoreItemView(Context context) {
        super(context);
        // Called from the constructor, so subclasses must return a value that needs none of their
        // own fields.
        mLayoutId = getLayoutId();
        mFragmentChanger = new FragmentChanger(mContext);
    }

    protected abstract int getLayoutId();

    protected BaseMoreViewHolder getMoreViewHolder(ViewGroup parent) {
        return new BaseMoreViewHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        NewsItems.NewsItem item = (NewsItems.NewsItem) v.getTag();
        Sections.Section section = Utils.getSection(item.getParentNewsItem());
        String template;
        // Case-insensitive substring test with video checked first: "PhotoGallery" becomes
        // photolist, "VideoPhoto" becomes videolist, and empty or other values become mixed.
        if (!TextUtils.isEmpty(section.getTemplate())) {
            if (section.getTemplate().toLowerCase().contains("video")) {
                template = "videolist";
            } else if (section.getTemplate().toLowerCase().contains("photo")) {
                template = "photolist";
            } else {
                template = "mixed";
            }
        } else {
            template = "mixed";
        }

        // Overwrites the template on the section object itself before it is handed to
        // FragmentChanger.
        section.setTemplate(template);
        mFragmentChanger.changeUpdate(section);
    }

    @Override
    public void onBindViewHolder(BaseMoreViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        holder.itemView.setTag(item);
        holder.itemView.setTag(R.string.key_view_class, "BaseMoreItemView");
    }

    @Override
    public BaseMoreViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Zero means getLayoutId supplied no layout, so creation stops with an exception.
        if (mLayoutId == 0) {
            throw new IllegalStateException("layoutId not initialized,please initialize it..");
        }

        return getMoreViewHolder(parent);
    }

    public class BaseMoreViewHolder extends BaseViewHolder {

        public BaseMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
