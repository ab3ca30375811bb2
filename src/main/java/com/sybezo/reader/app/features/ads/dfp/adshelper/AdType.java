/*
 * Integer codes for each ad slot kind; AdHelper and AdRequest switch on them to pick sizes, names
 * and fallback support.
 */
package com.sybezo.reader.app.features.ads.dfp.adshelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdType {
    int HEADER_AD = 1;
    int FOOTER_AD = 2;
    int DETAIL_MREC_AD = 3;
    int LIST_MREC_AD = 5;
    int LIST_SREC_AD = 4;
    int CUBE_SMALL_AD = 6;
    int CUBE_BIG_AD = 7;
    int CUBE_FULL_AD = 8;
}
