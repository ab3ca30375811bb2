/*
 * Photo-story headline variant that inflates its own header layout and builds the byline from
 * author and agency. Binding runs the base class first, then adds the author image from the head
 * item's image URL. The byline override joins author and agency, or falls back to agency alone,
 * and hides the line when the result is empty.
 */
package com.sybezo.reader.app.features.photostory.prime;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.features.photostory.PhotoStoryHeadlineView;
import com.sybezo.reader.model.ShowCaseItems;

public class PRPhotoStoryHeadlineView extends PhotoStoryHeadlineView {

    public PRPhotoStoryHeadlineView(Context context) {
        super(context);
    }

    @Override
    protected void bindAutherDetail(ThisViewHolder holder, ShowCaseItems.HeadItems headItems) {
        // With author "A" and agency "B" the byline reads "A ● B"; with no author it is just "B".
        String authorDetail;
        String author = headItems.getAuthor();
        if (!TextUtils.isEmpty(author)) {
            authorDetail = author + " \u25cf " + headItems.getAgency();
        } else {
            authorDetail = headItems.getAgency();
        }

        // GONE rather than INVISIBLE, so an empty byline takes no layout space.
        if (!TextUtils.isEmpty(authorDetail)) {
            holder.tvByLine.setText(authorDetail);
            holder.tvByLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvByLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);
        ShowCaseItems.HeadItems headItems = (ShowCaseItems.HeadItems) obj;
        holder.bindAutherImage(headItems.getAuimgurl());
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_photo_detail_header_view, parent, false);
        return new ThisViewHolder(view);
    }
}
