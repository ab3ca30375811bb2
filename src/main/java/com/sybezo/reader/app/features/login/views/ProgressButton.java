/*
 * A CardView that inflates a text label, an icon and a progress bar, configured from the
 * ProgressButton XML attributes. startLoading swaps in the loading text and shows the progress
 * bar, and onTouchEvent swallows every touch until stopLoading restores the default text. enable
 * toggles the enabled state and switches the card background between a light-gray resource and the
 * colour captured at the end of initView.
 */
package com.sybezo.reader.app.features.login.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;

public class ProgressButton extends CardView {

    /**
     * These values are read from attribute index 3. CENTER is the default and adds no rule, so the
     * icon keeps its position from the layout file.
     */
    public static final int ICON_GRAVITY_TOP = 100;
    public static final int ICON_GRAVITY_BOTTOM = 101;
    public static final int ICON_GRAVITY_CENTER = 102;

    /**
     * True between startLoading and stopLoading; onTouchEvent relies on it to block input.
     */
    private boolean isLoading;

    private String defaultText;

    private String loadingText;

    private int iconGravity;

    private Context mContext;

    private ImageView imageViewIcon;

    private TextView textViewButton;

    private ProgressBar progressBar;

    /**
     * Captured once after initialisation so that enable(true) can undo the gray applied by
     * enable(false).
     */
    private ColorStateList mColorBackGroundColor;

    public ProgressButton(Context context) {
        super(context);
        this.mContext = context;
        initView(null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.progress_button, this, true);

        // attrs is null when the one-argument constructor is used, and every read then falls back
        // to its default. The indexes are styleable positions: 0 is background colour, 1 is
        // default text, 2 is icon, 3 is gravity, 4 is loading text and 5 is text colour.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.sybezo.reader.activities.R.styleable.ProgressButton, 0, 0);
        defaultText = typedArray.getString(1);
        loadingText = typedArray.getString(4);
        final int textColor = typedArray.getColor(5, Color.WHITE);
        iconGravity = typedArray.getInt(3, ICON_GRAVITY_CENTER);
        Drawable background = ContextCompat.getDrawable(mContext, R.drawable.button_fb_login);
        // Holds the icon's drawable resource id from attribute 2. A value of 0 means the attribute
        // is unset, and the layout's own icon is left in place.
        int colorResourceId = typedArray.getResourceId(2, 0);
        Drawable icon = null;
        if (colorResourceId != 0) {
            icon = ContextCompat.getDrawable(getContext(), typedArray.getResourceId(2, 0));
        }

        // The card background is only overridden when a background colour attribute is set
        GradientDrawable backgroundGradient = null;
        int backgroundColor = Color.WHITE;
        // Colour value 0 is fully transparent, so a transparent background attribute is treated
        // the same as an unset one.
        if (typedArray.getColor(0, 0x0000) != 0) {
            // This cast needs button_fb_login to be a GradientDrawable; any other drawable type
            // throws ClassCastException here.
            backgroundGradient = (GradientDrawable) background;
            backgroundGradient.setColor(typedArray.getColor(0, 0x0000));
            backgroundColor = typedArray.getColor(0, 0x0000);
        }

        textViewButton = findViewById(R.id.tv_button);
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        imageViewIcon = findViewById(R.id.iv_icon);

        FontUtil.setFonts(mContext, textViewButton, FontUtil.FontFamily.ROBOTO_MEDIUM);

        if (backgroundGradient != null) {
            // The card colour is replaced only when the attribute was given; otherwise the style's
            // card colour stays.
            setCardBackgroundColor(backgroundColor);
        }

        textViewButton.setText(defaultText);
        textViewButton.setTextColor(textColor);

        if (icon != null) {
            imageViewIcon.setImageDrawable(icon);
        }

        setIconGravity();

        // Recycled after the last attribute read, because a TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // Read after the optional setCardBackgroundColor above, so it already reflects the
        // attribute colour.
        mColorBackGroundColor = getCardBackgroundColor();

    }

    /**
     * TOP and BOTTOM align the icon to the parent's edge. This requires the icon's layout params
     * to be RelativeLayout params, which means its parent in progress_button must be a
     * RelativeLayout.
     */
    private void setIconGravity() {

        switch (iconGravity) {
            case ICON_GRAVITY_TOP:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageViewIcon.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                imageViewIcon.setLayoutParams(layoutParams);
                break;
            case ICON_GRAVITY_BOTTOM:
                layoutParams = (RelativeLayout.LayoutParams) imageViewIcon.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                imageViewIcon.setLayoutParams(layoutParams);
                break;
        }
    }

    public TextView getTextViewButton() {
        return textViewButton;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so no click reaches listeners while loading.
        if (isLoading)
            return true;
        else
            return super.onTouchEvent(event);
    }

    /**
     * This also updates defaultText, so a later stopLoading shows this text rather than the one
     * from the XML attribute.
     */
    public void setText(String text) {
        textViewButton.setText(text);
        defaultText = text;
    }
    public void startLoading() {
        isLoading = true;
        // If no loading text attribute was set, loadingText is null and the label shows as empty.
        textViewButton.setText(loadingText);
        progressBar.setVisibility(VISIBLE);

    }

    public void stopLoading() {
        isLoading = false;
        textViewButton.setText(defaultText);
        progressBar.setVisibility(GONE);
    }

    /**
     * enable(false) paints the light-gray colour. enable(true) restores the colour captured in
     * initView and does nothing to the background if that colour is null.
     */
    public void enable(boolean enabled) {
        this.setEnabled(enabled);

        if(enabled){
            if(mColorBackGroundColor != null) {
                this.setCardBackgroundColor(mColorBackGroundColor);
            }
        }else {
            this.setCardBackgroundColor(getResources().getColor(R.color.light_gray));
        }
    }
}
