/*
 * Holds the URI scheme strings used for deep links, each in a full form ending in "://" and a
 * short form without it; the app-link pair holds the https and http prefixes instead.
 */
package com.sybezo.reader.app.features.deeplink;

public class DeepLinkConstants {

    public static final String DEEP_LINK_SCHEMA = "mmreaderactivities://";
    public static final String DEEP_LINK_SCHEMA_SHORT = "mmreaderactivities";
    public static final String DEEP_LINK_INDEXING_SCHEMA = "mm.index.deeplink://";
    public static final String DEEP_LINK_INDEXING_SCHEMA_SHORT = "mm.index.deeplink";
    public static final String DEEP_LINK_APPLINK_SCHEMA = "https://";
    public static final String DEEP_LINK_APPLINK_SCHEMA_SHORT = "http://";
    public static final String DEEP_LINK_FACEBOOK_SCHEMA = "mmapplink://";
    public static final String DEEP_LINK_FACEBOOK_SCHEMA_SHORT = "mmapplink";

}
