/*
 * Models one feed response and its entries as Gson-mapped objects. NewsItems holds the top-level
 * lists of entries, sections and channels, plus pagination and list ads. NewsItem carries one
 * entry's display fields, its own nested entries and its ad linkage. Gson fills the annotated
 * fields, and alternate key names let differently keyed feeds land in the same fields; callers
 * then attach runtime state such as the current section, selection, parent item and ad entity
 * through setters. An ad entity passed to setCtnFeedEntity flows down through the nested item
 * lists, each item picks its own ad item by id, and inflateCMEntity rebuilds that entity from its
 * stored text form.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.library.utils.Serializer;
import com.mum.reader.R;
import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base Model class for most of the Response items.
 * This model is used together with the {@link Sections.Section} model to hold the section specific data.
 *
 */
public class NewsItems extends BusinessObject implements Cloneable{
    private static final long serialVersionUID = 1L;
    /**
     * Gson fills this from either "items" or "defaultItems" and writes it back as "items". It
     * stays null when neither key is present.
     */
    @SerializedName(alternate = {"defaultItems"}, value = "items")
    private ArrayList<NewsItem> arrListNewsItem;
    /**
     * Accepts three feed keys for the same list; getDefaultSection treats the first element as the
     * default section.
     */
    @SerializedName(alternate = {"subSections", "sectioItems"}, value = "sectionitems")
    private ArrayList<Sections.Section> sectionItems;
    @SerializedName("channels")
    private ArrayList<ChannelItem> channels;
    /**
     * Paging data from "pg", returned as is; it is null when the feed has no such key.
     */
    @SerializedName("pg")
    private Pagination pagination;
    /**
     * List-level ad data from "ads"; NewsItem has its own separate "ads" field for per-entry ads.
     */
    @SerializedName("ads")
    private DetailAdItem listItemAds;
    /**
     * Cache written only by getDefaultSection; nothing else in this class assigns it.
     */
    private Sections.Section defaultSection;
    /**
     * Runtime state read by getCurSection and written by setCurrentSection; it has no
     * SerializedName, so it is not one of the feed's named keys.
     */
    private Sections.Section mCurSection;
    /**
     * Public, mutable and starting true; with no SerializedName, Gson maps it under its own field
     * name.
     */
    public boolean isNotificationAllowed = true;

    /**
     * Widens the superclass clone to public; the Cloneable marker on this class lets the default
     * Object clone proceed instead of throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the held list itself, or null when the feed had no items, so changes a caller makes
     * are seen here.
     */
    public ArrayList<NewsItem> getArrlistItem() {
        return arrListNewsItem;
    }
    public ArrayList<Sections.Section> getSectionItems() {
		return sectionItems;
	}

    public ArrayList<ChannelItem> getChannels() {
        return channels;
    }
    public Sections.Section getCurSection() {
        return mCurSection;
    }

    public void setCurrentSection(Sections.Section curSection){
        mCurSection = curSection;
    }

    /**
     * While subsections exist, every call re-reads element 0 and stores it in defaultSection. When
     * the list is null or empty, it returns whatever an earlier call stored, which is null if none
     * did.
     */
    public Sections.Section getDefaultSection() {
        if(hasSubsections()){
            // The First element is always the default section.
            defaultSection = this.getSectionItems().get(0);
        }
        return defaultSection;
    }

