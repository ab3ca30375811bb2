/*
 * Serves as the common feed item mapped from JSON, and StateItem in the election model builds on
 * it. Most getters return raw strings, but a few derive values: getMsid falls back to the id,
 * getTemplate renames one template, and the boolean checks parse string flags. The prime checks
 * read app-wide state from TOIApplication, TOIPrimeUtil and FeatureManager, so their results can
 * change with the user, region or feature switch while the item itself stays the same.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import java.util.ArrayList;

public class ListItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    @SerializedName("type")
    private String viewType;
    @SerializedName("id")
    private String id;
    @SerializedName("msid")
    private String msid;
    @SerializedName("tn")
    private String template;
    @SerializedName("hl")
    private String headLine;
    @SerializedName("su")
    private String shareUrl;
    @SerializedName("wu")
    private String webUrl;
    @SerializedName("upd")
    private String updateTime;
    @SerializedName("dl")
    private String dateLine;
    @SerializedName("dm")
    private String domain;
    @SerializedName("cd")
    private String commentDisabled;
    @SerializedName("hasvideo")
    private String hasVideo;
    @SerializedName("nnc")
    private String nonewcomment;
    @SerializedName("fanAdCode")
    private String fanAdCode;
    @SerializedName("ctnbackfill")
    private String ctnBackFillAdCode;
    @SerializedName("fanAdCodesOem")
    private ArrayList<FANAdItem> fanAdCodesOem;
    @SerializedName("adcode")
    private String adUnit;
    @SerializedName("showbrowsercontrols")
    private String showbrowsercontrols;
    @SerializedName("lpt")
    private String lastModifiedTime;
    @SerializedName("cs")
    private String contentStatus;
    @SerializedName("shownotification")
    private String shownotification;
    /**
     * Protected so subclasses can read author and agency directly.
     */
    @SerializedName("au")
    protected String author;
    @SerializedName("ag")
    protected String agency;

    /**
     * Neither field has a key annotation; callers fill them through setListingAdItem and
     * setSectionGtmStr.
     */
    private DetailAdItem mListingAdItem;
    private String sectionGtmStr;

    public String getAdUnit() {
        return this.adUnit;
    }

    public String getAgency() {
        return this.agency;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getContentStatus() {
        return this.contentStatus;
    }

    public String getCtnBackFillAdCode() {
        return this.ctnBackFillAdCode;
    }

    public String getDateLine() {
        return this.dateLine;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getFanAdCode() {
        return this.fanAdCode;
    }

    public ArrayList<FANAdItem> getFanAdCodesOem() {
        return this.fanAdCodesOem;
    }

    public String getHasVideo() {
        return this.hasVideo;
    }

    public String getHeadLine() {
        return this.headLine;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public String getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    public DetailAdItem getListingAdItem() {
        return this.mListingAdItem;
    }

    /** Falls back to the id when msid is missing or holds a URL. */
    public String getMsid() {
        return (TextUtils.isEmpty(msid) || msid.startsWith("http")) ?
                this.id : this.msid;
    }

    public String getNonewcomment() {
        return this.nonewcomment;
    }

    public String getSectionGtmStr() {
        return this.sectionGtmStr;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getShownotification() {
        return this.shownotification;
    }

    public String getTemplate() {
        // Only the read is remapped, ignoring case; the stored template keeps the original text,
        // and isPrimeItem and toString read that raw field.
        if ("briefsmovie reviews".equalsIgnoreCase(template)) {
            return "movie reviews";
        }
        return this.template;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getViewType() {
        return this.viewType;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public boolean isBrowserControlEnabled() {
        // True only for "yes" in any case; null, "true" or "1" give false.
        return "yes".equalsIgnoreCase(this.showbrowsercontrols);
    }


    public boolean isCommentDisabled() {
        // Boolean.valueOf accepts only "true" ignoring case, so "yes" or "1" leave comments
        // enabled; setCommentDisabled writes "true" or "false", which reads back correctly.
        return !TextUtils.isEmpty(this.commentDisabled) && Boolean.valueOf(this.commentDisabled).booleanValue();
    }

    public boolean isPrimeAllItem() {
        // Matches only the primeall status, not plain prime.
        if ("primeall".equalsIgnoreCase(getContentStatus())) {
            return true;
        }
        return false;
    }

    public boolean isPrimeBehaviour() {
        // False whenever TOIApplication reports isEU; otherwise true for prime or primeall
        // content, and for any item at all when TOIPrimeUtil reports a prime user.
        if (!TOIApplication.getInstance().isEU()) {
            return "prime".equalsIgnoreCase(getContentStatus())
                    || "primeall".equalsIgnoreCase(getContentStatus())
                    || TOIPrimeUtil.getInstance().isPrimeUser();
        }
        return false;
    }

    public boolean isPrimeItem() {
        // A primeall status alone does not count here; an item is prime by the status prime or by
        // the primemixedslider template.
        return "prime".equalsIgnoreCase(getContentStatus())
                || "primemixedslider".equalsIgnoreCase(this.template);
    }

    public boolean isUnavailable() {
        // Depends on the global PRIME feature switch, so the same item turns unavailable or
        // available again when that switch changes.
        return isPrimeItem() && !FeatureManager.Feature.PRIME.isEnabled();
    }

    public void setCommentDisabled(boolean isDisabled) {
        this.commentDisabled = String.valueOf(isDisabled);
    }

    public void setContentStatus(String str) {
        this.contentStatus = str;
    }

    public void setDateLine(String str) {
        this.dateLine = str;
    }

    public void setDomain(String str) {
        this.domain = str;
    }

    public void setHeadLine(String str) {
        this.headLine = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setListingAdItem(DetailAdItem detailAdItem) {
        this.mListingAdItem = detailAdItem;
    }

    public void setMsid(String str) {
        this.msid = str;
    }

    public void setSectionGtmStr(String gtmStr) {
        this.sectionGtmStr = gtmStr;
    }

    public void setShareUrl(String str) {
        this.shareUrl = str;
    }

    public void setShownotification(String str) {
        this.shownotification = str;
    }

    public void setTemplate(String str) {
        this.template = str;
    }

    public void setUpdateTime(String str) {
        this.updateTime = str;
    }

    public void setViewType(String str) {
        this.viewType = str;
    }

    public void setWebUrl(String str) {
        this.webUrl = str;
    }

    /**
     * Includes only id, headline, domain and the raw template, not the remapped one from
     * getTemplate.
     */
    @Override
    public String toString() {
        return "ListItem{id='" + this.id + '\'' + ", headLine='" + this.headLine + '\'' + ", domain='" + this.domain + '\'' + ", template='" + this.template + '\'' + '}';
    }

    /**
     * Static, so it can be created without an outer ListItem; each entry in fanAdCodesOem pairs an
     * oem value with its own FAN ad code.
     */
    public static class FANAdItem extends BusinessObject {
        @SerializedName("oem")
        private String oem;
        @SerializedName("fanAdCode")
        private String fanAdCode;

        public String getFanAdCode() {
            return this.fanAdCode;
        }

        public String getOem() {
            return this.oem;
        }
    }
}
