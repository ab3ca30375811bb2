/*
 * Gives typed access to five views of the movie_review_photo_video layout. These are a FrameLayout
 * around a TOIImageView, two ImageViews and a caption TextView. Each bind and inflate overload
 * resolves to a ViewDataBinding call with R.layout.movie_review_photo_video. The overloads lacking
 * a component use DataBindingUtil's default component. The view fields are final and are set once
 * when a subclass calls the protected constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;

public abstract class MovieReviewPhotoVideoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frThumb;

    @NonNull
    public final TOIImageView imgPhoto;

    @NonNull
    public final ImageView imgPhotoOpen;

    @NonNull
    public final ImageView imgVideoPlay;

    @NonNull
    public final TextView tvCaption;

    /**
     * Parameter order is imgPhotoOpen then imgVideoPlay, so a subclass must pass the matching
     * views in that order, whatever order the layout holds them in.
     */
    protected MovieReviewPhotoVideoBinding(Object obj, View view, int i, FrameLayout frThumb, TOIImageView imgPhoto, ImageView imgPhotoOpen, ImageView imgVideoPlay, TextView tvCaption) {
        super(obj, view, i);
        this.frThumb = frThumb;
        this.imgPhoto = imgPhoto;
        this.imgPhotoOpen = imgPhotoOpen;
        this.imgVideoPlay = imgVideoPlay;
        this.tvCaption = tvCaption;
    }

    @NonNull
    public static MovieReviewPhotoVideoBinding bind(@NonNull View view) {
        // Wraps an existing view rather than inflating; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MovieReviewPhotoVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent and the attach flag go through untouched; only the component is added.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieReviewPhotoVideoBinding bind(@NonNull View view, @Nullable Object obj) {
        // Cast relies on the library returning this binding type for the given layout id.
        return (MovieReviewPhotoVideoBinding) ViewDataBinding.bind(obj, view, R.layout.movie_review_photo_video);
    }

    @NonNull
    @Deprecated
    public static MovieReviewPhotoVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true the new root is added to viewGroup; when false, viewGroup only shapes the
        // layout params.
        return (MovieReviewPhotoVideoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_review_photo_video, viewGroup, z, obj);
    }

    @NonNull
    public static MovieReviewPhotoVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the overload that inflates with a null parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MovieReviewPhotoVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and false attach give a detached root with no layout params from a parent.
        return (MovieReviewPhotoVideoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_review_photo_video, null, false, obj);
    }
}