    public DetailAdItem getListItemAds()
    {
        return listItemAds;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public boolean hasDefaultItems(){
        // Tests only for null, so an empty items array still counts as having default items.
        return this.getArrlistItem()!=null;
    }

    /**
     * Check whether the Section contains subsections.
     * @return : True if section has subsection.
     */
    public boolean hasSubsections(){
        // A null list and an empty list both give false, so getDefaultSection reads index 0 only
        // when an element exists.
        return this.getSectionItems()!=null && !this.getSectionItems().isEmpty();
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing NewsItems and
     * needs one to be created.
     */
    public class ChannelItem extends BusinessObject{

        @SerializedName("channelname")
        private String channelName;
        @SerializedName("imageurl")
        private String imageUrl;
        @SerializedName("radiourl")
        private String radioUrl;
        @SerializedName("videourl")
        private String videoUrl;
        @SerializedName("caption")
        private String captionValue;
        @SerializedName("channel_id")
        private String channelId;
        @SerializedName("slide")
        private String slideUrl;
        /**
         * Kept as the raw feed string; no conversion to a boolean happens here.
         */
        @SerializedName("location_enabled")
        private String locationEnabled;
        /**
         * Playback flag with no SerializedName; it starts false and changes only through
         * setRadioPlayingStatus.
         */
        protected boolean isRadioPlaying = false;


        public String getCaptionValue() {
            return captionValue;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLocationEnabled() {
            return locationEnabled;
        }

        public String getRadioUrl() {
            return radioUrl;
        }

        public String getSlideUrl() {
            return slideUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isRadioPlaying() {
            return isRadioPlaying;
        }

        public void setRadioPlayingStatus(boolean radioPlayingStatus) {
            this.isRadioPlaying = radioPlayingStatus;
        }
    }

	/**
	 * One feed entry. Its inherited id, template and headline drive equals, hashCode, getName and
	 * isCompleteToBookMark below.
	 */
	public static class NewsItem extends ListItem {
		private static final long serialVersionUID = 1L;
		@SerializedName("url")
		private String url;
		@SerializedName("imageurl")
		private String imageurl;
		/**
		 * Width and height arrive as strings and are stored unparsed; callers must convert them
		 * themselves.
		 */
		@SerializedName("w")
		private String width;
		@SerializedName("h")
		private String height;
		@SerializedName("cc")
		private String captionColor;
		@SerializedName("bg_cc")
		private String captionBackgroundColor;
		@SerializedName("bg_cc_dark")
		private String captionBackgroundColorDark;
		/**
		 * Slash-separated section path; getResolvedImageId uses the part before the first slash to
		 * look up a fallback image.
		 */
		@SerializedName("sec")
		private String section;
		@SerializedName("pos")
		private String position;
		/**
		 * Default image id. The sepia and dark variants sit beside it, and getThemedImageId
		 * chooses between the default and the dark one.
		 */
		@SerializedName("imageid")
		private String imageid;
		@SerializedName("imageid_sepia")
		private String imageidSepia;
		@SerializedName("imageid_dark")
		private String imageidDark;
		@SerializedName("cnt")
		private String imageCount;
		@SerializedName("placement")
		private String placement;
		@SerializedName("rm")
		private String resizemode;
		@SerializedName("cap")
		private String caption;
		@SerializedName("credits")
		private Credits credits;
		@SerializedName("cr")
		private String criticsRating;
		@SerializedName("ur")
		private String userRating;
		@SerializedName("du")
		private String duration;
		@SerializedName("st")
		private String showTimestamp;
		/**
		 * Protected and keyed by the capitalised feed name "Story", so subclasses can read it
		 * directly.
		 */
		@SerializedName("Story")
		protected String Story;
		@SerializedName("syn")
        private String synopsis;
        /**
         * Not annotated, so Gson uses the field name; it is read through getCtnEntityId.
         */
        private String ctnEntityID;
		@SerializedName("icntyp")
		private String iconType;
		@SerializedName("defaulturl")
		private String defaulturl;
		/**
		 * Kept as the raw string from "dpt" and returned unparsed by getDefaultPollingTime.
		 */
		@SerializedName("dpt")
		private String defaultPollingTime;
		@SerializedName("label")
		private String label;
		@SerializedName("showsubmitstory")
		private String showsubmitstory;

		/**
		 * When true and no mixed widget data is present, getDefaultItems exposes the pitems list.
		 */
		@SerializedName("expandItems")
		private boolean expandItems;

		public String getImageid() {
			return imageid;
		}


        @SerializedName("isNegSent")
        private String isNegSent;

        /**
         * Holds HomeRelated entries, the NewsItem subclass declared at the end of NewsItems.
         */
        @SerializedName("hrl")
        private ArrayList<HomeRelated> arrListHomeRelated;



		@SerializedName("bl")
		private String byLine;
		@SerializedName("ct")
		private String cast;
		@SerializedName("channel_id")
		private String channelId;
		@SerializedName("auimgid")
		private String authorImageId;
		@SerializedName("image")
		private ArrayList<StoryFeedItems.StoryFeedImageItems> image;
		@SerializedName("partnertxt")
		private String partnerText;
		/**
		 * A nested list read straight from "table"; it is null until the feed or setTable supplies
		 * one.
		 */
		@SerializedName("table")
        private List<List<PointsTableItem>> table = null;
		/**
		 * Transient, so Gson skips it. Once set, it decides hashCode, and setCtnFeedEntity fills
		 * it with the ad entity.
		 */
		protected transient ItemResponse itemResponse;

        /**
         * Transient holder for any list a caller attaches; nothing in this class reads it.
         */
        private transient ArrayList<?> newsCollection;
        @SerializedName("gn")
        private String genre;
        @SerializedName("freeShowDays")
        private List<String> freeShowDays;
        @SerializedName("subscribedShowDays")
        private List<String> subscribedShowDays;
        @SerializedName("name")
        private String name;
        /**
         * Child entries from "pitems". getItems, getArrlistItem and, when expandItems is set,
         * getDefaultItems all return this same list, and addMorePhotoItem appends to it.
         */
        @SerializedName("pitems")
        private ArrayList<NewsItem> items;
        /**
         * Transient, so an attached bookmark detail object is not serialized by Gson. Two
         * getter/setter pairs share this one field.
         */
        private transient BusinessObject mBookMarkDetailObject;
        /**
         * Stays -1 until setColumnCount is called; the feed has no key for it.
         */
        private int columnCount = -1;
        @SerializedName("key")
        private String stateKey;
        /**
         * Defaults to true when the feed omits "showRelated"; an explicit false in the feed
         * overrides it.
         */
        @SerializedName("showRelated")
        private boolean showRelated = true;
        /**
         * Raw string; getCampaignEndTime parses it again on each call.
         */
        @SerializedName("end_time")
        private String mCampaignEndTime;
        @SerializedName("cta_text")
        private String mCtaText;
        @SerializedName("end_text")
        private String mEndCampaignText;
        private String mColombiaTaskId;
        @SerializedName("recoarr")
        private ArrayList<NewsItem> relatedStories;
        @SerializedName("message_key")
        private String  haptikMessageKey;
        /**
         * Stays -1 when "kcd" is absent, because Gson keeps the value set by the field
         * initializer.
         */
        @SerializedName("kcd")
        private int  keepCloseDays = -1;
        private int counter;

        public boolean isShowOverflow() {
            return showOverflow;
        }

        public void setShowOverflow(boolean showOverflow) {
            this.showOverflow = showOverflow;
        }

        /**
         * Like showOverflow below, this starts true and becomes false only when the feed or a
         * setter says so.
         */
        @SerializedName("showSeparator")
        private boolean isToShowSeparator = true;
        @SerializedName("showOverflow")
        private boolean showOverflow = true;


        public boolean isShowRelated() {
            return showRelated;
        }

        public void setShowRelated(boolean showRelated) {
            this.showRelated = showRelated;
        }

        /**
         * Created lazily by addCtnMRecAdItem, so it stays null until the first ad item with an id
         * arrives.
         */
        private ArrayList<NewsDetailBaseTagItem> ctnMRecItems;
        /**
         * Set by setCmItem when the matched ad item is an Item, or directly by setCtnItem;
         * containsValidAd depends on it.
         */
        protected transient Item ctnItem;
        private transient CmItem ctnFeedItem;
        /**
         * Text form of the ad entity. inflateCMEntity deserializes it back into ctnFeedEntity,
         * which is transient and so not kept by Gson.
         */
        private String ctnFeedEntityText;
        private transient CmEntity ctnFeedEntity;
        /**
         * Id that setCmItem compares, ignoring case, against each item id of the attached entity;
         * when it is empty, no match is attempted.
         */
        private String ctnFeedItemId;
        private String ctnImageUrl;
        private String ctnRedirectionUrl;
        private String ctnTitle;
        private String ctnBrand;
        private int ctnStarRating;
        private String ctnItemId;
        private String ctnCtaText;
        private String sectionName;
        @SerializedName("uid")
        private String sectionId;
        /**
         * Transient, so it is NOT_SELECTED again on a freshly built item. setSelectionType and
         * setSelection_type both write it.
         */
        private transient Constants.SELECTION_TYPE selection_type = Constants.SELECTION_TYPE.NOT_SELECTED;
        private boolean isSingleItem;
        private boolean isImageOnly;
        private boolean isOrganicItem;
        private boolean isTopOfRating;
        private boolean isLastItem;
        private boolean isCitySectionRowItem;
        /**
         * Back-reference to an enclosing entry, written only by setParentNewsItem.
         */
        private NewsItem newsItem;
        /**
         * Ad request and response kinds. containsValidAd rejects the item when the response type
         * is UNSUPPORTED_AD.
         */
        private ColombiaAdConstants.AD_REQUEST_TYPE mRequestType;
        private ColombiaAdConstants.AD_RESPONSE_TYPE mResponseType;
        private int mParentListPosition;
        /**
         * When present, getDefaultItems returns its list in preference to pitems.
         */
        @SerializedName("mixedWidgetData")
        private MixedWidgetData mixedWidgetData;
        @SerializedName("ads")
        private DetailAdItem detailAdItem;

		public boolean isToShowSeparator() {
			return isToShowSeparator;
		}

		public void setToShowSeparator(boolean toShowSeparator) {
			this.isToShowSeparator = toShowSeparator;
		}

		public boolean isCitySectionRowItem() {
			return isCitySectionRowItem;
		}

        public void setCitySectionRowItem(boolean citySectionRowItem) {
            this.isCitySectionRowItem = citySectionRowItem;
        }


        public boolean isLastItem() {
            return isLastItem;
        }

        public void setLastItem(boolean lastItem) {
            this.isLastItem = lastItem;
        }

        public boolean isTopOfRating() {
            return isTopOfRating;
        }

        public void setTopOfRating(boolean topOfRating) {
            this.isTopOfRating = topOfRating;
        }

        public boolean isOrganicItem() {
            return isOrganicItem;
        }

        public void setOrganicItem(boolean promoted) {
            this.isOrganicItem = promoted;
        }

        public boolean isImageOnly() {
            return isImageOnly;
        }

        public boolean isSingleItem() {
            return isSingleItem;
        }

        public void setSingleItem(boolean singleItem) {
            this.isSingleItem = singleItem;
        }

        public String getCtnItemId() {
            return ctnItemId;
        }

        public int getCounter() {
            return counter;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public MixedWidgetData getMixedWidgetData() {
            return mixedWidgetData;
        }

        public void setMixedWidgetData(MixedWidgetData mixedWidgetData) {
            this.mixedWidgetData = mixedWidgetData;
        }

        public DetailAdItem getDetailAdItem() {
            return detailAdItem;
        }

        public void setDetailAdItem(DetailAdItem detailAdItem) {
            this.detailAdItem = detailAdItem;
        }


		public void setSection(String section) {
			this.section = section;
		}

		public void setImageid(String imageid) {
			this.imageid = imageid;
		}

		/**
		 * Boolean.valueOf gives true only for the text "true" in any letter case. Null, "1" or
		 * "yes" all give false.
		 */
		public Boolean getShowsubmitstory(){
			return Boolean.valueOf(showsubmitstory);
		}

		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}

		public String getUrl() {
			return url;
		}

        /**
         * Gson calls this no-argument constructor, which is what makes the field defaults above
         * apply to parsed items.
         */
        public NewsItem() {
            super();
        }




		public String getSection() {
			return section;
		}

		public void setItemResponse(ItemResponse itemResponse) {
		    this.itemResponse = itemResponse;
        }

		public ItemResponse getItemResponse() {
		    return itemResponse;
        }

		public void setPosition(String position) {
			this.position = position;
		}

		public String getPosition() {
			return position;
		}

		/**
		 * @return the imageurl
		 */
		public String getImageurl() {
			return imageurl;
		}

        public void setShowTimestamp(String showTimestamp) {
		    this.showTimestamp = showTimestamp;
        }

        public String getShowTimestamp() {
            return showTimestamp;
        }

		/**
		 * @return the width
		 */
		public String getWidth() {
			return width;
		}

		/**
		 * @param width the width to set
		 */
		public void setWidth(String width) {
			this.width = width;
		}

		/**
		 * @return the height
		 */
		public String getHeight() {
			return height;
		}

		/**
		 * @param height the height to set
		 */
		public void setHeight(String height) {
			this.height = height;
		}

		public void setResizemode(String resizemode) {
			this.resizemode = resizemode;
		}

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setCast(String cast) {
            this.cast = cast;
        }

        public void setCredits(Credits credits) {
            this.credits = credits;
        }

        public void setCriticsRating(String criticsRating) {
            this.criticsRating = criticsRating;
        }

        public void setUserRating(String userRating) {
            this.userRating = userRating;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getStory() {
            return Story;
        }

        public void setStory(String story) {
            this.Story = story;
        }

        public void setDefaulturl(String defaulturl) {
            this.defaulturl = defaulturl;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

		/**
		 * Writes the same field as setmBookMarkDetailObject; either setter replaces the value both
		 * getters return.
		 */
		public void setBookMarkDetailObject(BusinessObject model) {
			mBookMarkDetailObject = model;
		}

		public BusinessObject getBookMarkDetailObject() {
			return mBookMarkDetailObject;
		}

		public void setmBookMarkDetailObject(BusinessObject model) {
			mBookMarkDetailObject = model;
		}

		public BusinessObject getmBookMarkDetailObject() {
			return mBookMarkDetailObject;
		}

        public void setPlacement(String placement) {
            this.placement = placement;
        }

		public String getPlacement() {
			return placement;
		}
        public String getPartnerText() {
            return partnerText;
        }

        public void setPartnerText(String partnerText) {
            this.partnerText = partnerText;
        }

		/**
		 * Identity rests on the id alone. Two items match only when both ids are non-empty and
		 * equal, so an item with a null or empty id compares unequal to every object.
		 */
		public boolean equals(Object obj) {
			if (!(obj instanceof NewsItem)) {
				return false;
			} else {
                NewsItem item = (NewsItem) obj;
                if (!TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(getId())) {
                    return  (item.getId().equals(this.getId())) ;
                } else  {
                    return false;
                }
            }

		}

		/**
		 * An empty id hashes to 0. Otherwise the attached response's hash is used when present,
		 * else the id's hash; for example, id "42" with no response hashes as "42".hashCode().
		 */
		public int hashCode() {
            if (TextUtils.isEmpty(getId())) {
                return 0;
            }
			return itemResponse !=null ? itemResponse.hashCode() : getId().hashCode();
		}

		/**
		 * @param newsCollection the newsCollection to set
		 */
		public void setNewsCollection(ArrayList<?> newsCollection) {
			this.newsCollection = newsCollection;
		}

		/**
		 * @return the newsCollection
		 */
		public ArrayList<?> getNewsCollection() {
			return newsCollection;
		}

		/**
		 * Uses the dark image only when the theme id equals NightModeTheme and a dark id exists.
		 * For any other theme, or a null or empty dark id, it falls back to imageid, which may
		 * itself be null.
		 */
		public String getThemedImageId(int theme) {
		    return (theme == R.style.NightModeTheme && !TextUtils.isEmpty(imageidDark)) ? imageidDark : imageid;
        }

        /**
         * Applies the same fallback rule as getThemedImageId to the caption background colours.
         */
        public String getThemedBgColor(int theme) {
            return (theme == R.style.NightModeTheme && !TextUtils.isEmpty(captionBackgroundColorDark)) ? captionBackgroundColorDark : captionBackgroundColor;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setByLine(String byLine) {
            this.byLine = byLine;
        }

        public String getByLine() {
            return byLine;
        }

        public String getAuthorImageId() {
        	return authorImageId;
        }

        public String getCaptionBackgroundColor() {
            return captionBackgroundColor;
        }

        public void setCaptionBackgroundColor(String captionBackgroundColor) {
            this.captionBackgroundColor = captionBackgroundColor;
        }

        public String getCaptionColor() {
            return captionColor;
        }

        public void setCaptionColor(String captionColor) {
            this.captionColor = captionColor;
        }

        /**
         * Precedence is mixed widget data first, then pitems when expandItems is true, else null.
         * For example, expandItems true with mixedWidgetData set returns the widget's list, not
         * pitems.
         */
        public ArrayList<NewsItem> getDefaultItems() {

            if (mixedWidgetData != null)
                return mixedWidgetData.getArrlistItem();
            else if (expandItems)
                return items;
            else
                return null;
        }

        public ArrayList<NewsItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<NewsItem> items) {
            this.items = items;
        }

        public String getResizemode() {
            return resizemode;
        }

        public String getCaption() {
            return caption;
        }

        public String getCast() {
            return cast;
        }

        public Credits getCredits() {
            return credits;
        }

        public String getCriticsRating() {
            return criticsRating;
        }

        public String getUserRating() {
            return userRating;
        }

        public String getDuration() {
            return duration;
        }



          public void setImageCount(String imageCount) {
		    this.imageCount = imageCount;
          }

          public String getImageCount() {
		    return imageCount;
          }

        public ArrayList<StoryFeedItems.StoryFeedImageItems> getImagesArray() {
            return image;
        }

        /**
         * Falls back to the inherited headline when name is null or empty.
         */
        public String getName() {
            return !TextUtils.isEmpty(name) ? name : getHeadLine();
        }

        public void setParentNewsItem(NewsItem newsItem) {
            this.newsItem = newsItem;
        }

        public NewsItem getParentNewsItem() {
            return newsItem;
        }


        /**
         * Returns the pitems list directly, unlike getDefaultItems, which may return the widget
         * list or null.
         */
        public ArrayList<NewsItem> getArrlistItem() {
            return getItems();
        }

        public List<String> getFreeShowDays() {
            return freeShowDays;
        }

        public List<String> getSubscribedShowDays() {
            return subscribedShowDays;
        }

        public String getSubsectionurl() {
            return subsectionurl;
        }

        @SerializedName("subsectionurl")
        private String subsectionurl;

        public String getColombiaTaskId() {
            return mColombiaTaskId;
        }

        public void setColombiaTaskId(String mColombiaTaskId) {
            this.mColombiaTaskId = mColombiaTaskId;
        }

        public String getCtaText() {
            return mCtaText;
        }

        /**
         * Parses end_time as a long on each call. A null, empty or non-numeric value throws inside
         * parseLong and yields -1; for example, "12345" gives 12345 and "12a" gives -1.
         */
        public long getCampaignEndTime() {
            try {
                return Long.parseLong(mCampaignEndTime);
            } catch (Exception e) {
                return -1;
            }
        }

        public String getEndCampaignText() {
            return mEndCampaignText;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public void setColumnCount(int columnCount) {
            this.columnCount = columnCount;
        }

        public String getIconType() {
            return iconType;
        }

        /**
         * True only for the exact string "1"; null, empty, "0" or "true" all give false.
         */
        public boolean isNegativeSentiments() {
            if (TextUtils.isEmpty(isNegSent)) return false;
            return isNegSent.equals("1");
        }

        public String getDefaulturl() {
            return defaulturl;
        }

        public String getHaptikMessageKey() {
            return haptikMessageKey;
        }

        public String getDefaultPollingTime() {
            return defaultPollingTime;
        }

        public String getLabel() {
		    return label;
        }


        public int getKeepCloseDays() {
            return keepCloseDays;
        }

        public Constants.SELECTION_TYPE getSelectionType() {
            return selection_type;
        }

        public void setSelectionType(Constants.SELECTION_TYPE selection_type) {
            this.selection_type = selection_type;
        }


        /**
         * Returns the id, which may be null.
         */
        @Override
        public String toString() {
            return this.getId();
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getStateKey() {
            return stateKey;
        }

        public ArrayList<NewsItem> getRelatedStories() {
            return relatedStories;
        }

        public List<List<PointsTableItem>> getTable() {
            return table;
        }

        public void setTable(List<List<PointsTableItem>> table) {
            this.table = table;
        }


        public ArrayList<HomeRelated> getArrListHomeRelated() {
            return arrListHomeRelated;
        }

        public void setArrListHomeRelated(ArrayList<HomeRelated> arrListHomeRelated) {
            this.arrListHomeRelated = arrListHomeRelated;
        }

        /**
         * @return the ctnFeedEntity
         */
        public CmEntity getCMEntity(){
            return ctnFeedEntity;
        }

        /**
         * @param ctnFeedEntity the ctnFeedEntity to set
         */
        public void setCtnFeedEntity(CmEntity ctnFeedEntity) {
            this.ctnFeedEntity = ctnFeedEntity;
            // The entity is also stored as the generic item response, so from here on hashCode
            // uses the entity's hash rather than the id's.
            this.itemResponse = ctnFeedEntity;
            // Must follow the field assignment above, since setCmItem searches the entity just
            // stored.
            setCmItem();
            if (getItems() != null && !getItems().isEmpty()) {
                // Recurses, so every level of nested pitems gets the same entity and each picks
                // its own ad item by its own ctnFeedItemId.
                for (NewsItem item : getItems()) {
                    item.setCtnFeedEntity(ctnFeedEntity);
                }
            }
        }

        public CmItem getCmItem() {
            return ctnFeedItem;
        }

        /**
         * Does nothing when the stored text is null or empty. Otherwise it deserializes the text
         * and routes it through setCtnFeedEntity, so the matching ad item and nested items are set
         * as well.
         */
        public void inflateCMEntity() {
            if (!TextUtils.isEmpty(this.ctnFeedEntityText)) {
                setCtnFeedEntity((CmEntity)Serializer.deserialize(ctnFeedEntityText));
            }
        }

        // Picks the entity's item whose id matches ctnFeedItemId.
        private void setCmItem() {
            // The loop has no break, so if several items share the id, the last match wins. With
            // no match, ctnFeedItem and ctnItem keep their earlier values.
            if (ctnFeedEntity != null && !TextUtils.isEmpty(ctnFeedItemId)) {
                for (CmItem item :ctnFeedEntity.getCmItems()) {
                    if (item.getItemId().equalsIgnoreCase(ctnFeedItemId)) {
                        this.ctnFeedItem = item;
                        // Only Item instances fill ctnItem. Any other CmItem sets ctnFeedItem
                        // alone and leaves ctnItem as it was.
                        if (item instanceof Item) {
                            this.ctnItem = (Item) ctnFeedItem;
                        }
                    }
                }
            }
        }

        public String getCtnRedirectionUrl() {
            return ctnRedirectionUrl;
        }

        public String getCtnImageUrl() {
            return ctnImageUrl;
        }

        public Item getCtnItem() {
            return ctnItem;
        }

        public void setCtnItem(Item ctnItem) {
            this.ctnItem = ctnItem;
        }

        public String getCtnTitle() {
            return ctnTitle;
        }

        public String getCtnCtaText() {
            return ctnCtaText;
        }

        public String getCtnEntityId() {
            return ctnEntityID;
        }

        public String getCtnFeedItemId() {
            return ctnFeedItemId;
        }

        public ArrayList<NewsDetailBaseTagItem> getCtnMRecItems() {
            return ctnMRecItems;
        }

        /**
         * Ignores null items and items without an ad id. Duplicates are kept in insertion order.
         */
        public void addCtnMRecAdItem(NewsDetailBaseTagItem ctnAdItem) {
            if (ctnAdItem == null || TextUtils.isEmpty(ctnAdItem.getAdId())) {
                return;
            }
            if (ctnMRecItems == null) {
                ctnMRecItems = new ArrayList<>();
            }
            ctnMRecItems.add(ctnAdItem);
        }

        public String getCtnBrand() {
            return ctnBrand;

        }

        public int getCtnStarRating() {
            return ctnStarRating;
        }

        /**
         * Appends one placeholder entry with template SLIDER_ITEM_MORE to the end of pitems, never
         * twice in a row. For example, [A, B] becomes [A, B, more], and a second call sees the
         * placeholder last and changes nothing. A null list stays null, and an empty list gains
         * the placeholder.
         */
        public void addMorePhotoItem() {
            if(items == null){
                return;
            }
            // The null check on the last element keeps getTemplate from being called on a null
            // entry; a list ending in null still gets a placeholder.
            if (!items.isEmpty() && items.get(items.size()-1) != null && "SLIDER_ITEM_MORE".equalsIgnoreCase(items.get(items.size()-1).getTemplate())) {
                return;
            }
            NewsItem newsItem = new NewsItem();
            newsItem.setTemplate("SLIDER_ITEM_MORE");
            items.add(newsItem);
        }

        public void setCtnRedirectionUrl(String ctnRedirectionUrl) {
            this.ctnRedirectionUrl = ctnRedirectionUrl;
        }

        /**
         * This method checks if item has a CTN AD item or not
         * @return: true if contains ad item info, false for other items
         */
        public boolean containsValidAd() {

            // A null response type is not UNSUPPORTED_AD, so an item with ctnItem set and no
            // response type counts as valid.
            if (ctnItem == null || mResponseType == ColombiaAdConstants.AD_RESPONSE_TYPE.UNSUPPORTED_AD) {
                return false;
            }
            return true;
        }

        /**
         * Check item is complete for book mark operation that have id and template
         */
        public boolean isCompleteToBookMark(){
            // Both id and template must be non-empty; either one null or empty gives false.
            return !TextUtils.isEmpty(getId()) && !TextUtils.isEmpty(getTemplate())  ;
        }

        public ColombiaAdConstants.AD_RESPONSE_TYPE getResponseType() {
            return mResponseType;
        }

        public void setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE responseType) {
            this.mResponseType = responseType;
        }
        public ColombiaAdConstants.AD_REQUEST_TYPE getRequestType() {
            return mRequestType;
        }
        public void setRequestType(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
            this.mRequestType = requestType;
        }


        public int getParentListPosition() {
            return mParentListPosition;
        }

        public void setParentListPosition(int parentListPosition) {
            this.mParentListPosition = parentListPosition;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionId() {
            return sectionId;
        }

        /**
         * Writes the same field as setSelectionType; either pair reads and writes selection_type.
         */
        public void setSelection_type(Constants.SELECTION_TYPE selection_type) {
            this.selection_type = selection_type;
        }

        public Constants.SELECTION_TYPE getSelection_type() {
            return selection_type;
        }

        /**
         * Returns the item's own image id when it is non-empty. Otherwise it derives one from the
         * application's image map and stores it in imageid, so later calls return it without
         * another lookup.
         */
        public String getResolvedImageId(){

            if(!TextUtils.isEmpty(imageid)){
                return imageid;
            }else{
                // The map is raw, so found values are turned into ids with toString.
                HashMap configImages = TOIApplication.getInstance().getImages();
                if(configImages!=null && !TextUtils.isEmpty(section)) {
                    //Fetching the first part of the section path, e.g. "kannada"
                    String topSecName = section.split("/")[0];
                    // The key is the top section plus "_img"; for example, "sports/cricket" gives
                    // "sports_img". A section without a slash uses the whole string.
                    Object resId = configImages.get(topSecName + "_img");
                    if(resId!=null)
                        imageid = resId.toString();
                }
            }
            // May still be null or empty when neither the item nor the map supplies an id; a
            // missing key leaves imageid unchanged.
            return this.imageid;
        }
    }

    /**
     * Non-static inner subclass used for the hrl list. It adds no fields, so it behaves as a
     * NewsItem tied to an enclosing NewsItems.
     */
    public class HomeRelated extends NewsItem{
        private static final long serialVersionUID = 1L;

    }

    public void setListItemAds(DetailAdItem listItemAds) {
        this.listItemAds = listItemAds;
    }
    /**
     * Replaces the list reference; getArrlistItem returns this same list afterwards.
     */
    public  void setArrListNewsItem(ArrayList<NewsItem> arrlistItem){
        this.arrListNewsItem = arrlistItem;
    }

    public void setSectionItems(ArrayList<Sections.Section> sections){
        this.sectionItems = sections;
    }



}
