/*
 * Maps a JSON schedule object holding a "channel" array. Each channel carries its display name,
 * genre, ID, favourite flag and programme list. The outer getters reach through the private
 * wrapper, so callers never see the wrapper type itself.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ChannelScheduleItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ScheduleTag Schedule;

    /**
     * Reads through the wrapper without a null check, so the "Schedule" key must be present before
     * this is called.
     */
    public ArrayList<ChannelScheduleItem> getChannelSchedule() {
        return Schedule.channel;
    }

    /**
     * Returns only the first channel's programmes. The schedule needs at least one channel, or
     * get(0) throws.
     */
    public ArrayList<ProgrammeItem> getProgrammes() {
        return getChannelSchedule().get(0).programme;
    }

    private class ScheduleTag extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private ArrayList<ChannelScheduleItem> channel;


    }

    public class ChannelScheduleItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        private String channeldisplayname;
        private String channelgenre;
        private String channelid;
        private String isfav;
        private ArrayList<ProgrammeItem> programme;
        /**
         * Hyphenated keys such as "-id" and "display-name" cannot be field names, so the
         * annotations map them.
         */
        @SerializedName("-id")
        private String id;
        @SerializedName("display-name")
        private String displayName;



        public String getChanneldisplayname() {
            return channeldisplayname;
        }

        public String getChannelgenre() {
            return channelgenre;
        }

        public String getChannelid() {
            return channelid;
        }

        public String getIsfav() {
            return isfav;
        }

        public ArrayList<ProgrammeItem> getProgramme() {
            return programme;
        }

        @Override
        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

    }
}
