/*
 * Mutable entry filled through setters; only the path and the journal id have getters in this
 * class.
 */
package com.mellabex.citizenreportersdk.models;

/**
 * One entry of the local history of sent reports (HistoryStore): the media type, the local file
 * and the server's journal id of the report.
 */
public class HistoryBean {

    private String type;
    private String path;
    /**
     * Primitive int, so an entry whose journal id was never set reads as 0.
     */
    private int journalInfoId;
    private String thumbnail;
    /**
     * The thumbnail and the duration are kept as strings, with no format imposed here.
     */
    private String videoDuration;

    public String getPath() {
        return path;
    }

    public int getJournalInfoId() {
        return journalInfoId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setJournalInfoId(int journalInfoId) {
        this.journalInfoId = journalInfoId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
