/*
 * Wraps an election listing response: an ads block and a list of ElectionItem entries, each a
 * ListItem extended with election links, notes and labels. Gson fills the annotated fields from
 * keys such as url, filterurl and svgUrl. listName, regionId, dataHubViewType, electionYear and
 * fromSource have no @SerializedName and are set through their setters.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.ListItem;

import java.util.ArrayList;

public class ElectionItems extends BusinessObject implements Cloneable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields change, as long as
     * the changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("ads")
    private DetailAdItem listItemAds;

    /**
     * This is null rather than empty when items is absent from the JSON.
     */
    @SerializedName("items")
    private ArrayList<ElectionItem> electionItems;

    public ArrayList<ElectionItem> getElectionItems() {
        return electionItems;
    }

    public DetailAdItem getListItemAds() {
        return listItemAds;
    }

    public void setListItemAds(DetailAdItem listItemAds) {
        this.listItemAds = listItemAds;
    }

    /**
     * Because the class is static and nested, items can be created and serialized without an
     * ElectionItems instance.
     */
    public static class ElectionItem extends ListItem {

        private static final long serialVersionUID = 1L;

        private String listName;


        @SerializedName("nst")
        private String nextShowTime;

        /**
         * The dpt key is read as text and is not parsed to a number here.
         */
        @SerializedName("dpt")
        private String defaultPollingTime;

        @SerializedName("url")
        private String url;

        @SerializedName("filterurl")
        private String filterUrl;

        @SerializedName("notes")
        private String notes;

        @SerializedName("oth_label")
        private String othersLabel;

        @SerializedName("noresulttext")
        private String noResultNotes;

        @SerializedName("yytrendurl")
        private String yytrendurl;

        @SerializedName("sourcetext")
        private String sourcetext;

        /**
         * The annotation binds the svgUrl key, so renaming svg_url does not change parsing.
         */
        @SerializedName("svgUrl")
        private String svg_url;

        private String regionId;

        private int dataHubViewType;

        /**
         * electionYear stays 0 until setElectionYear runs.
         */
        private int electionYear;

        private String fromSource;


        public int getDataHubViewType() {
            return dataHubViewType;
        }

        public String getDefaultPollingTime() {
            return defaultPollingTime;
        }

        public int getElectionYear() {
            return electionYear;
        }

        public String getFilterUrl() {
            return filterUrl;
        }

        public String getFromSource() {
            return fromSource;
        }

        public String getListName() {
            return listName;
        }

        public String getNextShowTime() {
            return nextShowTime;
        }

        public String getNoResultNotes() {
            return noResultNotes;
        }

        public String getNotes() {
            return notes;
        }

        /**
         * othersLabel, sourcetext and yytrendurl have getters but no setters, so their values come
         * from parsing.
         */
        public String getOthersLabel() {
            return othersLabel;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getSourcetext() {
            return sourcetext;
        }

        public String getSvg_url() {
            return svg_url;
        }

        public String getUrl() {
            return url;
        }

        public String getYytrendurl() {
            return yytrendurl;
        }

        public void setDataHubViewType(int dataHubViewType) {
            this.dataHubViewType = dataHubViewType;
        }

        public void setDefaultPollingTime(String defaultPollingTime) {
            this.defaultPollingTime = defaultPollingTime;
        }

        public void setElectionYear(int electionYear) {
            this.electionYear = electionYear;
        }

        public void setFilterUrl(String filterUrl) {
            this.filterUrl = filterUrl;
        }

        public void setFromSource(String fromSource) {
            this.fromSource = fromSource;
        }

        public void setListName(String listName) {
            this.listName = listName;
        }

        public void setNextShowTime(String nextShowTime) {
            this.nextShowTime = nextShowTime;
        }

        public void setNoResultNotes(String noResultNotes) {
            this.noResultNotes = noResultNotes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setSvg_url(String svg_url) {
            this.svg_url = svg_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
