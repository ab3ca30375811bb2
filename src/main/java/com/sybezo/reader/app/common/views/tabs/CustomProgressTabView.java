/*
 * Provides the custom view for a progress tab: a title and a progress strip inflated from a
 * layout, both colored by whether ThemeChanger reports the night theme. setLoading shows the strip
 * with an animation or hides it, and setSelected recolors the title. Detaching from the window
 * always turns loading off, so the animation does not run on a detached view.
 */
package com.sybezo.reader.app.common.views.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;

public class CustomProgressTabView extends ConstraintLayout {

    private TextView tvTitle;
    private View progressBar;
    boolean isLoading = false;
    private Animation progressAnim;

    public CustomProgressTabView(Context context) {
        super(context);
        initView();
    }

    public CustomProgressTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomProgressTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Filling the parent lets the content take up the whole tab area, and inflating with
        // attach set to true puts the layout's children directly into this view.
        setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_tab_view, this, true);
        tvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.tabProgressBar);
        // findViewById returns null when the layout has no view with that id, which is why every
        // later use of either view is null-checked.
        if (progressBar != null) {
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                progressBar.setBackgroundColor(ContextCompat.getColor(getContext(), com.mellabex.R.color.white));
            } else {
                progressBar.setBackgroundColor(ContextCompat.getColor(getContext(), com.mellabex.R.color.grapefruit));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setLoading(false);
    }

    /**
     * A new animation is loaded on each true call. False uses INVISIBLE so the tab keeps its size,
     * cancels the current animation and clears it from the view.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (progressBar != null)
            if (this.isLoading) {
                progressBar.setVisibility(VISIBLE);
                progressAnim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_tab);
                progressBar.startAnimation(progressAnim);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                if (progressAnim != null) progressAnim.cancel();
                progressBar.setAnimation(null);
                progressAnim = null;
            }
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (tvTitle != null) {
            if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme){
                tvTitle.setTextColor(isSelected ? Color.parseColor("#ff6661") : Color.parseColor("#666666"));
            }else {
                tvTitle.setTextColor(isSelected ? Color.parseColor("#ffffff") : Color.parseColor("#888888"));
            }
        }
    }

    public void setText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

}
