/*
 * Points table row that takes all binding and table drawing from BasePointsTableItemView and
 * supplies only its own item layout.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;

public class PointsTableView extends BasePointsTableItemView {

    public PointsTableView(Context context) {
        super(context);
    }

    @Override
    protected View inflateView(ViewGroup parent) {
        return mInflater.inflate(R.layout.layout_item_points_tableview, parent, false);
    }

}
