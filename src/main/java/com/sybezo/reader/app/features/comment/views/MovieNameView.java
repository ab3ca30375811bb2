/*
 * Single-row list item that shows a title fixed at construction. onCreateHolder inflates
 * movie_name without attaching it to the parent. onBindViewHolder writes the stored name into
 * tv_movie_name and ignores the bound object.
 */
package com.sybezo.reader.app.features.comment.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class MovieNameView extends BaseItemView<MovieNameView.ThisViewHolder> {
    /**
     * Given at construction and shown on every bind. Nothing here changes it.
     */
    private String mMovieName;
    /**
     * Constructor
     *
     * @param context {@link Context}
     */
    public MovieNameView(Context context, String movieName ) {
        super(context);
        mMovieName = movieName;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        ((TextView)holder.itemView.findViewById(R.id.tv_movie_name)).setText(mMovieName);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View viewItem = mInflater.inflate(R.layout.movie_name, parent, false);
       return new ThisViewHolder(viewItem);
    }

    class ThisViewHolder extends BaseViewHolder{
        ThisViewHolder(View itemView) {
            super(itemView);
        }
    }

}
