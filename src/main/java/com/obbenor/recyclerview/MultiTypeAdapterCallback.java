package com.obbenor.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hooks that an adapter forwards for one item kind. T is the holder type this implementation
 * creates and binds.
 */
public interface MultiTypeAdapterCallback<T extends RecyclerView.ViewHolder> {


	boolean isMultiTypedItem();
	

	T onCreateHolder(ViewGroup parent, int viewType);
	

	/**
	 * The item is passed untyped, so implementations cast it themselves.
	 */
	void onBindViewHolder(T holder, Object item, boolean isScrolling);


    void onViewAttachedToWindow(T holder);
	
    /**
     * Callback after a view holder has been detached from a window, so it can
     * perform any cleanup if necessary.
     *
     * @param holder
     *            The {@link RecyclerView.ViewHolder ViewHolder} that was
     *            detached
     */
    public void onViewDetachedFromWindow(T holder);

    /**
     * Callback after a view is recycled (so that it can be reused) so that the
     * adapter can clean any state if required
     *
     * @param holder
     *            The {@link RecyclerView.ViewHolder ViewHolder} associated to
     *            which the View is recycled
     */
    public void onViewRecycled(T holder);
}
