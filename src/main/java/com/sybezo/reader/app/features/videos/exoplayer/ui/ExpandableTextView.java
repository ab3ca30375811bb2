/*
 * A RelativeLayout wrapping an inflated text view and an expand/collapse label that caps long text
 * at a number of lines. Its child views are looked up in onFinishInflate, so the setters need
 * inflation done first. setText and toggle set mRelayout. The next onMeasure then measures the
 * text unbounded, and if it has more lines than the limit while collapsed, it caps the lines,
 * shows the label and measures again. Clicking the label only forwards to an outside listener,
 * which is expected to call toggle. toggle flips the state and rebuilds the label with an up or
 * down arrow icon.
 */
package com.sybezo.reader.app.features.videos.exoplayer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;

public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /**
     * Line limit used when the styled attributes give none.
     */
    private static final int MAX_COLLAPSED_LINES = 8;
    /* Maximum number of lines shown while collapsed */
    private int mMaxCollapsedLines;
    private boolean mCollapsed = true; // Show short version as default.

    /**
     * Set true by toggle on the first expand and never set false again. Before that, an expanded
     * view hides its label; afterwards, an expanded view shows it.
     */
    private boolean mShowButton = false;
    /* Whether the next measure has to re-evaluate the collapsed layout. */
    private boolean mRelayout;

    protected TextView mTv;
    protected TextView mButton; // Button to expand/collapse

    private String mExpandedString;
    private String mCollapsedString;

    private OnClickListener onClickListenerReadMore;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Label text gets three trailing spaces, and the last one is covered by the arrow icon. "READ
     * MORE   " is 12 characters, so the span runs from index 11 to 12. A collapsed view gets the
     * down arrow, an expanded one the up arrow.
     */
    private void findViews() {
        mTv = (TextView) findViewById(R.id.expandable_text);

        mButton = (TextView) findViewById(R.id.expand_collapse);
        String buttonText = (mCollapsed ? mCollapsedString : mExpandedString)+"   ";
        SpannableString styledButtonText = new SpannableString(buttonText);
        Drawable expandCollapseIcon;
        if (mCollapsed) {
            expandCollapseIcon = getResources().getDrawable(R.drawable.ic_arrow_down_expandable);
        } else {
            expandCollapseIcon = getResources().getDrawable(R.drawable.ic_arrow_up_expandable);
        }
        // An ImageSpan draws the drawable at its bounds, so the bounds are set to the intrinsic
        // size first.
        expandCollapseIcon.setBounds(0, 0, expandCollapseIcon.getIntrinsicWidth(), expandCollapseIcon.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(expandCollapseIcon, ImageSpan.ALIGN_BASELINE);
        styledButtonText.setSpan(imageSpan, buttonText.length() - 1, buttonText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mButton.setText(styledButtonText);
        mButton.setOnClickListener(this);
    }

    /**
     * Reads the line limit and the two label strings by index from the styled attributes. Empty
     * labels fall back to "READ MORE" and "READ LESS", and the array is recycled once read. The
     * view starts GONE until setText receives non-empty text.
     */
    private void init(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.sybezo.reader.activities.R.styleable.ExpandableTextView);
        /* Initialize textview from the values assigned */
        mMaxCollapsedLines = typedArray.getInt(6, MAX_COLLAPSED_LINES);
        mExpandedString = typedArray.getString(5);
        mCollapsedString = typedArray.getString(3);
        if (TextUtils.isEmpty(mExpandedString)) {
            mExpandedString = "READ LESS";
        }
        if (TextUtils.isEmpty(mCollapsedString)) {
            mCollapsedString = "READ MORE";
        }
        typedArray.recycle();
        setVisibility(View.GONE);
    }

    /**
     * Reapplied after each setMaxLines change so the last visible line ends with an ellipsis.
     */
    private void setTextSelectable() {
        mTv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Neither collapse nor expand sets mRelayout or rebuilds the label, so onMeasure keeps the
     * current line cap and label until the next setText or toggle.
     */
    public void collapse() {
        mCollapsed = true;
        requestLayout();
    }

    public void expand() {
        mCollapsed = false;
        requestLayout();
    }

    public CharSequence getText() {
        if (mTv == null) {
            // Returns an empty string before inflation has found the text view.
            return "";
        }
        return mTv.getText();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    /**
     * Ignores clicks while the label is hidden, and hands the listener this whole view rather than
     * the label.
     */
    @Override
    public void onClick(View v) {
        if (mButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (onClickListenerReadMore != null) {
            onClickListenerReadMore.onClick(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    /**
     * Example with a limit of 8: text that measures 12 lines while collapsed gets capped at 8 with
     * the label shown. Text of 5 lines returns after the first pass, uncapped and with no label.
     * Expanded 12-line text stays uncapped, with the label shown only if mShowButton is set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // while expanding/collapsing, measure layout twice - first with containing textview not restrained
        // and then restraining it
        if (mRelayout && getVisibility() != GONE) {
            mRelayout = false;

            // Setup with optimistic case
            // i.e. Everything fits. No button needed
            mButton.setVisibility(View.GONE);
            mTv.setMaxLines(Integer.MAX_VALUE);
            setTextSelectable();

            // Measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The first super.onMeasure has already set the measured size, so returning here
            // leaves a valid measurement.
            if (mTv.getLineCount() <= mMaxCollapsedLines)
                return;

            // Doesn't fit in collapsed mode. Collapse text view as needed. Show
            // button.
            if (mCollapsed) {
                mTv.setMaxLines(mMaxCollapsedLines);
                setTextSelectable();
                // Removes link and scroll handling from the capped text while collapsed.
                mTv.setMovementMethod(null);
                mButton.setVisibility(View.VISIBLE);
            } else {
                if (mShowButton) {
                    mButton.setVisibility(View.VISIBLE);
                } else {
                    mButton.setVisibility(View.GONE);
                }
            }

            // Re-measure with new setup
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnClickListenerReadMore(OnClickListener onClickListenerReadMore) {
        this.onClickListenerReadMore = onClickListenerReadMore;
    }

    /**
     * Positions missing from collapsedStatus count as collapsed. The label set here is plain text
     * without the arrow icon.
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        boolean isCollapsed = collapsedStatus.get(position, true);
        clearAnimation();
        mCollapsed = isCollapsed;
        mButton.setText(isCollapsed ? mCollapsedString : mExpandedString);
        setText(text);

    }

    /**
     * Empty text hides the whole view. Resetting the height to WRAP_CONTENT means a height fixed
     * by an earlier layout cannot clip new text; this expects layout params to exist already, as
     * when inflated into a parent.
     */
    public void setText(CharSequence text) {
        mRelayout = true;
        mTv.setText(text);
        setTextSelectable();
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();

    }

    /**
     * Going from collapsed to expanded also sets mShowButton, so the label stays visible as "READ
     * LESS" with the up arrow. The label is rebuilt the same way as in findViews.
     */
    public void toggle() {
        mRelayout = true;
        if (mCollapsed) {
            mCollapsed = false;
            mShowButton = true;
        } else {
            mCollapsed = true;
        }
        requestLayout();
        String buttonText = (mCollapsed ? mCollapsedString : mExpandedString)+"   ";
        SpannableString styledButtonText = new SpannableString(buttonText);
        Drawable expandCollapseIcon;
        if (mCollapsed) {
            expandCollapseIcon = getResources().getDrawable(R.drawable.ic_arrow_down_expandable);
        } else {
            expandCollapseIcon = getResources().getDrawable(R.drawable.ic_arrow_up_expandable);
        }
        expandCollapseIcon.setBounds(0, 0, expandCollapseIcon.getIntrinsicWidth(), expandCollapseIcon.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(expandCollapseIcon, ImageSpan.ALIGN_BASELINE);
        styledButtonText.setSpan(imageSpan, buttonText.length() - 1, buttonText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mButton.setText(styledButtonText);
    }

}
