/*
 * Shows a PDF or PPTX attachment inside a story as a card with headline, type label, page count
 * and a first-page thumbnail, and opens every page in the image showcase when tapped. Pages are
 * addressed by appending "?pageno=N" to the item's src, starting at 1, both for the thumbnail and
 * for the showcase list. The holder is its own click listener and reads the bound item back from
 * the itemView tag set during binding.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.htmlviews.onInlineClickListener;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class PRNewsPDFPPTView extends BaseItemView<PRNewsPDFPPTView.CustomViewHolder> {
    private onInlineClickListener listener;

    public void setOnInlineClickedListener(onInlineClickListener listener) {
        this.listener = listener;
    }

    public PRNewsPDFPPTView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, obj, isScrolling);
        NewsDetailBaseTagItem item = (NewsDetailBaseTagItem) obj;
        viewHolder.mHeadline.setText(item.getHeadline());
        // The label is shown on every bind and hidden only once the thumbnail loads, so a failed
        // load leaves it visible. Types other than pdf or pptx keep whatever label text and icon a
        // recycled holder had.
        viewHolder.mLable.setVisibility(View.VISIBLE);
        if ("pptx".equalsIgnoreCase(item.getType())) {
            viewHolder.mLable.setText("PPT");
            viewHolder.mLableIcon.setImageResource((R.drawable.iv_ppt_icon));
        }

        if ("pdf".equalsIgnoreCase(item.getType())) {
            viewHolder.mLable.setText("PDF");
            viewHolder.mLableIcon.setImageResource((R.drawable.iv_pdf_icon));

        }
        // imgcnt is shown as given, so a value of "12" reads "12 pages".
        viewHolder.mPageCount.setText(item.getImgcnt() + " " + "pages");
        String src = item.getSrc();
        // An empty or null src is passed on unchanged instead of becoming a bare "?pageno=1".
        if (!TextUtils.isEmpty(src)) {
            src = src + "?pageno=1";
        }
        viewHolder.mImageView.bindImageURL(src, new ImageLoaderCallbacks.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Drawable drawable) {
                viewHolder.mLable.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoadingFailed() {

            }
        });
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(viewHolder);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_ppt_pdf_view, parent, false);
        return new CustomViewHolder(view);
    }

    protected String getContentStatus() {
        return "prime";
    }
    protected class CustomViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView mPageCount;
        TextView mHeadline;
        TextView mLable;
        TOIImageView mImageView;
        ImageView mLableIcon;
        TextView mCta;

        public CustomViewHolder(View view) {
            super(view);
            mPageCount = view.findViewById(R.id.tv_page_count);
            mHeadline = view.findViewById(R.id.tv_headline);
            mLable = view.findViewById(R.id.tv_lable);
            mImageView = view.findViewById(R.id.image_view);
            mLableIcon = view.findViewById(R.id.iv_lable_icon);
            mCta = view.findViewById(R.id.tv_cta);

        }

        @Override
        public void onClick(View view) {
            // When clicks are disabled, the tap is passed to the inline listener if one is set,
            // and nothing opens.
            if (isClickDisable()) {
                if (listener != null)
                    listener.onInlineClick();
                return;

            }
            NewsDetailBaseTagItem item = (NewsDetailBaseTagItem) view.getTag();
            // Stops when src is empty or nothing follows its first "=". With no "=" at all,
            // indexOf gives -1 and the whole src is checked. Example: "doc?id=" stops here, while
            // "doc?id=7" continues.
            if (TextUtils.isEmpty(item.getSrc()) || TextUtils.isEmpty(item.getSrc().substring(item.getSrc().indexOf("=") + 1, item.getSrc().length())))
                return;
            Intent intent;
            intent = new Intent(mContext, ShowCaseActivity.class);
            ArrayList<ShowCaseItems.ShowCaseItem> showCaseItemArrayList = new ArrayList<>();
            // A count that parses to 0 shows an error snackbar instead of opening an empty
            // showcase.
            int imageCount = Utils.parseIntValue(item.getImgcnt());
            if (imageCount == 0) {
                MessageHelper.showSnackbar(view, mContext.getResources().getString(R.string.something_went_wrong));
                return;
            }
            // Builds one entry per page: imgcnt "3" and src "doc" give doc?pageno=1, doc?pageno=2
            // and doc?pageno=3.
            for (int i = 0; i < imageCount; i++) {
                int pageno = i + 1;
                String src = item.getSrc() + "?pageno=" + pageno;
                ShowCaseItems showCaseItems = new ShowCaseItems();
                ShowCaseItems.ShowCaseItem showCaseItem = showCaseItems.new ShowCaseItem();
                showCaseItem.setImageurl(src);
                showCaseItemArrayList.add(showCaseItem);
            }
            // The page list is stored in the ShowPageExtraManager singleton, and only the key it
            // returns travels in the intent under "singleton_hash".
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(
                    new ExtraHolder().putExtra("business_object", showCaseItemArrayList)));
            intent.putExtra("PagerPosition", showCaseItemArrayList.indexOf(view.getTag()));
            // This later put replaces the earlier PagerPosition, so the showcase opens at its
            // first page.
            intent.putExtra("PagerPosition", 0);
            intent.putExtra("isBookmarkVisible", false);
            intent.putExtra("isShareVisible", false);
            intent.putExtra("extra_auto_play_disabled", true);
            intent.putExtra("ActionBarName", MasterFeedConstants.NEWS);
            intent.putExtra("SetToolbar", false);
            mContext.startActivity(intent);


        }
    }
}
