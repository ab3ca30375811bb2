/*
 * Row view that offers a retry, for example for a page that failed to load; tapping the row calls
 * onRetry on the hosting context.
 */
package com.sybezo.reader.app.common.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class ReloadPaginationView extends BaseItemView<ReloadPaginationView.ThisViewHolder> {
    private OnReloadPaginationClick listener;

    public ReloadPaginationView(Context context) {
        super(context);
        // The context must implement OnReloadPaginationClick, or this cast throws
        // ClassCastException when the view is created.
        listener = (OnReloadPaginationClick) context;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(mInflater.inflate(R.layout.layout_reload_pagination, parent, false));
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object data, boolean isScrolling) {
        // The bound data is stored as the row's tag, and each bind replaces the click listener.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRetry();
            }
        });

    }

    public static class ThisViewHolder extends BaseViewHolder {

        ThisViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnReloadPaginationClick {
        void onRetry();
    }
}
