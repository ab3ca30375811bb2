/*
 * Shows an article text block with tappable inline links and records which bound text item, by
 * position, has attached to the window. On bind, the item's text is copied into a
 * SpannableStringBuilder, ShowPageUtil applies link handling, and the result is set on the view
 * along with the item as a tag. Each holder's attach callback later reads that tag to update
 * latestAttachedTextTag, which all holders of this instance share. Empty text collapses the item
 * to zero height.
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

public class NewsDetailTextView extends BaseItemView<NewsDetailTextView.CustomViewHolder> {

    private String definitionUrl = "http://www.dictionary.com/browse/";
    /**
     * Highest-position text item seen attaching so far; set by the holders' onAttach and read
     * through getLatestAttachedTextTag.
     */
    private NewsDetailBaseTagItem latestAttachedTextTag ;

    public NewsDetailTextView(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        NewsDetailBaseTagItem mItem = (NewsDetailBaseTagItem) item;
        // Without LinkMovementMethod, clickable spans in the text would not respond to taps.
        holder.mTextview.setMovementMethod(LinkMovementMethod.getInstance());
        if(!TextUtils.isEmpty(mItem.getCharsequence())){
            // Restores wrap-content because a previous bind of this recycled holder with empty
            // text set its height to 0.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(mItem.getCharsequence());
            // Links are processed on the builder before setText, so the view shows the processed
            // text.
            handleInlineLink(spanTxt, mItem);

            holder.mTextview.setText(spanTxt);
            holder.mTextview.checkForFontChange();
            // The item is stored under a secondary key so that onAttach can read its position
            // later.
            holder.mTextview.setTag(R.id.seconday_key_recycler_item, item);
        }else{
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    public NewsDetailBaseTagItem getLatestAttachedTextTag() {
        return latestAttachedTextTag;
    }

    /**
     * On failure, shows a snackbar in the activity's llRootContainer; the cast requires mContext
     * to be an Activity, and nothing is shown if that container is absent.
     */
    private void handleInlineLink(SpannableStringBuilder sb, NewsDetailBaseTagItem mItem) {
        ShowPageUtil.handleInlineLink(mContext, mItem, sb, new ShowPageUtil.InlineListener() {
            @Override
            public void onInlineFailed() {
                ViewGroup rootView = (ViewGroup) ((Activity) mContext).findViewById(R.id.llRootContainer);
                if (rootView != null)
                    MessageHelper.showSnackbar(rootView, mContext.getResources().getString(R.string.html_hyper_link_error));
            }
        });
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.story_html_text_view, parent, false);
        return new CustomViewHolder(mView);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements TOITextView.AttachDetachCallback{

        TOITextView mTextview ;

        public CustomViewHolder(View mView) {
            super(mView);
            mTextview = (TOITextView) mView.findViewById(R.id.html_texview);
            mTextview.registerAttachDetachCallback(this);
        }
        @Override
        public void onAttach() {
            if(latestAttachedTextTag != null){
                NewsDetailBaseTagItem currentUnderViewItem = (NewsDetailBaseTagItem)mTextview.getTag(R.id.seconday_key_recycler_item);
                if(currentUnderViewItem != null){
                    if(latestAttachedTextTag.getPosition() <= currentUnderViewItem.getPosition() ){
                        latestAttachedTextTag = currentUnderViewItem;
                    }
                }
            }else{
                latestAttachedTextTag = (NewsDetailBaseTagItem)mTextview.getTag(R.id.seconday_key_recycler_item);
            }
        }
        @Override
        public void onDetach() {

        }

    }
}
