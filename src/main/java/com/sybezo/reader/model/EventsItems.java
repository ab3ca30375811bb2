/*
 * Carries notification settings read from JSON: a from and to time pair, an enable flag, a
 * night-mode flag and a list of events, each with an id, name, status and type id. Every value
 * stays a string and nothing here parses or validates it; callers read through the getters, and
 * the setters let local code overwrite values after mapping.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class EventsItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    @SerializedName("notification_notreceived_fromtime")
    private String fromTIme;
    @SerializedName("notification_notreceived_totime")
    private String toTime;
    @SerializedName("events")
    private ArrayList<EventsItem> arrListItem;
    @SerializedName("isnotificationenable")
    private String notificationEnable;
    @SerializedName("isnightmodeon")
    private String isnightmodeon;
    /**
     * These two tag strings carry no key annotation and are filled through their setters.
     */
    private String sendImportantTag;
    private String sendGenericTag;

    /**
     * Overrides the BusinessObject accessor to return the typed events list, which is null when
     * the events key is absent.
     */
    @Override
    public ArrayList<EventsItem> getArrlistItem() {
        return this.arrListItem;
    }

    public String getFromTime() {
        return this.fromTIme;
    }

    public String getIsnightmodeon() {
        return isnightmodeon;
    }

    public String getNotificationEnable() {
        return notificationEnable;
    }

    public String getSendGenericTag() {
        return sendGenericTag;
    }

    public String getSendImportantTag() {
        return sendImportantTag;
    }

    public String getToTime() {
        return this.toTime;
    }

    public void setFromTIme(String str) {
        this.fromTIme = str;
    }

    public void setIsnightmodeon(String str) {
        this.isnightmodeon = str;
    }

    public void setNotificationEnable(String str) {
        this.notificationEnable = str;
    }

    public void setSendGenericTag(String sendGenericTag) {
        this.sendGenericTag = sendGenericTag;
    }

    public void setSendImportantTag(String sendImportantTag) {
        this.sendImportantTag = sendImportantTag;
    }

    public void setToTime(String str) {
        this.toTime = str;
    }

    /**
     * Id and type id are read-only here, while name and status have setters so they can be changed
     * locally after mapping.
     */
    public class EventsItem extends BusinessObject {
        private static final long serialVersionUID = 1L;
        @SerializedName("eventid")
        private String id;
        @SerializedName("eventname")
        private String name;
        @SerializedName("eventstatus")
        private String status;
        @SerializedName("eventtypeid")
        private String eventtypeid;

        public String getEventId() {
            return this.id;
        }

        public String getEventName() {
            return this.name;
        }

        public String getEventStatus() {
            return this.status;
        }

        public String getEventTypeId() {
            return this.eventtypeid;
        }

        public void setEventName(String str) {
            this.name = str;
        }

        public void setEventStatus(String str) {
            this.status = str;
        }
    }
}
