/*
 * Wraps an inflated TextInputLayout and EditText pair, with an icon, an eye toggle, an action
 * label and a stand-alone TextView, all configured from the TOIInputView XML attributes. Password
 * fields get an eye icon that flips the input type between hidden and visible text. Action fields
 * instead show a label that forwards clicks to the listener set by setActionClickListener. The
 * field's underline background is tinted according to the current theme. disableEditText hides the
 * input layout and shows the TextView in its place, while getEditText hides that TextView again
 * before returning the field.
 */
package com.sybezo.reader.app.features.login.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.mum.reader.R;
import com.sybelix.customviews.StateEnabledFrameLayout;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.FontUtil;

public class TOIInputView extends StateEnabledFrameLayout implements TextWatcher {

    private Context mContext;
    private TextInputLayout textInputLayout;
    private FrameLayout frameLayout;
    /**
     * Both fields are public. icon_input is filled only when getImageView is called.
     */
    public ImageView icon_input, iconExpand;
    private EditText editText;
    /**
     * Set by setActionClickListener; while it is null, action clicks only write a log line.
     */
    private OnClickListener onActionClickListener;
    private TextView textView;


    public TOIInputView(Context context) {
        super(context);
        this.mContext = context;
        initView(null);
    }

    public TOIInputView(Context context, int fakeId) {
        super(context);
        this.mContext = context;
        initView(null);
    }

    public TOIInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }

    public TOIInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(attrs);
    }

    /**
     * Only the default and night themes get a colour. Any other theme returns 0, a fully
     * transparent colour.
     */
    private int getCurrentThemeBackgroundColor() {
        int color = 0;
        int currentThemeId = ThemeChanger.getCurrentTheme();

        if (currentThemeId == R.style.DefaultTheme) {
            color = Color.parseColor("#979797");
        }

        if (currentThemeId == R.style.NightModeTheme) {
            color = Color.WHITE;
        }

        return color;
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_toi_input, this, true);
        // The attribute indexes are: 0 is isAction, 1 is action text, 2 is hint, 3 is icon and 4
        // is isPassword. attrs is null from the code-only constructors, and every read then uses
        // its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.sybezo.reader.activities.R.styleable.TOIInputView, 0,
                0);
        String hintValue = typedArray.getString(2);
        String actionValue = typedArray.getString(1);
        // With no icon attribute the resource id is 0, and no drawable is loaded.
        int iconResId = typedArray.getResourceId(3, 0);
        Drawable icon = iconResId != 0 ? ContextCompat.getDrawable(mContext, iconResId) : null;
        boolean isPassword = typedArray.getBoolean(4, false);
        boolean isAction = typedArray.getBoolean(0, false);
        ((ImageView) findViewById(R.id.icon_input)).setImageDrawable(icon);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        editText = (EditText) findViewById(R.id.et_input_text);
        editText.addTextChangedListener(this);
        textView = (TextView) findViewById(R.id.et_input_text_textview);

        // mutate() gives this field its own drawable state, so the colour filter does not tint
        // other views that share the same background resource.
        Drawable selectionHandleDrawable = editText.getBackground().mutate();
        selectionHandleDrawable.setColorFilter(getCurrentThemeBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
        editText.setBackground(selectionHandleDrawable);

        FontUtil.setFonts(mContext, findViewById(R.id.et_input_text), FontUtil.FontFamily.ROBOTO_MEDIUM);
        textInputLayout = (TextInputLayout) findViewById(R.id.til_input);
        iconExpand = (ImageView) findViewById(R.id.icon_expand);
        textInputLayout.setHint(hintValue);
        // Password fields start with their text hidden; other fields turn off keyboard
        // suggestions.
        if (isPassword) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        ImageView iconEye = (ImageView) findViewById(R.id.iv_icon_eye);
        TextView tvAction = (TextView) findViewById(R.id.tv_action);
        tvAction.setText(actionValue);
        // The eye appears only on password fields that are not action fields. A field with both
        // flags shows the action label and no eye, so its text cannot be revealed.
        iconEye.setVisibility((isPassword && !isAction) ? View.VISIBLE : View.GONE);
        tvAction.setVisibility(isAction ? View.VISIBLE : View.GONE);
        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TOIInpitView", "Action clicked");
                if (onActionClickListener != null)
                    onActionClickListener.onClick(v);
            }
        });
        iconEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eye's selected state means the text is visible: the first tap selects the
                // eye and switches to plain text, and the next tap hides the text again.
                v.setSelected(!v.isSelected());
                editText.setInputType(!v.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                // After the input type changes, the cursor is put back at the end of any existing
                // text.
                if (!TextUtils.isEmpty(editText.getText()))
                    editText.setSelection(editText.getText().length());
            }
        });
        typedArray.recycle();
    }


    public void showExpander(boolean isShow) {
        if (iconExpand != null) {
            iconExpand.setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Makes the wrapping frame layout non-focusable, both normally and in touch mode;
     * setEditTextUnfocusable reverses both settings.
     */
    public void setEditTextFocusable() {
        frameLayout.setFocusableInTouchMode(false);
        frameLayout.setFocusable(false);
    }


    public void setEditTextUnfocusable() {
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
    }

    /**
     * Looks up the view again on each call and stores it in the public field.
     */
    public ImageView getImageView() {
        icon_input = (ImageView) findViewById(R.id.icon_input);
        return icon_input;
    }

    public void showError(String error) {
    }


    /**
     * Calling this hides the TextView but does not make textInputLayout visible again after
     * disableEditText.
     */
    public EditText getEditText() {
        textView.setVisibility(GONE);
        return editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        showError(null);
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void clearFocus() {
        // The work is posted to the field's message queue. The hint animation is switched off
        // around clearFocus, so the hint moves without animating and then behaves normally
        // afterwards.
        editText.post(() -> {
            textInputLayout.setHintAnimationEnabled(false);
            editText.clearFocus();
            textInputLayout.setHintAnimationEnabled(true);
        });
    }

    public void setActionClickListener(OnClickListener onClickListener) {
        onActionClickListener = onClickListener;
    }

    /**
     * The text colour is chosen by the current theme. enableEditMode re-enables the field but
     * keeps that colour.
     */
    public void enableReadMode() {
        editText.setEnabled(false);

        if(ThemeChanger.getCurrentTheme() == R.style.DefaultTheme) {
            editText.setTextColor(Color.parseColor("#545454"));
        } else {
            editText.setTextColor(Color.parseColor("#d0d0d0"));
        }
    }

    public void enableEditMode() {
        editText.setEnabled(true);
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Swaps the visible views: the input layout is removed from layout and the plain TextView is
     * shown. The EditText is also made unfocusable and disabled.
     */
    public void disableEditText() {
        editText.setFocusable(false);
        editText.setEnabled(false);
        textInputLayout.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

}
