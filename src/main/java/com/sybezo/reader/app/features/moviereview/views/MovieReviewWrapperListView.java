/*
 * Makes movie review items use a different row view by rewriting the template name before the base
 * class picks an item view.
 */
package com.sybezo.reader.app.features.moviereview.views;

import androidx.fragment.app.FragmentActivity;

import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.Sections;

public class MovieReviewWrapperListView  extends MultiListWrapperView {

    public MovieReviewWrapperListView(FragmentActivity activity) {
        super(activity);
    }

    public MovieReviewWrapperListView(FragmentActivity activity, Sections.Section section, Class<?> class1) {
        super(activity, section, class1);
    }

    @Override
    protected BaseItemView getItemView(String template, String type,String source) {

        String newTemplate = template;
        // The match ignores case, so "Movie Reviews" also becomes "movie reviews star"; every
        // other template passes through unchanged.
        if("movie reviews".equalsIgnoreCase(template)){
            newTemplate="movie reviews star";
        }
        return super.getItemView(newTemplate, type, source);
    }
}
