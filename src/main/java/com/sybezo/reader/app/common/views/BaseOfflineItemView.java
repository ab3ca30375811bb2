/*
 * Enables or disables a row's view according to connectivity. When offline, a row stays usable
 * only if its item was prefetched to the local database. Views that are not a NetworkSensibleView
 * are left as they are.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.library.db.managers.PrefetchDbManager;
import com.obbenor.recyclerview.MultiTypeAdapterCallback;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.views.interfaces.NetworkSensibleView;

public class BaseOfflineItemView<T extends RecyclerView.ViewHolder> extends BaseItemView<T> implements View.OnClickListener, MultiTypeAdapterCallback<T> {
    public BaseOfflineItemView(Context context) {
        super(context);
    }

    @Override
    protected void setOfflineView(View view, BusinessObject item) {
        // Rows shown with a bookmark listener skip the offline check entirely, so their enabled
        // state stays whatever it already was.
        if(bookMarkListener != null) {
            return;
        }
        // A null item counts as not prefetched, so while offline its view is disabled.
        if (!NetworkUtil.hasInternetAccess(mContext) && (item == null || !PrefetchDbManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isPrefetched(item.getId()))) {
            if(view instanceof NetworkSensibleView) {
                ((NetworkSensibleView) view).setDisable(true);
            }
        } else {
            if(view instanceof NetworkSensibleView) {
                ((NetworkSensibleView) view).setDisable(false);
            }
        }
    }

}
