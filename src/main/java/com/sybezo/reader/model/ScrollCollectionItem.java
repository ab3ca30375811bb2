/*
 * Holds a list of BudgetCollectionItem, each a left and right pair of headline, direction,
 * percentage and image id values. No field carries @SerializedName, so any JSON binding would use
 * the field names themselves, and the setters allow filling by hand. The getter is named
 * getBudgetItemsCollectionList, while the setter is setBudgetCollectionItemList.
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ScrollCollectionItem extends BusinessObject {
	private static final long serialVersionUID = 1L;
	/**
	 * The setter stores the caller's list itself rather than a copy, so later changes to that list
	 * show through the getter. The field is null until set.
	 */
	private ArrayList<BudgetCollectionItem> budgetCollectionItemList ;

	public ArrayList<BudgetCollectionItem> getBudgetItemsCollectionList() {

		return budgetCollectionItemList;
	}

	public void setBudgetCollectionItemList(
			ArrayList<BudgetCollectionItem> budgetCollectionItemList) {
		this.budgetCollectionItemList = budgetCollectionItemList;
	}

	/**
	 * Static nested, so it can be created without a ScrollCollectionItem instance. Each Left field
	 * pairs with its Right counterpart, and all eight values are plain strings, including
	 * percentages and directions, with no parsing or checks.
	 */
	public static class BudgetCollectionItem extends BusinessObject {

		private static final long serialVersionUID = 1L;
		
		private String headLineLeft, headLineRight, directionLeft, directionRight, percentageLeft, percentageRight, imageIdLeft, imageIdRight;

		public String getDirectionLeft() {
			return directionLeft;
		}

		public String getDirectionRight() {
			return directionRight;
		}

		public String getHeadLineLeft() {
			return headLineLeft;
		}

		public String getHeadLineRight() {
			return headLineRight;
		}

		public String getImageIdLeft() {
			return imageIdLeft;
		}

		public String getImageIdRight() {
			return imageIdRight;
		}

		public String getPercentageLeft() {
			return percentageLeft;
		}

		public String getPercentageRight() {
			return percentageRight;
		}

		public void setDirectionLeft(String directionLeft) {
			this.directionLeft = directionLeft;
		}

		public void setDirectionRight(String directionRight) {
			this.directionRight = directionRight;
		}

		public void setHeadLineLeft(String headLineLeft) {
			this.headLineLeft = headLineLeft;
		}

		public void setHeadLineRight(String headLineRight) {
			this.headLineRight = headLineRight;
		}

		public void setImageIdLeft(String imageIdLeft) {
			this.imageIdLeft = imageIdLeft;
		}

		public void setImageIdRight(String imageIdRight) {
			this.imageIdRight = imageIdRight;
		}

		public void setPercentageLeft(String percentageLeft) {
			this.percentageLeft = percentageLeft;
		}

		public void setPercentageRight(String percentageRight) {
			this.percentageRight = percentageRight;
		}

	}
}
