/*
 * Renders a collapsible story-credits box: a heading, one inflated heading and value row per
 * credit item, and an indicator icon that rotates as the box opens and closes. Clicking the
 * heading or the icon calls onClick. onClick flips the container's visibility, animates the icon
 * through onExpansionModifyView and writes the new state back into the Credits object. That state
 * lives in the model as the string "true" or "false", so a rebind restores the same expanded or
 * collapsed layout without animation.
 */
package com.sybezo.reader.app.features.detail.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.model.Credits;
import com.sybezo.reader.model.StoryItem;

public class NewsDetailStoryCreditView extends BaseItemView<NewsDetailStoryCreditView.StoryCreditViewHolder> {
    /**
     * The running rotation animation, if any; kept so a new toggle can cancel it before starting
     * its own.
     */
    private Animator indicatorAnimator;
    /**
     * Icon rotation in degrees: 0 when expanded and 180 when collapsed.
     */
    private float headerRotationExpanded = 0f;
    private float headerRotationCollapsed = 180f;

    public NewsDetailStoryCreditView(Context context) {
        super(context);
    }


    /**
     * Inflates one credit row without a parent so it can be added to the container; a non-empty
     * value is trimmed, while null or empty passes through unchanged.
     */
    private View getCreditView(String key, String value) {
        View v = mInflater.inflate(R.layout.item_row_story_credit, null, false);
        TextView target = v.findViewById(R.id.headingStoryCredit);
        TextView source = v.findViewById(R.id.contentStoryCredit);
        String trimValue = !TextUtils.isEmpty(value) ? value.trim() : value;
        target.setText(key);
        source.setText(trimValue);
        return v;
    }

    @Override
    public StoryCreditViewHolder onCreateHolder(ViewGroup parent, int layoutType) {
        View v = mInflater.inflate(R.layout.pr_story_credit_view, parent, false);
        return new StoryCreditViewHolder(v);
    }

    /**
     * Treats the container's current visibility as the expanded state. If it is visible, the box
     * collapses: the heading appears, the icon turns to 180 and the model stores "true". Otherwise
     * the reverse happens.
     */
    private void onClick(StoryCreditViewHolder holder, Credits credits) {
        if (holder.creditContainer.getVisibility() == View.VISIBLE) {
            onExpansionModifyView(holder.headerImage,false);
            holder.creditContainer.setVisibility(View.GONE);
            holder.storyCreditHeader.setVisibility(View.VISIBLE);
            credits.setCollapsed("true");
        } else {
            onExpansionModifyView(holder.headerImage,true);
            holder.creditContainer.setVisibility(View.VISIBLE);
            holder.storyCreditHeader.setVisibility(View.GONE);
            credits.setCollapsed("false");
        }
    }



    private void onExpansionModifyView(final AppCompatImageView imageView, boolean isExpanded) {
        if (imageView == null) {
            return;
        }
        // Clean up animator if needed
        if (indicatorAnimator != null) {
            // Cancelling first means only one rotation runs at a time when the header is tapped
            // quickly.
            indicatorAnimator.cancel();
        }
        // Apply image rotation based on expansion status
        if (isExpanded) {

            // An ObjectAnimator given a single value animates from the icon's current rotation to
            // the target, so a new turn starts where the last one stopped.
            indicatorAnimator = ObjectAnimator.ofFloat(imageView, View.ROTATION, headerRotationExpanded);
        } else {
            indicatorAnimator = ObjectAnimator.ofFloat(imageView, View.ROTATION, headerRotationCollapsed);
        }
        // Clears the field when the animation ends so a later toggle has nothing to cancel.
        indicatorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                indicatorAnimator = null;
            }
        });
        if (indicatorAnimator != null) {
            indicatorAnimator.start();
        }
    }

    @Override
    public void onBindViewHolder(StoryCreditViewHolder holder, Object o, boolean isScrolling) {
        // Rows are cleared first because holders are reused; without this each rebind would append
        // another copy of the credit rows.
        holder.creditContainer.removeAllViews();
        Credits credits = (Credits) o;
        if (credits != null) {
            holder.storyCreditHeader.setText(credits.getCreditHeading());
            for (StoryItem item : credits.getItems()) {
                holder.creditContainer.addView(getCreditView(item.getCreditItemHeading(), item.getCreditItemSyn()));
            }
            holder.storyCreditHeader.setOnClickListener(view-> onClick(holder, credits));

            holder.headerImage.setOnClickListener(view -> onClick(holder, credits));
            // Any collapsed value other than "true", including null, shows the expanded layout;
            // the rotation is set directly here, with no animation.
            if ("true".equalsIgnoreCase(credits.getCollapsed())) {
                holder.storyCreditHeader.setVisibility(View.VISIBLE);
                holder.creditContainer.setVisibility(View.GONE);
                holder.headerImage.setRotation(headerRotationCollapsed);

            } else {
                holder.storyCreditHeader.setVisibility(View.GONE);
                holder.creditContainer.setVisibility(View.VISIBLE);
                holder.headerImage.setRotation(headerRotationExpanded);
            }
        }
    }

    class StoryCreditViewHolder extends BaseViewHolder {
        LinearLayout creditContainer;
        TOITextView storyCreditHeader;
        AppCompatImageView headerImage;

        StoryCreditViewHolder(View holder) {
            super(holder);
            // The container id comes from a different R class than the other two views.
            creditContainer = holder.findViewById(com.mellabex.R.id.container);
            storyCreditHeader = holder.findViewById(R.id.storyCreditHeader);
            headerImage = holder.findViewById(R.id.headerIndicator);
        }

    }
}
