/*
 * Provides a TextView that can shrink its text so it fits the current width within a line limit.
 * The view keeps its own copy of maxLines and of the requested size, which acts as the upper
 * bound. refit binary-searches whole pixel sizes from minTextSize up to that bound, using a
 * TextFitChecker that measures with a separate paint. refit runs only when autoFit is on and the
 * first size change has happened. Changes to the text, size, line limit, minimum size or width
 * trigger it.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class MaxLinesTextView extends AppCompatTextView {

    /**
     * This copy of the view's paint is used only for measuring; only its text size changes, so the
     * drawn paint is untouched.
     */
    TextPaint measurePaint;
    /**
     * These mirror the values given to setLineSpacing so the StaticLayout check measures with the
     * same spacing.
     */
    float lineSpacingMult = 1.0f;
    float lineSpacingAdd = 0;
    /**
     * refit sets this before each search; it is the measured width minus the compound paddings.
     */
    int availableWidth;
    private boolean scrollDisabled;
    /**
     * Field initializers run after the superclass constructor, so this is still null during that
     * constructor; refit does nothing then, because hasLaidOut is false.
     */
    private final FitChecker sizeFitter = new TextFitChecker(this);
    private boolean autoFit;
    private float originalTextSize;
    /**
     * In pixels, since refit truncates it to int and passes it to setRawTextSize as a PX size.
     */
    private float minTextSize = 8;
    private boolean hasLaidOut;

    /**
     * Holds -1 for no limit and 1 for single line; any other count is checked with a StaticLayout.
     * It has no initializer, so a value set by a setter during the superclass constructor is kept.
     */
    private int maxLines;

    public MaxLinesTextView(Context context) {
        super(context);
        initPaint();
    }

    // Binary search for the largest size in [low, high] that still fits
    private static int findMaxFit(int low, int high, FitChecker checker) {
        while (low < high) {
            // Rounds up so mid is always above low. For low 8 and high 20 the first mid is 14. For
            // low 8 and high 9, mid is 9; rounding down would give 8, and low = mid would then
            // loop forever.
            int mid = (high - low + 1) / 2 + low;
            if (checker.fits(mid)) {
                low = mid;
            } else {
                high = mid - 1;
            }

        }

        // If minTextSize is above the original size, the loop never runs and the minimum is
        // returned: for min 12 and original 10, the result is 12.
        return low;
    }

    private void setRawTextSize(float size) {
        // This bypasses the overrides so originalTextSize is kept as the fit ceiling.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void initPaint() {
        this.measurePaint = new TextPaint(this.getPaint());
        // Takes the size the superclass constructor left as the starting upper bound.
        this.originalTextSize = this.getTextSize();

        // 0 means no line setter ran during construction, so the view starts with no limit.
        if (this.maxLines == 0) {
            this.maxLines = -1;
        }

    }

    private void refit() {
        if (this.hasLaidOut && this.autoFit) {
            // Both bounds are cut to int, so an original size of 15.7px searches at most 15.
            int low = (int) this.minTextSize;
            availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            setRawTextSize(findMaxFit(low, (int) this.originalTextSize, this.sizeFitter));
        }

    }

    @Override
    public boolean canScrollHorizontally(int dir) {
        // When scrollDisabled is set, both directions report false whatever the superclass would
        // say.
        return !this.scrollDisabled && super.canScrollHorizontally(dir);
    }

    @Override
    public boolean canScrollVertically(int dir) {
        return !this.scrollDisabled && super.canScrollVertically(dir);
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    /**
     * Applies the transformation method, such as all-caps, so the measured text matches the text
     * that is drawn; it returns null when there is no text.
     */
    String getTransformedText() {
        CharSequence sequence = getText();
        if (sequence != null) {
            TransformationMethod transMethod = getTransformationMethod();
            if (transMethod != null) {
                sequence = transMethod.getTransformation(sequence, this);
            }
        }
        return sequence == null ? null : sequence.toString();
    }

    public boolean isAutoFit() {
        return this.autoFit;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Set before refit runs, so the first size change can already fit the text; only width
        // changes refit, because the checker ignores height.
        this.hasLaidOut = true;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != oldWidth) {
            this.refit();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text,
                                 int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Refits after every text change once the view has been laid out.
        this.refit();
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
        // Turning autoFit off does not restore originalTextSize; the last fitted size stays until
        // the size is set again.
        if (autoFit) {
            this.refit();
        }

    }

    public void setCanScrollDisabled(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        this.lineSpacingMult = mult;
        this.lineSpacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        // Keeps the mirror in step so the checker sees the same limit as the TextView.
        super.setLines(lines);
        this.maxLines = lines;
        this.refit();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.refit();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        this.refit();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        this.maxLines = 1;
        this.refit();
    }

    @Override
    public void setTextSize(float size) {
        this.originalTextSize = size;
        this.setRawTextSize(size);
        this.refit();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            this.maxLines = 1;
        } else {
            this.maxLines = -1;
        }

        this.refit();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Without a context, the system Resources convert the unit to pixels.
        Context context = this.getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }

        this.originalTextSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        this.setRawTextSize(this.originalTextSize);
        this.refit();
    }


    public MaxLinesTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public MaxLinesTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint();
    }

    interface FitChecker {
        boolean fits(int size);
    }

    class TextFitChecker implements FitChecker {
        /**
         * It is an inner class, so it also reads the outer view's measurePaint, availableWidth and
         * line spacing; view points to that same instance.
         */
        final MaxLinesTextView view;

        TextFitChecker(MaxLinesTextView view) {
            this.view = view;
        }

        @Override
        public boolean fits(int size) {
            // Changes the shared measuring paint on every probe, so the last size tried is left on
            // it.
            measurePaint.setTextSize(size);
            String transformedText = view.getTransformedText();
            int maxLines = view.getMaxLines();
            if (maxLines == 1) {
                // A single line fits when its unwrapped width is no more than availableWidth.
                return measurePaint.measureText(transformedText) <= availableWidth;
            }
            if (maxLines == -1) {
                // With no line limit every size fits, so the search returns the original size.
                return true;
            }

            // Wraps the text at availableWidth, with padding included, and the size fits when the
            // line count stays within maxLines.
            StaticLayout staticLayout = new StaticLayout(transformedText,
                    measurePaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMult, lineSpacingAdd, true);
            if (staticLayout.getLineCount() <= maxLines) {
                return true;
            }
            return false;

        }
    }

}
