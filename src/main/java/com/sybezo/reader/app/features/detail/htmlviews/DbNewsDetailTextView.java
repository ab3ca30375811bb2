/*
 * Binds one block of story text, and an optional headline, into a recycled text row. The text is
 * copied into a spannable so ShowPageUtil can add inline-link handling, and LinkMovementMethod
 * makes those spans clickable. Each bound item is tagged on the text view, so the attach callback
 * can track which attached text item is furthest down the page.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.detail.utils.ShowPageUtil;

public class DbNewsDetailTextView extends BaseItemView<DbNewsDetailTextView.CustomViewHolder> {

    /**
     * Shared by every holder this view creates, since CustomViewHolder is an inner class.
     */
    private NewsDetailBaseTagItem latestAttachedTextTag;
    private String definitionUrl="http://www.dictionary.com/browse/";
    class CustomViewHolder extends RecyclerView.ViewHolder implements TOITextView.AttachDetachCallback {

        TOITextView mTextview;
        TOITextView mHeadlineTextView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTextview = itemView.findViewById(R.id.html_textview);
            mHeadlineTextView = itemView.findViewById(R.id.title_html_textview);
            mTextview.registerAttachDetachCallback(this);

        }

        @Override
        public void onAttach() {
            // onAttach relies on onBindViewHolder having already tagged the text view with its
            // item.
            if (latestAttachedTextTag!=null) {
                NewsDetailBaseTagItem item = (NewsDetailBaseTagItem) mTextview.getTag(R.id.seconday_key_recycler_item);
                // The stored item is replaced when the newly attached item's position is equal or
                // greater. With 3 stored, attaching position 5 replaces it, while attaching
                // position 2 keeps 3.
                if (latestAttachedTextTag.getPosition() <= item.getPosition()) {
                    latestAttachedTextTag = (NewsDetailBaseTagItem) mTextview.getTag(R.id.seconday_key_recycler_item);
                }
            } else {
                latestAttachedTextTag = (NewsDetailBaseTagItem) mTextview.getTag(R.id.seconday_key_recycler_item);
            }
        }

        @Override
        public void onDetach() {
        }
    }

    public DbNewsDetailTextView(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        NewsDetailBaseTagItem detailItemBase = (NewsDetailBaseTagItem) object;
        TOITextView text = viewHolder.mTextview;
        // Without LinkMovementMethod, the clickable spans added below would not react to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannable =new SpannableStringBuilder(detailItemBase.getCharsequence());
        // When an inline link fails, a snackbar is shown in the activity's root container if the
        // layout has one. The context must be an Activity for that lookup.
        ShowPageUtil.handleInlineLink(mContext, detailItemBase, spannable, new ShowPageUtil.InlineListener() {
            @Override
            public void onInlineFailed() {
                ViewGroup viewGroup = ((Activity) mContext).findViewById(R.id.llRootContainer);
                if (viewGroup != null) {
                    MessageHelper.showSnackbar(viewGroup, mContext.getResources().getString(R.string.html_hyper_link_error));
                }
            }
        });
        text.setText(spannable);
        text.checkForFontChange();
        // This tag is what onAttach reads to learn the position of the text now on screen.
        text.setTag(R.id.seconday_key_recycler_item, detailItemBase);
        // When the headline is empty the old text is cleared, so a recycled view does not keep a
        // previous headline.
        if(!TextUtils.isEmpty(detailItemBase.getHeadline())){
            viewHolder.mHeadlineTextView.setText(detailItemBase.getHeadline());
        } else {
            viewHolder.mHeadlineTextView.setText("");
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.db_story_html_text_view, parent, false);
        return new CustomViewHolder(itemView);
    }
}
