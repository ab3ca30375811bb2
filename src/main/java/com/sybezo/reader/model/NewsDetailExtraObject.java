/*
 * Bundles what a news detail view is given in one Serializable object: the detail item list,
 * section URL, template, item id, analytics text, a widget flag and an optional section. Every
 * field except section is final and set once in the constructor, and section can be set
 * afterwards. For Java serialization to succeed, the list elements and the Section must themselves
 * be serializable.
 */
package com.sybezo.reader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsDetailExtraObject implements Serializable {

    /**
     * The only mutable field. It is not set by the constructor, so it stays null until setSection
     * is called.
     */
    private Sections.Section section;
    public Sections.Section getSection() {
        return section;
    }

    public void setSection(Sections.Section section) {
        this.section = section;
    }
    /**
     * Typed as ArrayList<?>, so callers must cast elements to whatever type they stored.
     */
    private final ArrayList<?> newsdetailItems ;
    private final String NewsItemId;
    private final String SectionUrl;
    private final String analyticsText;
    private final String template;
    private final boolean isFromWidget;


    /**
     * The parameter order differs from the field order. sectionUrl and template are adjacent
     * Strings, as are newsItemId and analyticsText, so swapping either pair still compiles.
     */
    public NewsDetailExtraObject(ArrayList<?> newsdetailItems, String sectionUrl,String template, boolean isFromWidget, String newsItemId, String analyticsText) {
        this.newsdetailItems = newsdetailItems;
        this.SectionUrl = sectionUrl;
        this.isFromWidget = isFromWidget;
        this.NewsItemId = newsItemId;
        this.analyticsText = analyticsText;
        this.template = template;
    }

    public String getAnalyticsText() {
        return analyticsText;
    }

    public String getNewsItemId() {
        return NewsItemId;
    }

    public ArrayList<?> getNewsdetailItems() {
        return newsdetailItems;
    }

    public String getSectionUrl() {
        return SectionUrl;
    }

    public String getTemplate() {
        return template;
    }

    public boolean isFromWidget() {
        return isFromWidget;
    }
}
