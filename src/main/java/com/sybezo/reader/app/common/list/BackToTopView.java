/*
 * List item view that inflates a fixed back-to-top row and attaches a stored click listener to it.
 * Binding is empty because the row shows no per-item data, and every holder behaves the same
 * whatever item it is bound to.
 */
package com.sybezo.reader.app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

public class BackToTopView extends BaseItemView<BackToTopView.CustomViewHolder> {
	private View.OnClickListener onClickListener;
	public BackToTopView(Context context) {
		super(context);
	}

	/**
	 * Non-static inner class, so each holder keeps a reference to the enclosing BackToTopView.
	 */
	public class CustomViewHolder extends RecyclerView.ViewHolder {


		public CustomViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		CustomViewHolder customViewHolder =new CustomViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_back_to_top, parent, false));
		// The listener is read only here, when the holder is created; a null value leaves the row
		// unclickable.
		customViewHolder.itemView.setOnClickListener(onClickListener);
		return customViewHolder;
	}

	@Override
	public void onBindViewHolder(CustomViewHolder vh, Object item, boolean isScrolling) {

	}
	/**
	 * Must be called before holders are created, since rows that already exist keep the listener
	 * they were given at creation.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener)
	{
		this.onClickListener = onClickListener;
	}

}
