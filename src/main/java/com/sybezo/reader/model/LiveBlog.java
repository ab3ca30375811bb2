/*
 * Holds a parsed live blog: one descriptive item plus an ordered list of feed entries, each filled
 * by Gson from the JSON key named in its @SerializedName annotation. LiveBlogItem and LiveBlogFeed
 * are non-static inner classes, so every instance of them is bound to an enclosing LiveBlog.
 * Neither holds any logic. Values stay as the raw strings or ints from the payload, with no
 * parsing or checking, so callers must handle nulls and formats themselves.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LiveBlog extends BusinessObject {

    /**
     * Filled from "lbcontent". There is no initializer, so the list is null when the key is
     * absent, not empty.
     */
    @SerializedName("lbcontent")
    private ArrayList<LiveBlogFeed> arrListNewsItem;
    /**
     * Filled from "lbcontainer". It is a single object kept apart from the entry list, and it can
     * be replaced later through setBlogItem.
     */
    @SerializedName("lbcontainer")
    private LiveBlogItem blogItem;

    private static final long serialVersionUID = 1L;

    /**
     * Overrides the base accessor so code working through BusinessObject gets the typed entry
     * list. It returns the field itself, so a caller that edits the list edits this object's
     * state.
     */
    @Override
    public ArrayList<LiveBlogFeed> getArrlistItem() {
        return arrListNewsItem;
    }


    public LiveBlogItem getBlogItem() {
        return blogItem;
    }


    public void setBlogItem(LiveBlogItem blogItem) {
        this.blogItem = blogItem;
    }


    /**
     * Carries the blog-level fields. Each is a plain String copied from the JSON, so createDate is
     * never parsed into a date here.
     */
    public class LiveBlogItem extends BusinessObject {
        @SerializedName("liveBlogShortnerUrl")
        private String liveBlogShortnerUrl;
        @SerializedName("msName")
        private String msName;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("ctext")
        private String ctext;


        private static final long serialVersionUID = 1L;


        public String getCreateDate() {
            return createDate;
        }


        public String getCtext() {
            return ctext;
        }


        public String getLiveBlogShortnerUrl() {
            return liveBlogShortnerUrl;
        }


        public String getMsName() {
            return msName;
        }


        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }


        public void setCtext(String ctext) {
            this.ctext = ctext;
        }


        public void setLiveBlogShortnerUrl(String liveBlogShortnerUrl) {
            this.liveBlogShortnerUrl = liveBlogShortnerUrl;
        }


        public void setMsName(String msName) {
            this.msName = msName;
        }


    }


    /**
     * One entry of the "lbcontent" list. It mixes text, image and video fields, so a given entry
     * may fill only some of them, depending on its payload.
     */
    public class LiveBlogFeed extends BusinessObject {
        @SerializedName("lbmdescrptionXML")
        private String lbmdescrptionXML;
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("artDate")
        private String artDate;
        @SerializedName("hoverridLink")
        private String hoverridLink;
        @SerializedName("shortDateTime")
        private String shortDateTime;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("videoImgUrl")
        private String videoImgUrl;
        /**
         * An int, unlike most fields here. An absent key leaves 0, which cannot be told apart from
         * a real 0.
         */
        @SerializedName("msid")
        private int msid;
        @SerializedName("msName")
        private String msName;
        /**
         * As with msid, a missing imgId reads back as 0.
         */
        @SerializedName("imgId")
        private int imgId;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("smallDesc")
        private String smallDesc;


        private static final long serialVersionUID = 1L;


        public String getArtDate() {
            return artDate;
        }


        public String getCreateDate() {
            return createDate;
        }


        public String getHoverridLink() {
            return hoverridLink;
        }


        public int getImgId() {
            return imgId;
        }


        public String getImgUrl() {
            return imgUrl;
        }


        public String getLbmdescrptionXML() {
            return lbmdescrptionXML;
        }


        public String getMsName() {
            return msName;
        }


        public int getMsid() {
            return msid;
        }


        public String getShortDateTime() {
            return shortDateTime;
        }


        public String getSmallDesc() {
            return smallDesc;
        }


        public String getTitle() {
            return title;
        }


        public String getType() {
            return type;
        }


        public String getVideoImgUrl() {
            return videoImgUrl;
        }


        public String getVideoUrl() {
            return videoUrl;
        }


        public void setArtDate(String artDate) {
            this.artDate = artDate;
        }


        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }


        public void setHoverridLink(String hoverridLink) {
            this.hoverridLink = hoverridLink;
        }


        public void setImgId(int imgId) {
            this.imgId = imgId;
        }


        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }


        public void setLbmdescrptionXML(String lbmdescrptionXML) {
            this.lbmdescrptionXML = lbmdescrptionXML;
        }


        public void setMsName(String msName) {
            this.msName = msName;
        }


        public void setMsid(int msid) {
            this.msid = msid;
        }


        public void setShortDateTime(String shortDateTime) {
            this.shortDateTime = shortDateTime;
        }


        public void setSmallDesc(String smallDesc) {
            this.smallDesc = smallDesc;
        }


        public void setTitle(String title) {
            this.title = title;
        }


        public void setType(String type) {
            this.type = type;
        }


        public void setVideoImgUrl(String videoImgUrl) {
            this.videoImgUrl = videoImgUrl;
        }


        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }


    }

}
