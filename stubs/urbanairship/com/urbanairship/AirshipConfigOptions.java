// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the app's keys and settings, set
// through the builder under its decompiled names: T / U = development key / secret, g0 / h0 = production
// key / secret, b0 = in production, Y = FCM sender id.
package com.urbanairship;

public class AirshipConfigOptions {
    public final String developmentAppKey;
    public final String developmentAppSecret;
    public final String productionAppKey;
    public final String productionAppSecret;
    public final boolean inProduction;
    public final String fcmSenderId;

    private AirshipConfigOptions(Builder b) {
        this.developmentAppKey = b.developmentAppKey;
        this.developmentAppSecret = b.developmentAppSecret;
        this.productionAppKey = b.productionAppKey;
        this.productionAppSecret = b.productionAppSecret;
        this.inProduction = b.inProduction;
        this.fcmSenderId = b.fcmSenderId;
    }

    public static class Builder {
        private String developmentAppKey;
        private String developmentAppSecret;
        private String productionAppKey;
        private String productionAppSecret;
        private boolean inProduction;
        private String fcmSenderId;

        public Builder T(String key) {
            this.developmentAppKey = key;
            return this;
        }

        public Builder U(String secret) {
            this.developmentAppSecret = secret;
            return this;
        }

        public Builder g0(String key) {
            this.productionAppKey = key;
            return this;
        }

        public Builder h0(String secret) {
            this.productionAppSecret = secret;
            return this;
        }

        public Builder b0(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder Y(String senderId) {
            this.fcmSenderId = senderId;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
