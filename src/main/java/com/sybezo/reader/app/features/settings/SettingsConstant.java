/*
 * Holds two settings enums. SETTINGS gives each setting a mutable enabled flag and a string value.
 * Because enum constants exist once per class loader, anything set through setEnabled or
 * setEnabledvalue is seen by every caller. PUSH_NOTIFICATIONS pairs each notification category or
 * option with a display label.
 */
package com.sybezo.reader.app.features.settings;

public class SettingsConstant {
    public enum SETTINGS {
        NOTIFICATION_ALERT,
        OFFLINE_READING,
        AUTOPLAY_VIDEOS,
        DOWNLOAD_IMAGES;

        /**
         * Starts as null and is only changed through setEnabledvalue.
         */
        private String enabledvalue;
        /**
         * Starts false until setEnabled is called.
         */
        private boolean enabled;

        public String getEnabledvalue() {
            return enabledvalue;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnabledvalue(String enabledvalue) {
            this.enabledvalue = enabledvalue;
        }
    }

    public enum PUSH_NOTIFICATIONS {
        IMPORTANT_ONLY("Important Only"), NEWS_AND_POLITICS("News & Politics"), CITY_ALERTS("City alerts"),
        DAILY_BRIEF("Daily Brief"), MARKETS_AND_BUSINESS("Markets & Business"), TECH_AND_GADGETS("Tech & Gadgets"),
        SPORTS_AND_CRICKET("Sports & Cricket"), ENTERTAINMENT_AND_TV("Entertainment & TV"),
        LIFE_AND_STYLE("Life & Style"), EDUCATION("Education"), PERSONAL_ASSISTANT("Personal Assistant")
        , STACK_NOTIFICATION("Stack notifications"), SOUND("Sound"), VIBRATE("Vibrate"),
        DO_NOT_DISTURB("Do not disturb"), CITIZEN_REPORTER("Citizen reporter"), LIVE_NOTIFICATION("Live Notification"),STICKY_NOTIFICATION("Sticky Notification");

        private String mName;

        /**
         * Each constant is built with its display label, which toString returns in place of the
         * constant name.
         */
        PUSH_NOTIFICATIONS(String mName) {
            this.mName = mName;
        }

        @Override
        public String toString() {
            return this.mName;
        }
    }

}
