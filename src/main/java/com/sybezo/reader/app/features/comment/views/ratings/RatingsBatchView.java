/*
 * Recycler item that shows a movie's average user rating, its total rating count and one coloured
 * level bar per rating bucket. onCreateHolder inflates the batch layout and sets fonts once per
 * holder. onBindViewHolder casts the item to MovieBatchRatings and fills it through
 * setBatchMovieRatings. That method passes each Rating to setRatingsBar together with the
 * maximum-count Rating, so every bar is scaled against the largest bucket.
 */
package com.sybezo.reader.app.features.comment.views.ratings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.comment.models.MovieBatchRatings;
import com.sybezo.reader.app.features.comment.models.Rating;

public class RatingsBatchView extends BaseItemView {

    /**
     * Loaded once, when the class is initialised, from the application's resources, so the
     * application instance must exist by then; the colour at index i paints the i-th bar.
     */
    private static final int[] RATING_LEVELS_COLORS = getRatingLevelsColors();

    public RatingsBatchView(Context context) {
        super(context);
    }


    public static int[] getRatingLevelsColors() {
        TypedArray ta = TOIApplication.getInstance().getResources().obtainTypedArray(R.array.colors_ratings_levels);
        int numColors = ta.length();
        int[] colors = new int[numColors];
        for (int i = 0; i < ta.length(); i++) {
            colors[i] = ta.getColor(i, 0);
        }
        // The colours are copied into a plain array first because the TypedArray must not be read
        // after recycle.
        ta.recycle();
        return colors;
    }

    class ThisViewHolder extends BaseViewHolder {

        ThisViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void setBatchMovieRatings(View viewById, MovieBatchRatings movieBatchRatings) {
        TextView averageUserRatingTV = (TextView) viewById.findViewById(R.id.tv_average_user_rating);
        TextView ratingsCountTv = (TextView) viewById.findViewById(R.id.tv_ratings_count);
        LinearLayout ratingsLevelContainer = (LinearLayout) viewById.findViewById(R.id.ll_container_ratings);
        averageUserRatingTV.setText(movieBatchRatings.getAverageUserRating());
        ratingsCountTv.setText(movieBatchRatings.getTotalRatings() + " ratings");

        // The i-th rating fills the i-th child of the container, so the layout must hold at least
        // as many level rows as there are ratings, in the same order as RATING_LEVELS_COLORS.
        for (int i = 0; i < movieBatchRatings.getRatings().size(); i++) {
            Rating rating = movieBatchRatings.getRatings().get(i);
            View levelBarWidget = ratingsLevelContainer.getChildAt(i);
            setRatingsBar(rating, movieBatchRatings.getMaxNumRating(), levelBarWidget, i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        MovieBatchRatings batchRatingsItem = (MovieBatchRatings) object;
        setBatchMovieRatings(holder.itemView, batchRatingsItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_batch_ratings, parent, false);
        ThisViewHolder cHolder = new ThisViewHolder(view);
        setFontStyle(cHolder);
        return cHolder;
    }

    private void setFontStyle(RecyclerView.ViewHolder cHolder) {
        FontUtil.setFonts(mContext, cHolder.itemView.findViewById(R.id.tv_average_user_rating), FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, cHolder.itemView.findViewById(R.id.tv_ratings_count), FontUtil.FontFamily.ROBOTO_MEDIUM);
    }

    private void setRatingsBar(Rating rating, Rating maxRating, View levelBarWidget, int position) {
        TextView ratingLabelTV = (TextView) levelBarWidget.findViewById(R.id.tv_rating);
        TextView noOfRatingTV = (TextView) levelBarWidget.findViewById(R.id.tv_no_rating);
        RatingLevelBar ratingLevelBar = (RatingLevelBar) levelBarWidget.findViewById(R.id.rating_level_bar);
        // Layer 1 of the progress drawable is used as the ClipDrawable that draws the filled part;
        // SRC_IN repaints it in the level colour while keeping its clipped shape.
        LayerDrawable rb = (LayerDrawable) ratingLevelBar.getProgressDrawable();
        ClipDrawable d = (ClipDrawable) rb.getDrawable(1);
        d.setColorFilter(RATING_LEVELS_COLORS[position], PorterDuff.Mode.SRC_IN);

        ratingLabelTV.setText(rating.getNumStars());
        // Appending "" turns the count into a string, because TextView.setText(int) would treat
        // the number as a string resource id.
        noOfRatingTV.setText(rating.getRatingCount() + "");
        // Passing the largest bucket's count as the maximum makes that bucket's bar full width and
        // the others proportionally shorter; for example, 30 against 120 gives a quarter width.
        ratingLevelBar.setEntityCounts(maxRating.getRatingCount(), rating.getRatingCount());

    }

}
