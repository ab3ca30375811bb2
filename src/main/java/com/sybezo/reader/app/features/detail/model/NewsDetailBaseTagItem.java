/*
 * Holds one parsed piece of a news story, with fields for text, images, video, ads, tables and
 * nested boxes. It is mostly a plain bean filled through setters. Only two setters do real work:
 * setCharsequence derives wordCount and displayString from the spanned text, and setImgH parses a
 * height string with a fallback. position and previousParaLength place the piece within the story;
 * scroll-depth tracking reads them together with displayString. The class extends BusinessObject
 * and is serializable, but the attached news item is transient and is dropped on serialization.
 */
package com.sybezo.reader.app.features.detail.model;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.AppConstantFuntions;
import com.sybezo.reader.app.features.HtmlStringParamParser;
import com.sybezo.reader.app.features.detail.interfaces.ImageSizeInterface;
import com.sybezo.reader.model.BoItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.TableItem;
import com.sybezo.reader.model.VideoResolutionItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model class to hold the info of each tag in the news detail story
 */
public class NewsDetailBaseTagItem extends BusinessObject implements ImageSizeInterface {

    /**
     * Height that setImgH falls back to when the given height is missing, unparseable or below 1.
     */
    private static final int DEFAULT_IMAGE_HEIGHT = 9;
    private static final int DEFAULT_IMAGE_WIDTH = 16;

    /**
     * A fixed serial id keeps the serialized form compatible across builds that leave the fields
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String text;
    private String type;
    /**
     * Parsed tag kind, kept separately from the free-form type string.
     */
    private HtmlStringParamParser.TagType tagtype;
    private String au;

    private String su;
    private String url;
    private String caption;
    private String bl;
    private String hl;
    private String id;
    private String imageid;
    private String thumburl;
    private String weburl;
    private String imgcnt;
    private int imgW;
    private int imgH;
    private String tn;
    private URLSpan[] urls;
    private Spanned charsequence;
    private String src, dm, du;
    /**
     * Nested pieces of the same class; the same holds for readalsoMerged and boxContents.
     */
    private ArrayList<NewsDetailBaseTagItem> inlineImages;
    private String fanAdCode;
    private String adId;
    private String adUniqueId;
    private String videoAdShow;
    private int clickedPos;
    /**
     * Set only by setCharsequence. Scroll tracking takes substrings of it using text-layout
     * offsets, so it must match the text that is shown.
     */
    private String displayString;
    /**
     * Backs getImageSize and setImageSize, and is separate from imgH.
     */
    private int imageHeight;
    /**
     * wordCount is computed from the spanned text. previousParaLength is supplied by the caller as
     * the number of words in the paragraphs before this one.
     */
    private int wordCount, previousParaLength;
    /**
     * Order of this piece in the story. Scroll tracking compares it against the current section's
     * position.
     */
    private int position;
    private ArrayList<VideoResolutionItem> videoResolutionArrayList;
    private boolean isPlaying;
    private TableItem mTableItem;
    private ArrayList<NewsDetailBaseTagItem> readalsoMerged;
    private HashMap<String, String> attrHashMap;
    private boolean isInsideBoxContent;
    private String mHeadline;
    private String ctnBackFillAdCode;

    /**
     * holder variable to hold news item from data layer
     */
    private transient NewsItems.NewsItem mDetailItem;

    /**
     * Stored by reference, as are the other list and map fields; the setters do not copy them.
     */
    private ArrayList<BoItems.BoItem> mBoItems;

    private String mColombiaTaskId;
    private ArrayList<NewsDetailBaseTagItem> boxContents;

    public String getAdId() {
        return adId;
    }

    public String getAdUniqueId() {
        return adUniqueId;
    }

    public HashMap<String, String> getAttrHashMap() {
        return attrHashMap;
    }

    public String getAu() {
        return au;
    }

    public String getBl() {
        return bl;
    }

    public ArrayList<BoItems.BoItem> getBoItems() {
        return mBoItems;
    }

    public ArrayList<NewsDetailBaseTagItem> getBoxContents() {
        return boxContents;
    }

    public String getCaption() {
        return caption;
    }

    public Spanned getCharsequence() {
        return charsequence;
    }

    public int getClickedPos() {
        return clickedPos;
    }

    public String getColombiaTaskId() {
        return mColombiaTaskId;
    }

    public String getCtnBackFillAdCode() {
        return ctnBackFillAdCode;
    }

    public NewsItems.NewsItem getDetailItem() {
        return mDetailItem;
    }

    public String getDisplayString() {
        return displayString;
    }

    public String getDm() {
        return dm;
    }

    public String getDu() {
        return du;
    }

