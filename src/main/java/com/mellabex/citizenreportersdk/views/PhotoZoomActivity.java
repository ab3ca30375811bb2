package com.mellabex.citizenreportersdk.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mellabex.R;
import com.mellabex.citizenreportersdk.models.response_model.Value;
import com.mellabex.citizenreportersdk.utils.TabViewPager;
import com.mellabex.citizenreportersdk.utils.ZoomImageView;

import java.util.ArrayList;

/**
 * The Class PhotoZoomActivity is the Activity class that holds the Photo Viewer.
 * holds a pagerview hosting the Image View which can be zoomed and panned.
 */
public class PhotoZoomActivity extends Activity {
    /**
     * The current position in the View Pager
     */
    private int position = 1;
    /**
     * Read from the "model" extra; may be null, and shareImage then fails inside its catch.
     */
    private Value submission;          ////the story unit used to populate the sharing content
    private String shareVisibility;
    /**
     * Whether or not the controls are showing
     */
    private boolean controlsVisible = true;
    /**
     * The fade in & fade out animations for the media controls
     */
    private Animation fadeInAnimation = null, fadeOutAnimation = null;
    /**
     * Local file paths; when present they decide the page count and counter, even if imageUrls is
     * also given.
     */
    private ArrayList<String> allPaths = null;
    private ArrayList<String> imageUrls = null;
    private RelativeLayout controlsBar;    //bar that holds the submission data, buttons like back and share
    private ProgressBar progressBar;
    private TextView counterView;          //counter of the current image
    /**
     * This method is used to show/hide the controls bar when the image is tapped.
     *
     * @param zoomImageView The ImageView used to display the image and is the touch/click listener.
     */
    private void attachTapListener(ZoomImageView zoomImageView) {
        zoomImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleControls();
            }

        });
    }

    private void hideSystemUi() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        controlsBar.setVisibility(View.GONE);
    }

    /**
     * This helper method initializes the animations to be used for showing and hiding the controls bar of the photo zoom activity.
     */
    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideSystemUi();
            }
        });
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showSystemUi();
            }
        });
    }

    /**
     * This helper method is used to initialize all the views used in the activity which includes back button, share button , title and content of the story
     */
    private void initViews() {
        ImageView picIcon = findViewById(R.id.imgBack);
        final ImageView shareIcon = findViewById(R.id.imgShare);
        controlsBar = findViewById(R.id.llBar);
        counterView = findViewById(R.id.txtCount);
        // The share button shows only when the caller passes "visible", ignoring case.
        if (!TextUtils.isEmpty(shareVisibility) && shareVisibility.equalsIgnoreCase("visible")) {
            shareIcon.setVisibility(View.VISIBLE);
        }
        if (allPaths != null) {
            if (allPaths.size() > 0) {
                // The counter is 1-based: position 0 of 5 images shows "1/5".
                counterView.setText((position + 1) + "/" + allPaths.size());
            }
        } else if (imageUrls != null && imageUrls.size() > 0) {
            counterView.setText((position + 1) + "/" + imageUrls.size());
        }
        picIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Create the Photo Pager Adapter
        PhotoPagerAdapter photoAdapter = new PhotoPagerAdapter();
        final TabViewPager photoPager = findViewById(R.id.viewPager);
        photoPager.setAdapter(photoAdapter);
        // Must follow setAdapter, otherwise the pager has no pages to move to.
        photoPager.setCurrentItem(position);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (allPaths != null) {
                    counterView.setText((position + 1) + "/" + allPaths.size());
                } else {
                    // Assumes imageUrls is non-null whenever allPaths is null.
                    counterView.setText((position + 1) + "/" + imageUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TextView title = findViewById(R.id.txtTitle);
        TextView content = findViewById(R.id.txtStory);
        if (submission != null) {
            title.setText(submission.getTitle());
            content.setText(submission.getDescription());
        }
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(photoPager.getCurrentItem());
            }
        });
    }

    /**
     * This method is fired on a single tap by the user on the photo, hides/shows the controls.
     */
    private void toggleControls() {
        // The flag flips as the animation starts; the bar's visibility and system UI change only
        // when the animation ends.
        if (controlsVisible) {
            controlsBar.startAnimation(fadeOutAnimation);
            controlsVisible = false;
        } else {
            controlsBar.startAnimation(fadeInAnimation);
            controlsVisible = true;
        }
    }

    /**
     * This method shares the image url together with the title and description using a plain text share intent.
     *
     * @param position this is the position of the image that is to be shared
     */
    private void shareImage(int position) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String url = "";
            // Throws when imageUrls is null or too short; the catch then drops the share silently.
            if (imageUrls.get(position) != null)
                url = imageUrls.get(position);

            shareIntent.putExtra(Intent.EXTRA_TEXT, "Title: " + submission.getTitle() + "\n" + "Description: " + submission.getDescription() + "\n\n" + getString(R.string.share_content_text) + "\n\n" + url);
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called when the fade in animation ends, shows the system ui and the controls bar again
     */
    private void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        controlsBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photozoom_activity);

        progressBar = findViewById(R.id.progressBar);
        position = getIntent().getIntExtra("position", 0);
        allPaths = getIntent().getStringArrayListExtra("all_path");
        submission = getIntent().getParcelableExtra("model");
        imageUrls = getIntent().getStringArrayListExtra("img_url");
        shareVisibility = getIntent().getStringExtra("visibility_share_image");

        // Replaces the VM policy with an empty one, turning off any VM checks set earlier in the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        initViews();
        // Animations are created after the views, so taps before this point have no animation to
        // start.
        initAnimations();
    }


    /**
     * The Class PhotoPagerAdapter is pager adapter that hosts photos
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ZoomImageView child = new ZoomImageView(container.getContext());
            // Remote URLs take priority when loading images, while getCount prefers allPaths, so
            // both lists should have the same length when both are given.
            if (imageUrls != null && imageUrls.size() != 0) {
                progressBar.setVisibility(View.GONE);
                Glide.with(container.getContext()).load(imageUrls.get(position))
                        .apply(RequestOptions.placeholderOf(AppCompatResources.getDrawable(PhotoZoomActivity.this, R.drawable.ic_gallery))).into(child);
            } else {
                Glide.with(container.getContext()).load("file://" + allPaths.get(position))
                        .apply(RequestOptions.fitCenterTransform().placeholder(AppCompatResources.getDrawable(PhotoZoomActivity.this, R.drawable.ic_gallery))).into(child);
            }
            container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            attachTapListener(child);
            // The returned view is the key that isViewFromObject and destroyItem expect.
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (allPaths != null) {
                return allPaths.size();
            } else {
                return imageUrls.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
