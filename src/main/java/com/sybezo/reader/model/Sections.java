/*
 * Models a section list parsed by Gson: an "items" array and a "home" array, each made of Section
 * objects. Section holds feed data per section (names, URLs, template, ids, flags) and also state
 * that callers set after parsing, such as selection, pinning, position, loading and parent links.
 * Several accessors derive answers from raw strings: yes/true flags, template matches and a
 * fallback chain of names for analytics. Callers should use those accessors rather than compare
 * the fields directly. Section equality rests only on name, default URL, id and template.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.TOIApplication;

import java.util.ArrayList;

public class Sections extends BusinessObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled from the JSON "items" key and returned by the overridden getArrlistItem, so generic
	 * code that reads a BusinessObject's item list sees these sections.
	 */
	@SerializedName("items")
	private ArrayList<Section> arrListSection;

	/**
	 * Filled only from the "home" key; there is no setter for it here.
	 */
	@SerializedName("home")
	private ArrayList<Section> arrListHomeSection;

	public ArrayList<Section> getArrListHomeSection() {
		return arrListHomeSection;
	}

	@Override
	public ArrayList<Section> getArrlistItem() {
		return arrListSection;
	}

	public void setArrListSection(ArrayList<Section> arrListSection) {
		this.arrListSection = arrListSection;
	}

	/**
	 * Builds a Section that carries only a name and a default URL. Because Section is an inner
	 * class, the new object is bound to this Sections instance. setDefaultname and setName both
	 * write the same name field, so the second call just writes it again.
	 */
	public Section getNewSection(String sectionName, String sectionUrl) {
		Section section = new Section();
		section.setDefaultname(sectionName);
		section.setName(sectionName);
		section.setDefaulturl(sectionUrl);
		return section;
	}

	public class Section extends BusinessObject implements Cloneable {

		private static final long serialVersionUID = 1L;

		/**
		 * Gson accepts either a "name" or an "hl" key for this field. It is the value returned by
		 * getDefaultname and toString, and the first choice of getName.
		 */
		@SerializedName(value = "name", alternate = "hl")
		private String name;

		@Deprecated
		private String defaultname;

		private String defaulturl;

		private String sectionurl;

		private String widget;

		@SerializedName("widgeturl")
		private String widgetUrl;

		@SerializedName("widgetName")
		private String widgetName;

		@SerializedName("geo")
		private String geoSection;

		@SerializedName("subsections")
		private String subsections;

		@SerializedName("uid")
		private String sectionId;

		/**
		 * Boxed, so setSelection can store null; isSelected turns null back into FALSE.
		 */
		Boolean isSelected = Boolean.FALSE;

		private boolean isChecked;

		@SerializedName("IsPinned")
		private boolean isPinned;

		Boolean hasSubsectionReset = false;

		@SerializedName("sectionNameEnglish")
		private String secNameInEnglish;

		@SerializedName("englishname")
		private String englishName;

		@SerializedName("nonPersonalisedFeed")
		private String nonPersonalisedFeed;

		private int position;

		boolean isLoading = false;

		// Used only for moreApps
		@SerializedName("Name")
		@Deprecated
		private String moreAppsName;

		@SerializedName("dnseu")
		private boolean dontShowInEU;

		String l3Section;

		/**
		 * Not read from JSON keys in practice; setParentSection and setParentSectionL2 set these
		 * links.
		 */
		Section parentSection = null;

		Section parentSectionL2 = null;

		@Deprecated
		private String visible;

		@SerializedName("auid")
		private String adContainerId;

		@SerializedName("cs")
		private String contentStatus;

		@SerializedName("display_name")
		private String mSectionDisplayName;

		@SerializedName("defaulturlandroid")
		private String videoURL;

		@SerializedName(value = "istabbed", alternate = "isTabbed")
		private String isTabbed;

		@SerializedName("ispopular")
		private boolean isPopularCity;

		private boolean isPopularCityView;

		private boolean isCitySelection;

		@SerializedName("islocal")
		private String isCitySection;

		@SerializedName("thumbimg")
		private String cityImageId;

		private String tn;

		private String sectionGtmStr;

		private String mAnalyticsTemplate;

		@SerializedName("persurl")
		private String personalisationUrl;

		/**
		 * Null becomes an empty string, so callers can test its length or split it without
		 * checking for null.
		 */
		public String getSubsections() {
			return subsections == null ? "" : subsections;
		}

		public void setSubsections(String subsections) {
			this.subsections = subsections;
		}

		public String getAdContainerId() {
			return adContainerId;
		}

		public CharSequence getWidgetName() {
			return widgetName;
		}

		public String getContentStatus() {
			return contentStatus;
		}

		public void setSubsectionReset(Boolean hasSubsectionReset) {
			this.hasSubsectionReset = hasSubsectionReset;
		}

		public String getSecNameInEnglish() {
			return secNameInEnglish;
		}

		/**
		 * Reads name, the same field that setName and setDefaultname write.
		 */
		public String getDefaultname() {
			return name;
		}

		/**
		 * Returns the first non-empty value of secNameInEnglish, englishName, then name. For
		 * example "", "City", "Ciudad" gives "City". name is returned even when it is null or
		 * empty.
		 */
		public String getAnalyticsName() {
			if (!TextUtils.isEmpty(secNameInEnglish))
				return secNameInEnglish;
			if (!TextUtils.isEmpty(englishName))
				return englishName;
			return name;
		}

		/**
		 * Same flag as isPinned, read from the "IsPinned" key.
		 */
		public boolean isDefaultSupported() {
			return isPinned;
		}

		public boolean isPinned() {
			return isPinned;
		}

		public void setPinned(boolean isPinned) {
			this.isPinned = isPinned;
		}

		public void setSectionGtmStr(String sectionGtmStr) {
			this.sectionGtmStr = sectionGtmStr;
		}

		public String getSectionGtmStr() {
			return sectionGtmStr;
		}

		public boolean isDontShowInEU() {
			return dontShowInEU;
		}

		public void setSecNameInEnglish(String secNameInEnglish) {
			this.secNameInEnglish = secNameInEnglish;
		}

		public Boolean isSelected() {
			return isSelected == null ? Boolean.FALSE : isSelected;
		}

		public void setSelection(Boolean isSelected) {
			this.isSelected = isSelected;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		public boolean isLoading() {
			return isLoading;
		}

		public void setLoading(Boolean isLoading) {
			this.isLoading = isLoading;
		}

		public void setL3(String l3Section) {
			this.l3Section = l3Section;
		}

		public String getL3Section() {
			return l3Section;
		}

		public void setParentSection(Section parentSection) {
			this.parentSection = parentSection;
		}

		public Section getParentSection() {
			return this.parentSection;
		}

		public void setParentSectionL2(Section parentSectionL2) {
			this.parentSectionL2 = parentSectionL2;
		}

		public Section getParentSectionL2() {
			return this.parentSectionL2;
		}

		public String getDefaulturl() {
			return defaulturl;
		}

		@Deprecated
		public String getVisible() {
			return visible;
		}

		public String getSectionurl() {
			return sectionurl;
		}

		// Falls back to moreAppsName when name is missing
		public String getName() {
			// A section parsed from a "Name" key, with no "name" or "hl" key, still gets a name.
			return name != null ? name : moreAppsName;
		}

		public String getWidgetUrl() {
			// An empty or null widgetUrl falls back to defaulturl, and the item count from the
			// application's info items is appended. For example widgetUrl "", defaulturl "X" and
			// count "5" give "X5".
			String wgUrl = TextUtils.isEmpty(widgetUrl) ? defaulturl : widgetUrl;
			String itemCount = TOIApplication.getInstance().getInfoItems().getSectionWidgetItemCount();
			wgUrl = wgUrl + itemCount;
			return wgUrl;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public String getSectionId() {
			return sectionId;
		}

		public void setSectionId(String sectionId) {
			this.sectionId = sectionId;
		}

		/**
		 * widget is a string flag, and only "yes" in any letter case counts.
		 */
		public boolean hasWidget() {
			return (widget != null && widget.equalsIgnoreCase("yes"));
		}

		public String getGeoSection() {
			return geoSection;
		}

		public void setDefaultname(String defaultname) {
			this.name = defaultname;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public void setDefaulturl(String defaulturl) {
			this.defaulturl = defaulturl;
		}

		public String getVideoURL() {
			return videoURL;
		}

		public boolean isDefault() {
			return isDefault;
		}

		public void setDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}

		private boolean isDefault;

		public boolean isTabbed() {
			// True for "yes" or "true" in any letter case, read from "istabbed" or "isTabbed";
			// null or any other value gives false.
			return "yes".equalsIgnoreCase(isTabbed) || "true".equalsIgnoreCase(isTabbed);
		}

		public boolean isPopularCity() {
			return isPopularCity;
		}

		public boolean isPopularCityView() {
			return isPopularCityView;
		}

		public void setPopularCityView(boolean isPopularCityView) {
			this.isPopularCityView = isPopularCityView;
		}

		public void setCitySelection(boolean isSelected) {
			isCitySelection = isSelected;
		}

		public boolean isCitySelection() {
			return isCitySelection;
		}

		public String getCityImageId() {
			return cityImageId;
		}

		public boolean isCitySection() {
			// True only for "yes" in any letter case; null and empty give false.
			return !TextUtils.isEmpty(isCitySection) && "yes".equalsIgnoreCase(isCitySection);
		}

		public boolean isContentStatusPrime(){
			// Compares the template field tn, not contentStatus, with "prmixed", ignoring case.
			return "prmixed".equalsIgnoreCase(getTemplate());
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			// Uses a getClass comparison rather than instanceof, so an instance of a subclass is
			// never equal to a plain Section.
			if (obj == null || Section.class != obj.getClass())
				return false;

			Section section = (Section) obj;

			// Compares four fields, and two nulls count as equal. Flags, selection, position and
			// parent links are ignored, so a section's equality does not change when that state
			// changes.
			if (name != null ? !name.equals(section.name) : section.name != null)
				return false;
			if (defaulturl != null ? !defaulturl.equals(section.defaulturl) : section.defaulturl != null)
				return false;
			if (sectionId != null ? !sectionId.equals(section.sectionId) : section.sectionId != null)
				return false;

			return tn != null ? tn.equals(section.tn) : section.tn == null;
		}

		@Override
		public int hashCode() {
			// Uses the same four fields as equals, so equal sections hash the same. For example
			// name "a" with the rest null gives 97 * 31^3 = 2889727.
			int result = name != null ? name.hashCode() : 0;
			result = 31 * result + (defaulturl != null ? defaulturl.hashCode() : 0);
			result = 31 * result + (sectionId != null ? sectionId.hashCode() : 0);
			result = 31 * result + (tn != null ? tn.hashCode() : 0);
			return result;
		}

		public String getSectionDisplayName() {
			return mSectionDisplayName;
		}

		public boolean isSingleItemSupported() {
			// True when tn is "html" or "htmlview", ignoring case.
			return !TextUtils.isEmpty(tn) && (tn.equalsIgnoreCase("html") || "htmlview".equalsIgnoreCase(tn));
		}

		public boolean hasTemplate(String template) {
			// Case-sensitive, unlike isSingleItemSupported. An empty or null tn or argument always
			// gives false.
			return !TextUtils.isEmpty(tn) && !TextUtils.isEmpty(template) && tn.equals(template);
		}

		public String getPersonalisationUrl() {
			return personalisationUrl;
		}

		public String getTemplate() {
			return tn;
		}

		public void setTemplate(String tn) {
			this.tn = tn;
		}
	}
}
