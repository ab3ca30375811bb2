/*
 * Renders a points table, a list of rows that each hold a list of cells, into a TableLayout inside
 * a RecyclerView item. onBindViewHolder collapses the item when there is no table; otherwise
 * populateTable walks rows and cells in index order. It reuses row and cell views left from an
 * earlier bind via getTableRow and getCell, and creates styled ones only when missing. bindCell
 * then fills each cell, and doTrimming removes leftover rows and cells when the new table is
 * smaller. Styling depends on the current theme and on whether the row is heading row 0.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.PointsTableItem;

import java.util.List;

public class BasePointsTableItemView extends BaseItemView<BasePointsTableItemView.CustomViewHolder> {

    /**
     * Line limit applied to labels of newly created cells; longer text is ellipsized at the end.
     */
    private static final int MAX_LINES = 2;

    public BasePointsTableItemView(Context context) {
        super(context);
    }

    /**
     * Removes the rows and cells that are no longer backed by the table data
     */
    private void doTrimming(TableLayout parentTableLayout, List<List<PointsTableItem>> table) {

        // Counts the rows removed so far, so view index i plus this count maps a view row back to
        // its data row after removals shift indices. Example: for data [A, null, C] over three
        // rows, row 1 is removed, the old row 2 moves to index 1, and removedRows 1 maps it to C.
        int removedRows = 0;
        for (int i = 0; i < parentTableLayout.getChildCount(); i++) {

            TableRow tableRow = (TableRow) parentTableLayout.getChildAt(i);
            // Rows carrying this tag are skipped and left untouched.
            if (tableRow.getTag(R.string.key_should_trim) != null) {
                continue;
            }

            List<PointsTableItem> rowList = null;

            int dataIndex = i + removedRows;
            if (dataIndex < table.size()) {
                rowList = table.get(dataIndex);
            }

            int colCountRemaining = 0;
            // Keeps the first rowList.size() cells and removes the rest; j is decremented because
            // each removal shifts later cells left. For example, 3 data cells over 5 cell views
            // removes the views at 3 and 4.
            for (int j = 0; j < tableRow.getChildCount(); j++) {

                if (rowList != null && colCountRemaining < rowList.size()) {
                    ++colCountRemaining;
                    continue;
                }

                Log.d("TABLE_TAG", "Doing Trimming Removed Text View Column [TableRow-" + i + ", Col-" + j + "]");
                tableRow.removeViewAt(j);
                --j;

            }

            // table row needs to be remove
            if (rowList == null) {
                Log.d("TABLE_TAG", "Doing Trimming Removed Full Row [TableRow-" + i + "]");
                parentTableLayout.removeViewAt(i);
                --i;
                ++removedRows;
            }
        }

    }

    /**
     * Supposed to override inorder to bind the points table cell layout inflated view
     */
    protected void bindCell(View cellView, PointsTableItem pointsTableItem) {

        // Requires the cell root to be a LinearLayout containing tv_label and iv_thumb.
        TextView tvLabel = (TextView) cellView.findViewById(R.id.tv_label);
        TOIImageView toiThumbIV = (TOIImageView) cellView.findViewById(R.id.iv_thumb);

        tvLabel.setText(pointsTableItem.getVl());

        // With an image id, the thumbnail URL is built from the master feed thumb template by
        // substituting the id for the <photoid> placeholder, then sized for screen density; cells
        // with an image are left-aligned, and others are centered with the thumbnail hidden.
        if (!TextUtils.isEmpty(pointsTableItem.getImageId())) {

            ((LinearLayout)cellView).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            toiThumbIV.setVisibility(View.VISIBLE);
            String toiImageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB , "<photoid>" , pointsTableItem.getImageId());
            toiImageUrl = URLUtil.getCustomImageUrlWithFactor(TOIApplication.getInstance().getScreenDensityMultiplier(), 18, 10, toiImageUrl);
            toiThumbIV.bindImageURL(toiImageUrl);
        } else {
            ((LinearLayout)cellView).setGravity(Gravity.CENTER);
            toiThumbIV.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses to supply a custom row; the default ignores its arguments.
     */
    protected TableRow createTableRow(TableLayout parentTableLayout, int rowNum) {
        return new TableRow(mContext);
    }

    /**
     * Reuses the cell at colNum if present; otherwise it inflates, styles and appends one, which
     * lands at colNum only because populateTable requests columns in ascending order from 0.
     * Styling happens only on creation, so a reused cell keeps the heading or body style of the
     * row index it was made for.
     */
    protected View getCell(TableRow tableRowContainer, int size, int rowNum, int colNum) {

        if (tableRowContainer.getChildAt(colNum) != null) {
            Log.d("TABLE_RECYCLE", "Reusing TextView [TableRow-" + rowNum + ", Col-" + colNum + "]");
            return tableRowContainer.getChildAt(colNum);
        }

        Log.d("TABLE_NEW", "Creating New TextView [TableRow-" + rowNum + ", Col-" + colNum + "]");

        View cellView = inflateCell();

        TextView tvLabel = (TextView) cellView.findViewById(R.id.tv_label);

        //text layout params
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLabel.setLayoutParams(cellParams);

        //text bold print
        if (rowNum == 0) {
            tvLabel.setTypeface(FontUtil.getTypeface(mContext, FontUtil.FontFamily.ROBOTO_BOLD), Typeface.BOLD);
        } else {
            FontUtil.setFonts(mContext, tvLabel, FontUtil.FontFamily.OPEN_SANS_REGULAR);
        }

        //text center gravity
        tvLabel.setGravity(Gravity.CENTER);

        //text color
        tvLabel.setTextColor(mContext.getResources().getColor(getTextColorForTheme(rowNum)));

        tableRowContainer.addView(cellView);

        // ellipsize text beyond the max lines
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        tvLabel.setMaxLines(MAX_LINES);

        return cellView;
    }

    /**
     * Default heading colour unless the night theme is active.
     */
    public int getHeadingRowBgForTheme() {

        if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
            return R.color.points_table_row_heading_default;
        }

        return R.color.points_table_row_heading_dark;
    }

    protected Drawable getMiddleDividerForTheme() {

        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            return ContextCompat.getDrawable(mContext, R.drawable.points_table_border_middle_dark);
        }

        return ContextCompat.getDrawable(mContext, R.drawable.points_table_border_middle);
    }

    public Drawable getNonHeadingRowBgForTheme() {

        if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
            return mContext.getResources().getDrawable(R.drawable.table_row_border_default);
        }

        return mContext.getResources().getDrawable(R.drawable.table_row_border_dark);
    }

    /**
     * Reuses the row at index rowNum or appends a new styled one. Styling such as heading background
     * happens only on creation.
     */
    protected TableRow getTableRow(TableLayout parentTableLayout, int rowNum) {

        // New rows are appended at the end, so callers must request rows in order from 0 for a new
        // row to sit at rowNum.
        if (parentTableLayout.getChildAt(rowNum) != null) {
            Log.d("TABLE_RECYCLE", "Reusing TableRowView [TableRow-" + rowNum + "]");
            return (TableRow) parentTableLayout.getChildAt(rowNum);
        }

        Log.d("TABLE_NEW", "Creating New TableRowView [TableRow-" + rowNum + "]");

        TableRow tableRowContainer = createTableRow(parentTableLayout, rowNum);

        parentTableLayout.addView(tableRowContainer);
        tableRowContainer.setGravity(Gravity.CENTER);

        styleTableRow(tableRowContainer, rowNum);

        return tableRowContainer;
    }

    /**
     * Row 0 uses heading text colours and other rows use body colours, each with a night-theme
     * variant.
     */
    protected int getTextColorForTheme(int rowNum) {

        if (ThemeChanger.getCurrentTheme() != R.style.NightModeTheme) {
            return rowNum == 0 ? R.color.text_color_heading_default : R.color.text_color_non_heading_default;
        }

        return rowNum == 0 ? R.color.text_color_heading_dark : R.color.text_color_non_heading_dark;
    }

    /**
     * Inflated without a parent; TableRow gives the cell default layout params when getCell adds
     * it.
     */
    protected View inflateCell() {
        return mInflater.inflate(R.layout.points_table_cell, null, false);
    }

    protected View inflateView(ViewGroup parent) {
        return mInflater.inflate(R.layout.layout_item_tableview, parent, false);
    }

    /**
     * needToTrimUnbound starts true when there are fewer data rows than row views, and is also set
     * when any data row is null or shorter than its row view; trimming runs once, after all rows
     * are bound.
     */
    protected void populateTable(TableLayout parentTableLayout, List<List<PointsTableItem>> table) {

        boolean needToTrimUnbound = false;
        int tableSize = table.size();
        int viewSize = parentTableLayout.getChildCount();

        if (tableSize < viewSize) {
            needToTrimUnbound = true;
        }

        for (int i = 0; i < table.size(); i++) {

            TableRow tableRowContainer = getTableRow(parentTableLayout, i);

            List<PointsTableItem> listItems = table.get(i);

            // A null row binds no cells, and doTrimming later removes that row view.
            for (int j = 0; listItems != null && j < listItems.size(); j++) {

                View cellView = getCell(tableRowContainer, listItems.size(), i, j);
                PointsTableItem pointsTableItem = listItems.get(j);

                bindCell(cellView, pointsTableItem);

            }

            if (!needToTrimUnbound && (listItems == null || listItems.size() < tableRowContainer.getChildCount())) {
                needToTrimUnbound = true;
            }

        }

        if (needToTrimUnbound) {
            doTrimming(parentTableLayout, table);
        }

    }

    /**
     * Applied only when a row is created; row 0 gets the heading colour, and other rows have their
     * background cleared.
     */
    protected void styleTableRow(TableRow tableRowContainer, int rowNum) {
        // divider for table row
        tableRowContainer.setDividerDrawable(getMiddleDividerForTheme());
        tableRowContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // background for table row
        if (rowNum == 0) {
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(getHeadingRowBgForTheme()));
        } else {
            tableRowContainer.setBackground(null);
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);

        // The bound object must be a NewsItem.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) obj;

        holder.mContainer.setDividerDrawable(getMiddleDividerForTheme());

        List<List<PointsTableItem>> pointsTable = newsItem.getTable();

        // An empty or null table collapses the item to 1 pixel high; a later bind with data
        // restores the height captured in the holder.
        if (pointsTable != null && pointsTable.size() > 0) {
            holder.itemView.getLayoutParams().height = holder.mDefaultHeight;
            populateTable(holder.mContainer, pointsTable);
        } else {
            holder.itemView.getLayoutParams().height = 1;
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent);
        return new CustomViewHolder(view);
    }

    /**
     * mDefaultHeight is read once from the inflated item's layout params, before any collapse, so
     * it holds the XML height.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        TableLayout mContainer;
        int mDefaultHeight;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mContainer = (TableLayout) itemView.findViewById(R.id.table_container);
            mDefaultHeight = itemView.getLayoutParams().height;
        }
    }
}
