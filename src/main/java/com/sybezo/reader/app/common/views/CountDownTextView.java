/*
 * TextView that draws each value as a circular badge, with a configured suffix on a second,
 * smaller line, such as a number above a unit label. applyCustom, called by both constructors,
 * sets the background, centring, colour and text size, and reads the suffix from the
 * CountDownTextView styleable. setText then builds the spanned text with its two sizes.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;

public class CountDownTextView extends TOITextView {

  private static final float textSize = 18.6f;

  private String mTextSuffix;

  public CountDownTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    applyCustom(context, attributeSet);

  }

  private void applyCustom(Context context, AttributeSet attributeSet) {
    setBackground(ContextCompat.getDrawable(context, R.drawable.ic_text_view_circular));
    setGravity(Gravity.CENTER);
    setTextColor(Color.parseColor("#f5f5f5"));
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.sybezo.reader.activities.R.styleable.CountDownTextView);
    // Index 0 is the first attribute of the styleable. The recycle call must follow so the
    // TypedArray goes back to the pool.
    mTextSuffix = typedArray.getString(0);
    typedArray.recycle();
  }

  @Override
  public void setText(CharSequence text, BufferType type) {

    if (!TextUtils.isEmpty(mTextSuffix)) {
      // For text "5" and suffix "Days" this builds "5\nDays": characters 0 to 1 get 18.6dp and
      // characters 2 to 6 get 8.5dp.
      String newText = text + "\n" + mTextSuffix;
      SpannableString spannableString = new SpannableString(newText);
      spannableString.setSpan(new AbsoluteSizeSpan(Utils.convertDPToPixels(8.5f, getContext())), spannableString.length() - mTextSuffix.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan(Utils.convertDPToPixels(textSize, getContext())), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      super.setText(spannableString, BufferType.SPANNABLE);
    }
  }

  public CountDownTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    applyCustom(context, attributeSet);
  }

}
