/*
 * Fills in and wires a coach-mark overlay whose child views come from its XML layout. It places
 * the plus icon horizontally, shows the heading, and shows up to three benefit rows whose texts
 * come from master-feed constants. It also sets the click handling. setUpPrimeCoachMark looks up
 * every child by id, so it must run after those views exist. Tapping the transparent area hides
 * the overlay. Tapping the image container opens the Prime section through the navigation activity
 * and then hides the overlay.
 */
package com.sybezo.reader.app.features.prime.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.detail.prime.plug.PRLinkTextView;

public class PrimeCoachMark extends RelativeLayout {

    public PrimeCoachMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrimeCoachMark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrimeCoachMark(Context context) {
        super(context);
    }

    private float convertDpToPx(Context context, float dp) {
        // Multiplies by the screen density; at density 3, 10 dp becomes 30 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public void setUpPrimeCoachMark(int rightMargin) {
        ImageView imageView = findViewById(R.id.plusIcon);
        PRLinkTextView getHeadingTv = findViewById(R.id.toi_coachmark_Heading);
        LinearLayout getFirstContainer = findViewById(R.id.firstContainer);
        LinearLayout getSecondContainer = findViewById(R.id.SecondContainer);
        LinearLayout getThirdContainer = findViewById(R.id.ThirdContainer);
        TextView getFirstPointTv = findViewById(R.id.firstPoint);
        TextView getSecondPointTv = findViewById(R.id.secondPoint);
        TextView getThirdPointTv = findViewById(R.id.thirdPoint);
        // setMargins takes left, top, right and bottom, so a positive value becomes the icon's
        // left margin; zero or a negative value puts the icon 800 px from the left. In both cases
        // the top margin is 10 dp, and the existing layout params are edited in place.
        if (rightMargin > 0){
            if (imageView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) imageView.getLayoutParams();
                params.setMargins(rightMargin, (int) convertDpToPx(getContext(), 10), 0, 0);
            }
        }else {
            if (imageView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) imageView.getLayoutParams();
                params.setMargins(800, (int) convertDpToPx(getContext(), 10), 0, 0);
            }
        }

        ThemeChanger.getCurrentTheme();

        // The heading is only made visible here; its text is whatever the layout or the
        // PRLinkTextView supplies.
        if (!TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_TEXT)) {
            getHeadingTv.setVisibility(VISIBLE);
        }
        // Each row is handled on its own; a row whose constant is empty keeps the visibility and
        // text it has in the layout.
        if (!TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_Benefit_ONE_TEXT)) {
            getFirstPointTv.setText(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_Benefit_ONE_TEXT);
            getFirstContainer.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_Benefit_TWO_TEXT)) {
            getSecondPointTv.setText(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_Benefit_TWO_TEXT);
            getSecondContainer.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_Benefit_THREE_TEXT)) {
            getThirdPointTv.setText(MasterFeedConstants.TOI_PLUS_GET_INTRODUCING_Benefit_THREE_TEXT);
            getThirdContainer.setVisibility(VISIBLE);

        }
        findViewById(R.id.transparentArea).setOnClickListener(view -> setVisibility(View.GONE));
        findViewById(R.id.imageContainer).setOnClickListener(view -> {
            // The overlay is hidden only when the context is a NavigationFragmentActivity; with
            // any other context, tapping the image does nothing.
            if (getContext() != null && getContext() instanceof NavigationFragmentActivity) {
                ((NavigationFragmentActivity) getContext()).performLeftMenuClick(SectionManager.getInstance().getPrimeSection(), "Action Bar");
                setVisibility(View.GONE);
            }
        });
    }
}
