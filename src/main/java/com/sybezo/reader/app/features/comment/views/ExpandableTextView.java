/*
 * Shows text cut to a set number of lines, with a button below it, and lets callers switch between
 * the cut and full forms. setText and toggle set mRelayout and request layout. The next onMeasure
 * then measures the text with no line limit. Only when the text runs past mMaxCollapsedLines does
 * it apply the limit and decide whether the button shows. The button label follows mCollapsed, and
 * taps on the visible button go to the listener given to setOnClickListenerReadMore. The text
 * calls need the inflated children, so they work only after onFinishInflate.
 */
package com.sybezo.reader.app.features.comment.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;

public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {
    /**
     * Line limit used when the layout gives no value for the styled attribute.
     */
    private static final int MAX_COLLAPSED_LINES = 8;

    protected TextView mTv;
    protected TextView mButton;

    /**
     * Set by setText and toggle so that the next onMeasure recomputes the line limit and button
     * visibility. It is cleared there, so later measures pass straight through.
     */
    private boolean mRelayout;
    private boolean mCollapsed = true;

    /**
     * Once toggle has expanded the view, this keeps the button visible in the expanded state so it
     * can collapse again.
     */
    private boolean mShowButton = false;

    private String mExpandedString;

    private String mCollapsedString;

    private int mMaxCollapsedLines;

    private OnClickListener onClickListenerReadMore;

    private static final String TAG = ExpandableTextView.class.getSimpleName();

    public void setOnClickListenerReadMore(OnClickListener onClickListenerReadMore) {
        this.onClickListenerReadMore = onClickListenerReadMore;
    }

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
     * Reads the line limit and both button labels from the ExpandableTextView styleable by index.
     * It falls back to eight lines and the fixed labels when a value is absent or empty. The view
     * stays GONE until setText gives it non-empty text.
     */
    private void init(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, com.sybezo.reader.activities.R.styleable.ExpandableTextView);
        mMaxCollapsedLines = a.getInt(6, MAX_COLLAPSED_LINES);
        mExpandedString = a.getString(5);
        mCollapsedString = a.getString(3);

        if (TextUtils.isEmpty(mExpandedString)) {
            mExpandedString = "READ LESS";
        }
        if (TextUtils.isEmpty(mCollapsedString)) {
            mCollapsedString = "READ MORE";
        }
        a.recycle();
        setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    /**
     * Binds both children by id, so the inflated layout must contain them. A missing button leaves
     * a null field, and the setText call below then throws.
     */
    private void findViews() {
        mTv = (TextView) findViewById(R.id.expandable_text);
        mButton = (TextView) findViewById(R.id.expand_collapse);
        mButton.setText(mCollapsed ? mCollapsedString : mExpandedString);
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the button is hidden. Otherwise the tap goes only to the
        // read-more listener, with this view as the source, and the state is not toggled here.
        if (mButton.getVisibility() != View.VISIBLE) {
            return;
        }

        if (onClickListenerReadMore != null) {
            onClickListenerReadMore.onClick(this);
        }
    }

    /**
     * Flips between collapsed and expanded and sets mRelayout so onMeasure reapplies the limit.
     * The label changes at once, so collapsing shows mCollapsedString.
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
        mButton.setText(mCollapsed ? mCollapsedString : mExpandedString);
    }

    /**
     * Changes only the flag and requests layout. onMeasure applies a new limit only once setText
     * or toggle has set mRelayout.
     */
    public void collapse() {
        mCollapsed = true;
        requestLayout();
    }

    public void expand() {
        mCollapsed = false;
        requestLayout();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    /**
     * Restores state for this position from collapsedStatus, and treats a position with no entry
     * as collapsed.
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus,
                        int position) {
        boolean collapsed = collapsedStatus.get(position, true);
        clearAnimation();
        mCollapsed = collapsed;
        mButton.setText(mCollapsed ? mCollapsedString : mExpandedString);
        setText(text);
    }

    /**
     * Empty or null text hides the whole view. The height is reset to WRAP_CONTENT so an earlier
     * fixed height is dropped. getLayoutParams is dereferenced, so the view needs layout params
     * before this call.
     */
    public void setText(CharSequence text) {
        mRelayout = true;
        mTv.setText(text);
        setTextSelectable();
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {
        // Before inflation finishes mTv is null, so an empty string is returned instead.
        if (mTv == null) {
            return "";
        }
        return mTv.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The full recompute runs only after setText or toggle, and only while the view is not
        // GONE.
        if (mRelayout && getVisibility() != View.GONE) {
            mRelayout = false;
            // Hides the button and lifts the line limit so the first measure counts every line of
            // the text.
            mButton.setVisibility(View.GONE);
            mTv.setMaxLines(Integer.MAX_VALUE);

            setTextSelectable();

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text within the limit, such as five lines against eight, keeps the button hidden,
            // and the first measurement stands.
            if (mTv.getLineCount() <= mMaxCollapsedLines) {
                return;
            }
            if (mCollapsed) {
                // Collapsed state: cut the text to the limit with an ellipsis, drop the movement
                // method and show the button.
                mTv.setMaxLines(mMaxCollapsedLines);
                setTextSelectable();
                mTv.setMovementMethod(null);
                mButton.setVisibility(View.VISIBLE);
            } else {
                // Expanded state: the button shows only after toggle has set mShowButton.
                if (!mShowButton) {
                    mButton.setVisibility(View.GONE);
                } else {
                    mButton.setVisibility(View.VISIBLE);
                }
            }

            // Measures again because the line limit and button visibility changed after the first
            // pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sets end ellipsizing on the text view. The ellipsis appears only when a max-line limit cuts
     * the text.
     */
    private void setTextSelectable() {
        mTv.setEllipsize(TextUtils.TruncateAt.END);
    }
}