    public String getFanAdCode() {
        return fanAdCode;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public String getHl() {
        return hl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns imageHeight, the value set through setImageSize, not imgH.
     */
    public int getImageSize() {
        return imageHeight;
    }

    public String getImageid() {
        return imageid;
    }

    /**
     * Returns 0 until setImgH has been called; after that it is at least 1.
     */
    public int getImgH() {
        return imgH;
    }

    public String getImgcnt() {
        return imgcnt;
    }

    public ArrayList<NewsDetailBaseTagItem> getInlineImages() {
        return inlineImages;
    }

    public int getPosition() {
        return position;
    }

    public int getPreviousParaLength() {
        return previousParaLength;
    }

    public ArrayList<NewsDetailBaseTagItem> getReadalsoMerged() {
        return readalsoMerged;
    }

    public String getSrc() {
        return src;
    }

    public String getSu() {
        return su;
    }

    public TableItem getTableItem() {
        return mTableItem;
    }

    public HtmlStringParamParser.TagType getTagtype() {
        return tagtype;
    }

    public String getText() {
        return text;
    }

    public String getThumburl() {
        return thumburl;
    }

    public String getTn() {
        return tn;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public URLSpan[] getUrls() {
        return urls;
    }

    public String getVideoAdShow() {
        return videoAdShow;
    }

    public ArrayList<VideoResolutionItem> getVideoResolutionArrayList() {
        return videoResolutionArrayList;
    }

    public String getWeburl() {
        return weburl;
    }

    public int getWordCount() {
        return wordCount;
    }

    public boolean isInsideBoxContent() {
        return isInsideBoxContent;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdUniqueId(String adUniqueId) {
        this.adUniqueId = adUniqueId;
    }

    public void setAttrHashMap(HashMap<String, String> attrHashMap) {
        this.attrHashMap = attrHashMap;
    }

    public void setAu(String au) {
        this.au = au;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public void setBoItems(ArrayList<BoItems.BoItem> boItems) {
        this.mBoItems = boItems;
    }

    public void setBoxContents(ArrayList<NewsDetailBaseTagItem> boxContents) {
        this.boxContents = boxContents;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCharsequence(Spanned charsequence) {
        // The word count is taken from the spanned text itself, before it is stored.
        this.wordCount = AppConstantFuntions.countWords(charsequence);
        this.charsequence = charsequence;
        // If toString fails, the catch leaves displayString at its previous value, while wordCount
        // and charsequence have already been updated.
        try {
            this.displayString = charsequence.toString();
        } catch (Exception e) {

        }

    }

    public void setClickedPos(int clickedPos) {
        this.clickedPos = clickedPos;
    }

    public void setColombiaTaskId(String colombiaTaskId) {
        mColombiaTaskId = colombiaTaskId;
    }

    public void setCtnBackFillAdCode(String fillAdCode) {
        this.ctnBackFillAdCode = fillAdCode;
    }

    public void setDetailItem(NewsItems.NewsItem detailItem) {
        this.mDetailItem = detailItem;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setDu(String du) {
        this.du = du;
    }

    public void setFanAdCode(String fanAdCode) {
        this.fanAdCode = fanAdCode;
    }

    public void setHeadline(String headline) {
        this.mHeadline = headline;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes imageHeight, which getImageSize reads. It does not touch imgH.
     */
    public void setImageSize(int size) {
        this.imageHeight = size;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setImgH(String imgH) {
        // A null or empty string keeps the previous height. A parse failure is logged and also
        // keeps the previous height.
        if (!TextUtils.isEmpty(imgH)) {
            try {
                this.imgH = Integer.parseInt(imgH);
            } catch (NumberFormatException e) {
                ToiCrashlyticsUtil.logException(e);

            }
        }
        // Any height below 1 becomes 9. For example, "0", "-5", or "abc" on a new item all give 9,
        // but "abc" after an earlier height of 200 keeps 200.
        if (this.imgH < 1) {
            this.imgH = DEFAULT_IMAGE_HEIGHT;
        }

    }

    public void setImgcnt(String imgcnt) {
        this.imgcnt = imgcnt;
    }

    public void setInlineImages(ArrayList<NewsDetailBaseTagItem> inlineImages) {
        this.inlineImages = inlineImages;
    }

    public void setInsideBoxContent(boolean insideBoxContent) {
        isInsideBoxContent = insideBoxContent;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Scroll tracking adds this value to the words visible in the paragraph, so it must count only
     * the words that come before this piece.
     */
    public void setPreviousParaLength(int previousParaLength) {
        this.previousParaLength = previousParaLength;
    }

    public void setReadalsoMerged(ArrayList<NewsDetailBaseTagItem> readalsoMerged) {
        this.readalsoMerged = readalsoMerged;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSu(String su) {
        this.su = su;
    }

    public void setTableItem(TableItem tableItem) {
        this.mTableItem = tableItem;
    }

    public void setTagtype(HtmlStringParamParser.TagType tagtype) {
        this.tagtype = tagtype;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The array is stored by reference, so later changes to its elements show up here.
     */
    public void setUrls(URLSpan[] urls) {
        this.urls = urls;
    }

    public void setVideoAdShow(String videoAdShow) {
        this.videoAdShow = videoAdShow;
    }

    public void setVideoResolutionArrayList(ArrayList<VideoResolutionItem> videoResolutionArrayList) {
        this.videoResolutionArrayList = videoResolutionArrayList;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
