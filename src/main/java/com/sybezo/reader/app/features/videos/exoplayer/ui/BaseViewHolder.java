/*
 * Base holder that records the position it was last bound to, then calls the subclass's clear
 * before the subclass binds its data.
 */
package com.sybezo.reader.app.features.videos.exoplayer.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void onBind(int position) {
        mCurrentPosition = position;

        // Runs after the position is stored, so clear already sees the new getCurrentPosition.
        clear();
    }

    protected abstract void clear();

}
