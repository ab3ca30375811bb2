/*
 * Renders one headline text row in a recycler list. onCreateHolder inflates the layout and caches
 * its TextView in the holder, and onBindViewHolder casts the bound item to ColombiaHeadlineObject
 * and writes its headline into that TextView.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.model.ColombiaHeadlineObject;

public class ColombiaHeadLineView extends BaseItemView<ColombiaHeadLineView.CustomViewHolder> {

    public ColombiaHeadLineView(Context mContext) {
        super(mContext);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.colombia_headline_view, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        ColombiaHeadlineObject colombiaHeadlineObject = (ColombiaHeadlineObject) item;
        String headline;
        // The headline must be non-null, since it is the receiver of equalsIgnoreCase. When it
        // matches AROUND_THE_WEB in any letter case, the fixed text "Around the Web" is shown in
        // its place; any other value is shown unchanged.
        if (colombiaHeadlineObject.getHeadline().equalsIgnoreCase(MasterFeedConstants.AROUND_THE_WEB)) {
            headline = "Around the Web";
        } else {
            headline = colombiaHeadlineObject.getHeadline();
        }
        holder.colombia_headline_text.setText(headline);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView colombia_headline_text;

        public CustomViewHolder(View itemView) {
            super(itemView);
            colombia_headline_text = (TextView) itemView.findViewById(R.id.colombia_headline_text);

        }
    }
}
