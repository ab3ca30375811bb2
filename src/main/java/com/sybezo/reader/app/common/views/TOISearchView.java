/*
 * A composite search box that inflates toi_search_view into this FrameLayout and switches between
 * a search icon and a clear icon depending on whether the field has text. Tapping the search icon
 * asks for the soft keyboard. Tapping the clear icon empties the field, which brings the search
 * icon back through onTextChanged. The keyboard's search action hides the keyboard. Callers can
 * add their own text watchers with setOnQueryTextListener.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mum.reader.R;

public class TOISearchView extends FrameLayout implements TextWatcher
{
	private Context mContext;

	public TOISearchView(Context context) 
	{
		super(context);
		mContext = context;
		initView(null);
	}
	public TOISearchView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
    	mContext = context;
		initView(attrs);
    }
	public TOISearchView(Context context, AttributeSet attrs,int defStyle) 
    {
        super(context, attrs, defStyle);
    	mContext = context;
		initView(attrs);
    }
	private void initView(AttributeSet attrs) 
	{
		LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.toi_search_view, this,true);
		TypedArray a = getContext().obtainStyledAttributes(attrs, com.sybezo.reader.activities.R.styleable.TOISearchView, 0, 0);
		iconClearSearch=(ImageView)findViewById(R.id.ic_clear_search);
		iconSearch=(ImageView)findViewById(R.id.icon_search);
		etSearch=(EditText)findViewById(R.id.et_search);
		etSearch.addTextChangedListener(this);
		// onSearchClickListner is set by a field initializer, which Java runs right after super()
		// and before the rest of the constructor body, so it is already non-null here.
		iconSearch.setOnClickListener(onSearchClickListner);
		iconClearSearch.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				etSearch.setText("");
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the search action is consumed; any other action returns false and falls
				// back to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					showKeyboard(false);
					return true;
				}
				return false;
			}
		});
		a.recycle();
	}
	private ImageView iconClearSearch;
	private ImageView iconSearch;
	private EditText etSearch;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) 
	{
		// Empty text shows the search icon, and non-empty text shows the clear icon. The
		// visibility check means the icons are swapped only when text first appears, not on every
		// keystroke.
		if(TextUtils.isEmpty(s))
		{
			iconClearSearch.setVisibility(View.GONE);
			iconSearch.setVisibility(View.VISIBLE);
		}else if(iconClearSearch.getVisibility() != View.VISIBLE){
			iconClearSearch.setVisibility(View.VISIBLE);
			iconSearch.setVisibility(View.GONE);
		}
	
	}
	private final OnClickListener onSearchClickListner=new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			showKeyboard(true);
		}
	};
	@Override
	public void afterTextChanged(Editable s) 
	{
		
	}
	/**
	 * Adds a watcher rather than replacing one, so repeated calls stack watchers. Each watcher
	 * runs alongside this view's own watcher.
	 */
	public void setOnQueryTextListener(TextWatcher watcher)
	{
		if(etSearch!=null)
			etSearch.addTextChangedListener(watcher);
	}
	/**
	 * @param show : show = true : show Keyboard
	 * 				 show = false : hide Keyboard
	 */
	public void showKeyboard(boolean show ) {

		try
		{
			// Uses the context from the constructor. Hiding the keyboard needs etSearch's window
			// token, and any exception is printed rather than rethrown.
			InputMethodManager inputMgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMgr != null) {
				if (show) {
					inputMgr.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
				} else {
					inputMgr.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


}
