/*
 * Compact list variant of the points table, built on BasePointsTableItemView. Before the base
 * class binds, processTable changes the item's table in place to a heading row, an empty divider
 * row and at most five data rows. createTableRow draws row 1 from a separate divider layout. Cells
 * use white text and rows have no dividers.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.PointsTableItem;

import java.util.ArrayList;
import java.util.List;

public class PointsTableListItemView extends BasePointsTableItemView {

    /**
     * Data rows kept after the heading; the table is cut to this plus two rows.
     */
    private static final int SUPPORTED_ROWS_COUNT = 5;

    public PointsTableListItemView(Context context) {
        super(context);
    }


    /**
     * Example: headings plus 8 data rows (size 9) with a non-empty row 1 get an empty list
     * inserted there (size 10), then are cut to 7 rows. Because an already empty row 1 is left
     * alone, rebinding the same item adds no second divider. A one-row table gets the divider
     * appended.
     */
    private void processTable(NewsItems.NewsItem pointsTable) {
        List<List<PointsTableItem>> table = pointsTable.getTable();
        if (table == null || table.isEmpty()) return;
        if (table.size() == 1 || table.get(1).size() != 0) {
            table.add(1, new ArrayList<PointsTableItem>());
        }

        //We have in total of 7 rows now(Headings, Earlier Supported 5 rows and dummy divider row)
        if (table.size() > SUPPORTED_ROWS_COUNT + 2)
            pointsTable.setTable(table.subList(0, SUPPORTED_ROWS_COUNT + 2));

    }

    @Override
    protected android.graphics.drawable.Drawable getMiddleDividerForTheme() {
        return ContextCompat.getDrawable(mContext, R.drawable.points_table_list_border_middle);
    }

    @Override
    protected int getTextColorForTheme(int rowNum) {
        // Every row uses the same colour, whatever its number.
        return com.mellabex.R.color.white;
    }

    @Override
    protected void styleTableRow(TableRow tr, int rowNum) {
        tr.setShowDividers(TableRow.SHOW_DIVIDER_NONE);
    }

    @Override
    protected View inflateCell() {
        return mInflater.inflate(R.layout.points_table_list_cell, null, false);
    }

    @Override
    protected View inflateView(ViewGroup parent) {
        return mInflater.inflate(R.layout.layout_list_item_points_tableview, parent, false);
    }

    @Override
    public boolean isMultiTypedItem() {
        return true;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // Turns off the container's dividers so only the inserted divider row separates the
        // headings from the data.
        holder.mContainer.setShowDividers(TableRow.SHOW_DIVIDER_NONE);
        processTable((NewsItems.NewsItem) object);
        super.onBindViewHolder(holder, object, isScrolling);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return super.onCreateHolder(parent, viewType);
    }

    @Override
    protected TableRow createTableRow(TableLayout parent, int nPosition) {
        // Row 1 matches the empty list that processTable inserts, so it is drawn as the divider
        // layout and tagged not to be trimmed.
        if (nPosition == 1) {
            View dummyDividerLayout = mInflater.inflate(R.layout.points_table_divider_ro, parent, false);
            TableRow dummyTr = dummyDividerLayout.findViewById(R.id.separator_row);
            dummyTr.setTag(R.string.key_should_trim, false);
            return dummyTr;
        }
        return super.createTableRow(parent, nPosition);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs the default click handling after the base click handling.
        clickDefault(v);
    }
}
