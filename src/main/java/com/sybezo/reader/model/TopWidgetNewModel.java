/*
 * Describes a widget payload read from JSON in four parts: a scrolling strip (ScrollItem) with its
 * BudgetItem entries, a list block (ListItem) of headline and dateline pairs, a list of GridItem
 * tiles, and a HeaderItem. Each part is a non-static inner class that holds only strings or lists,
 * filled by Gson through SerializedName keys. The classes expose getters and no setters, so values
 * come only from deserialization. Several parts reuse the short keys "tn", "wu", "dm", "hl", "id"
 * and "channel_id" for fields of the same names in each class. Any part absent from the JSON stays
 * null, so callers check it before use.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class TopWidgetNewModel extends BusinessObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Gson matches keys case-sensitively, so this camel-case key must stay distinct from the
	 * lower-case "listitem" and "griditem" below.
	 */
	@SerializedName("scrollItem")
	private ScrollItem scrollItem;
	@SerializedName("listitem")
	private ListItem listitem;
	/**
	 * The key is singular, but its JSON value is an array, so it fills a list of tiles.
	 */
	@SerializedName("griditem")
	private ArrayList<GridItem> gridItemList;
	@SerializedName("header")
	private HeaderItem headerItem;

	public ArrayList<GridItem> getGridItemList() {
		return gridItemList;
	}

	public HeaderItem getHeaderItem() {
		return headerItem;
	}

	public ListItem getListitem() {
		return listitem;
	}

	public ScrollItem getScrollItem() {
		return scrollItem;
	}

    public class ScrollItem extends BusinessObject
    {
    	private static final long serialVersionUID = 1L;
       @SerializedName("tn")
       private String template;
       @SerializedName("wu")
       private String webUrl;
       @SerializedName("centreText")
       private String centreText;
       /**
        * The key is spelled "letfhl" here; JSON that spells it any other way leaves leftHeadline
        * null.
        */
       @SerializedName("letfhl")
       private String leftHeadline;
       @SerializedName("righthl")
       private String rightHeadline;
       @SerializedName("items")
       private ArrayList<BudgetItem> budgetItems;
       
       
		/**
		 * The getter's name differs from the field's; it returns the field's own list, so changes
		 * a caller makes to that list show in this object.
		 */
		public ArrayList<BudgetItem> getBudgetArrayListItems() {
			return budgetItems;
		}


		public String getCentreText() {
			return centreText;
		}


		public String getLeftHeadline() {
			return leftHeadline;
		}


		public String getRightHeadline() {
			return rightHeadline;
		}


		public String getTemplate() {
			return template;
		}


		public String getWebUrl() {
			return webUrl;
		}


		
		
		
		
    	
		/**
		 * Nested two levels deep, so building one in code needs a ScrollItem, which in turn needs
		 * a TopWidgetNewModel. The percentage and direction stay strings, and nothing here parses
		 * them.
		 */
		public class BudgetItem extends BusinessObject
		{
			private static final long serialVersionUID = 1L;
              @SerializedName("imageId")
              private String imageId;
              
              @SerializedName("hl")
              private String headLine;
              
              @SerializedName("direction")
              private String direction;
              
              @SerializedName("percentage")
              private String percentage;

			public String getDirection() {
				return direction;
			}

			public String getHeadLine() {
				return headLine;
			}

			public String getImageId() {
				return imageId;
			}

			public String getPercentage() {
				return percentage;
			}
              

		}
    	
    }
    
    
    public class GridItem extends BusinessObject
    {
    	
		private static final long serialVersionUID = 1L;
		
           @SerializedName("tn")
           private String template;
           @SerializedName("wu")
           private String webUrl;
           @SerializedName("dm")
           private String domain;
           @SerializedName("hl")
           private String headLine;
           @SerializedName("id")
           private String id;
           @SerializedName("channel_id")
           private String channelId;

		public String getChannelId() {
			return channelId;
		}

		public String getDomain() {
			return domain;
		}

		public String getHeadLine() {
			return headLine;
		}

		/**
		 * Overrides BusinessObject's getId so that the value comes from this tile's own "id" key.
		 */
		@Override
		public String getId() {
			return id;
		}

		public String getTemplate() {
			return template;
		}

		public String getWebUrl() {
			return webUrl;
		}


		
		
           
    }
    
    public class ListItem extends BusinessObject
    {
    	
		private static final long serialVersionUID = 1L;
		@SerializedName("tn")
		private String template;
		@SerializedName("wu")
		private String webUrl;
		@SerializedName("dm")
		private String domain;
		@SerializedName("id")
		private String id;
		@SerializedName("channel_id")
		private String channelId;
		/**
		 * Uses the same "items" key as ScrollItem's list, but here each entry becomes an ItemValue
		 * with a headline and a dateline.
		 */
		@SerializedName("items")
		private ArrayList<ItemValue> itemValueList;

		public String getChannelId() {
			return channelId;
		}

		public String getDomain() {
			return domain;
		}


		@Override
		public String getId() {
			return id;
		}

		

		public ArrayList<ItemValue> getItemValueList() {
			return itemValueList;
		}

		public String getTemplate() {
			return template;
		}

		public String getWebUrl() {
			return webUrl;
		}
		
		public class ItemValue extends BusinessObject
		{
			
			private static final long serialVersionUID = 1L;
			@SerializedName("hl")
			private String headLine;
			@SerializedName("dl")
			private String dateLine;

			public String getDateLine() {
				return dateLine;
			}

			public String getHeadLine() {
				return headLine;
			}
			
		}
		
    }
    
    /**
     * Its getter names follow the JSON keys closely (getChannel_id, getWeburl, getNst, getDpt),
     * unlike the getChannelId and getWebUrl of GridItem and ListItem, so callers switching between
     * these classes must use the matching names.
     */
    public class HeaderItem extends BusinessObject
    {
    	
		private static final long serialVersionUID = 1L;
		@SerializedName("hl")
		private String headline;
		@SerializedName("st")
		private String status;
		@SerializedName("title")
		private String title;
		@SerializedName("tn")
		private String template;
		@SerializedName("dm")
		private String domain;
		@SerializedName("id")
		private String id;
		@SerializedName("nst")
		private String nst;
		@SerializedName("wu")
		private String weburl;
		@SerializedName("dpt")
		private String dpt;
		@SerializedName("channel_id")
		private String channel_id;
		

		public String getChannel_id() {
			return channel_id;
		}

		public String getDomain() {
			return domain;
		}

		public String getDpt() {
			return dpt;
		}

		public String getHeadline() {
			return headline;
		}

		@Override
		public String getId() {
			return id;
		}

		public String getNst() {
			return nst;
		}

		public String getStatus() {
			return status;
		}

		public String getTemplate() {
			return template;
		}


		public String getTitle() {
			return title;
		}


		public String getWeburl() {
			return weburl;
		}

    }
}
