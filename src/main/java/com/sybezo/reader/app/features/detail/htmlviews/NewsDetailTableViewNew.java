/*
 * Renders a table item inside a recycled row by filling a TableLayout cell by cell. It reuses the
 * TableRow and TextView children left by an earlier bind and creates new ones only where an index
 * has none yet. New rows and cells are styled once, when created, from their row index and the
 * current theme: row 0 is the heading, and later rows alternate backgrounds. After filling, a
 * trimming pass removes rows or cells the new data no longer needs, so the child counts match the
 * model. An item with no rows collapses the view to 1 pixel, and the next non-empty bind restores
 * the height the holder captured at inflation.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.TableItem;

import java.util.ArrayList;

public class NewsDetailTableViewNew extends BaseItemView<NewsDetailTableViewNew.CustomViewHolder> {

    /**
     * Upper bound on the divisor used for cell width, so a table with more than three columns
     * still gives each new cell a third of the usable width.
     */
    private static final int FIXED_COLUMNS_CAPPING = 3;
    /**
     * Lines a cell shows before its text is cut with an ellipsis at the end.
     */
    private static final int MAX_LINES = 5;

    public NewsDetailTableViewNew(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);

        NewsDetailBaseTagItem mItem = (NewsDetailBaseTagItem) item;
        TableItem mTableItem = mItem.getTableItem();
        if (mTableItem != null && mTableItem.getRowItems() != null && mTableItem.getRowItems().size() > 0) {
            // Undoes the 1-pixel collapse that an earlier empty bind of this recycled holder may
            // have applied.
            holder.itemView.getLayoutParams().height = holder.mDefaultHeight;


            boolean isDoingTrimming = false;
            ArrayList<TableItem.RowItem> mRowItemsNew = mTableItem.getRowItems();
            // More existing rows than model rows means rows left over from a previous, larger
            // table must be removed.
            if (mRowItemsNew.size() < holder.mContainer.getChildCount()) {
                isDoingTrimming = true;
            }
            for (int i = 0; i < mRowItemsNew.size(); i++) {
                // Rows are requested in ascending order from 0, which getTableRow relies on so
                // that an appended row lands at index i.
                TableRow mTableRow = getTableRow(holder.mContainer, i);

                ArrayList<TableItem.RowItem.ColumnItem> arrayList = null;
                if (mRowItemsNew.get(i) != null) {
                    arrayList = mRowItemsNew.get(i).getColoumnItems();
                }

                // A null row entry leaves its TableRow without new text; the null list then
                // triggers trimming, which removes that row.
                for (int j = 0; arrayList != null && j < arrayList.size(); j++) {
                    TextView mTextView = getTextViewColoumn(mTableRow, arrayList.size(), i, j);
                    mTextView.setText(arrayList.get(j).getColVal());
                }
                // A row whose model has fewer columns than it holds cells still shows stale cells
                // from before, so trimming is needed; once set, the flag stays true for the rest
                // of the loop.
                if (!isDoingTrimming && (arrayList == null || arrayList.size() < mTableRow.getChildCount())) {
                    isDoingTrimming = true;
                }
            }

            if (isDoingTrimming) {
                // Trimming runs after all rows are filled because it maps each child to the model
                // by index.
                doTrimming(holder.mContainer, mTableItem);
            }
        } else {
            // No rows to show: the item shrinks to 1 pixel, and the start of the non-empty branch
            // restores it on a later bind.
            holder.itemView.getLayoutParams().height = 1;
        }
    }

    /**
     * Removes cells beyond each row's column count and rows with no model entry, walking children
     * in place and stepping an index back after every removal. removedRows keeps child positions
     * mapped to model indexes: with 2 model rows and 4 children, children 0 and 1 are kept; child
     * 2 maps to index 2 and is removed; the next child then sits at position 2 but maps to index 3
     * and is removed too, leaving 2 children.
     */
    private void doTrimming(TableLayout mTable, TableItem mTableItem) {

        int removedRows = 0;
        for (int i = 0; i < mTable.getChildCount(); i++) {
            TableRow mTableRow = (TableRow) mTable.getChildAt(i);
            TableItem.RowItem mRowItemNew = null;
            int itemIndex = i + removedRows;
            if (mTableItem.getRowItems() != null && itemIndex < mTableItem.getRowItems().size()) {
                mRowItemNew = mTableItem.getRowItems().get(itemIndex);
            }

            // k counts cells kept so far; once it reaches the model's column count, each further
            // cell is removed, and j is stepped back so the child that shifts into that slot is
            // checked too.
            int k = 0;
            for (int j = 0; j < mTableRow.getChildCount(); j++) {
                if (mRowItemNew == null || mRowItemNew.getColoumnItems() == null || k >= mRowItemNew.getColoumnItems().size()) {
                    Log.d("TABLE_TAG", "Doing Trimming Removed Text View Column [TableRow-" + i + ", Col-" + j + "]");
                    mTableRow.removeViewAt(j);
                    j--;
                } else {
                    k++;
                }
            }
            // A row with no model entry has already had all its cells removed above and is now
            // dropped itself.
            if (mRowItemNew == null) {
                Log.d("TABLE_TAG", "Doing Trimming Removed Full Row [TableRow-" + i + "]");
                mTable.removeViewAt(i);
                i--;
                removedRows++;
            }
        }
    }

    /**
     * Any theme other than night mode gets the default colour; returns a colour resource id that
     * the caller resolves.
     */
    public int getHeadingRowBgForTheme(){
        if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme){
            return R.color.table_row_heading_default;
        }else{
            return R.color.table_row_heading_dark;
        }
    }

    /**
     * Unlike the heading helper, this resolves the drawable itself rather than returning a
     * resource id.
     */
    public Drawable getNonHeadingRowBgForTheme(){
        if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme){
            return mContext.getResources().getDrawable(R.drawable.table_row_border_default);
        }else{
            return mContext.getResources().getDrawable(R.drawable.table_row_border_dark);
        }
    }

    private Drawable getMiddleDividerForTheme(){
        if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme){
            return ContextCompat.getDrawable(mContext, R.drawable.table_border_middle);
        }else{
            return ContextCompat.getDrawable(mContext, R.drawable.table_border_middle_dark);
        }
    }

    /**
     * Row 0 takes the heading text colour and every other row the body colour, each in a night and
     * a default variant.
     */
    private int getTextColorForTheme(int rowNum){
            if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme){
                return rowNum == 0 ? R.color.text_color_heading_default : R.color.text_color_non_heading_default;
            }else{
                return rowNum == 0 ? R.color.text_color_heading_dark : R.color.text_color_non_heading_dark;
            }
    }

    /**
     * Returns the row at rowNum or appends a new one; appending puts it at rowNum only when rows 0
     * to rowNum-1 already exist, so callers must ask for rows in ascending order.
     */
    private TableRow getTableRow(TableLayout mTable, int rowNum) {
        TableRow mTableRow;
        if (mTable.getChildAt(rowNum) != null) {

            Log.d("TABLE_RECYCLE", "Reusing TableRowView [TableRow-" + rowNum + "]");
            mTableRow = (TableRow) mTable.getChildAt(rowNum);
        } else {
            Log.d("TABLE_NEW", "Creating New TableRowView [TableRow-" + rowNum + "]");
            // Styling is applied only here, at creation; a reused row keeps the look it got when
            // first built at the same index.
            mTableRow = new TableRow(mContext);
            mTable.addView(mTableRow);
            mTableRow.setGravity(Gravity.CENTER);
            mTableRow.setDividerDrawable(getMiddleDividerForTheme());
            mTableRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            //Showing Background for Heading Row and Background for Non heading rows
            if (rowNum == 0) {
                mTableRow.setBackgroundColor(mContext.getResources().getColor(getHeadingRowBgForTheme()));
            } else {
                // Even rows from 2 get the bordered drawable and odd rows none, giving alternate
                // banding: rows 2 and 4 are bordered, rows 1 and 3 are plain.
                if (rowNum % 2 == 0) {
                    mTableRow.setBackground(getNonHeadingRowBgForTheme());
                } else {
                    mTableRow.setBackground(null);
                }
            }
        }
        return mTableRow;
    }

    /**
     * Splits the screen width, less 16dp on each side, among at most three columns. For example, a
     * 1080 px screen with 16dp at 48 px leaves 984 px, so a 4-column table gets 984 / 3 = 328 px
     * cells and a 2-column one gets 492 px. The bind loop only calls this with at least one
     * column, so the division never sees zero.
     */
    private int getColumnWidth(int colItemsSize) {
        int columns = Math.min(colItemsSize, FIXED_COLUMNS_CAPPING);
        final DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels - (int) mContext.getResources().getDimension(R.dimen.dp16) * 2;
        return screenWidth / columns;
    }


    /**
     * Returns the cell at colNum or appends a new one, with the same ascending-order rule as rows.
     * Width, font, colour and line limit are set only on creation, so colItemsSize decides a
     * cell's width only the first time that cell is built.
     */
    private TextView getTextViewColoumn(TableRow mTableRow, int colItemsSize, int rowNum, int colNum) {
        TextView mColumn;
        if (mTableRow.getChildAt(colNum) != null) {
            Log.d("TABLE_RECYCLE", "Reusing TextView [TableRow-" + rowNum + ", Col-" + colNum + "]");
            mColumn = (TextView) mTableRow.getChildAt(colNum);
        } else {
            Log.d("TABLE_NEW", "Creating New TextView [TableRow-" + rowNum + ", Col-" + colNum + "]");
            mColumn = new TextView(mContext);

            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(getColumnWidth(colItemsSize), ViewGroup.LayoutParams.WRAP_CONTENT);

            mColumn.setLayoutParams(layoutParams);

            //Setting Font Family and size for Heading and non-heading rows
            if (rowNum == 0) {
                mColumn.setTypeface(FontUtil.getTypeface(mContext, FontUtil.FontFamily.ROBOTO_REGULAR), Typeface.BOLD);
                mColumn.setTextSize(16);
            } else {
                FontUtil.setFonts(mContext, mColumn, FontUtil.FontFamily.OPEN_SANS_REGULAR);
                mColumn.setTextSize(14);
            }
            mColumn.setGravity(Gravity.CENTER);
            // 12dp of padding on all four sides, converted to pixels for this screen's density.
            int padding = Utils.convertDPToPixels(12, mContext);
            mColumn.setPadding(padding, padding, padding, padding);
            mColumn.setTextColor(mContext.getResources().getColor(getTextColorForTheme(rowNum)));
            mTableRow.addView(mColumn);
            mColumn.setEllipsize(TextUtils.TruncateAt.END);
            mColumn.setMaxLines(MAX_LINES);
        }
        return mColumn;
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.layout_item_tableview, parent, false);
        return new CustomViewHolder(mView);
    }

    /**
     * Holds the table container; mDefaultHeight is the layout height from the inflated XML, kept
     * so a bind after an empty one can restore it.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        TableLayout mContainer;
        int mDefaultHeight;

        public CustomViewHolder(View mView) {
            super(mView);
            mDefaultHeight = mView.getLayoutParams().height;
            mContainer = (TableLayout) mView
                    .findViewById(R.id.table_container);
            // Columns stretch so the cells fill the container width.
            mContainer.setStretchAllColumns(true);
        }
    }

}
