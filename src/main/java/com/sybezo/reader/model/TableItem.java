/*
 * Models a table as rows of columns: a TableItem owns a list of RowItem, each RowItem owns a list
 * of ColumnItem, and each ColumnItem holds one string. No field carries a SerializedName, so Gson
 * matches JSON keys to the field names exactly as spelled, including "coloumnItems".
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class TableItem extends BusinessObject {

	

    private static final long serialVersionUID = 1L;
    
    private ArrayList<RowItem>rowItems;

    public ArrayList<RowItem> getRowItems() {
		return rowItems;
	}

	public void setRowItems(ArrayList<RowItem> rowItems) {
		this.rowItems = rowItems;
	}
	
	
    /**
     * RowItem and ColumnItem are non-static inner classes, so building one in code needs an
     * enclosing instance, as in table.new RowItem() and then row.new ColumnItem().
     */
    public class RowItem extends BusinessObject
    {

    	private static final long serialVersionUID = 1L;
    	
    	private ArrayList<ColumnItem> coloumnItems;

		public ArrayList<ColumnItem> getColoumnItems() {
			return coloumnItems;
		}

		public void setColoumnItems(ArrayList<ColumnItem> coloumnItems) {
			this.coloumnItems = coloumnItems;
		}
    	
    	
    	public class ColumnItem extends BusinessObject {
    		
    		private static final long serialVersionUID = 1L;
    		
    		private String colVal;

			public String getColVal() {
				return colVal;
			}

			public void setColVal(String colVal) {
				this.colVal = colVal;
			}
    		
    		
    		
    	}
    	
    }
    
	
}
