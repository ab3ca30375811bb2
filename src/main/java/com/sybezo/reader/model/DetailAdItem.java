/*
 * Holds ad settings for a detail screen, parsed from JSON. They cover size arrays, on/off or code
 * strings for the header, footer, MREC, interstitial, video and native slots, a list of FANAdItem
 * entries, and an InlineFullScreenAdItem with a start position, a spacing value and an ad code.
 * Most values stay raw strings; only the inline item converts its numbers, falling back to zero.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class DetailAdItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("header_size")
    private String[] headerSizes;

    @SerializedName("footer_size")
    private String[] footerSizes;

    /**
     * Accepts either "ctnheader" or "ctnheadershow" when parsing, while Gson writes it as
     * "ctnheader". If both keys appear, the one read last wins.
     */
    @SerializedName(alternate = {"ctnheadershow"}, value = "ctnheader")
    private String ctnheader;

    /**
     * The same rule applies to "ctnfooter" and "ctnfootershow".
     */
    @SerializedName(alternate = {"ctnfootershow"}, value = "ctnfooter")
    private String ctnfooter;

    @SerializedName("ctnmrec")
    private String ctnMrec;

    /**
     * Fields here without an annotation bind to JSON keys equal to their own names, such as
     * "intl_FB" and "securl", under Gson's default naming.
     */
    private String header;

    private String footer;

    @SerializedName("mrec")
    private String dfpMrec;

    private String intl;

    private String intl_FB;

    private String securl;

    private String videoadshow;

    private String fanVideo;

    @SerializedName("intl_FB_Oem")
    private ArrayList<ListItem.FANAdItem> intl_FB_Oem;

    @SerializedName("inlinefullscreen")
    private InlineFullScreenAdItem inlineFullScreenAdItem;


    @SerializedName("fanheader")
    private String fanHeader;

    @SerializedName("fanfooter")
    private String fanFooter;

    private String ctnnativeshow;


    private String ctnrecommended;



    public String[] getHeaderSizes() {
        return headerSizes;
    }

    public String[] getFooterSizes() {
        return footerSizes;
    }

    public String getCtnHeader() {
        return ctnheader;
    }

    public String getCtnFooter() {
        return ctnfooter;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * Getter names differ from the keys: "intl" comes back from getDFPInterstitial and "intl_FB"
     * from getFBInterstitial.
     */
    public String getDFPInterstitial() {
        return intl;
    }

    public String getFBInterstitial() {
        return intl_FB;
    }

    public ArrayList<ListItem.FANAdItem> getFBInterstitialOems() {
        return intl_FB_Oem;
    }

    public String getCtnMrec() {
        return ctnMrec;
    }

    public String getDfpMrec() {
        return dfpMrec;
    }

    public String getVideoadshow() {
        return videoadshow;
    }

    public String getFanHeader() {
        return fanHeader;
    }

    public String getFanFooter() {
        return fanFooter;
    }

    public void setCtnnativeshow(String ctnnativeshow) {
        this.ctnnativeshow = ctnnativeshow;
    }

    public String getCtnnativeshow() {
        return ctnnativeshow;
    }

    public String getCtnrecommended() {
        return ctnrecommended;
    }

    public String getSecurl() {
        return securl;
    }

    public InlineFullScreenAdItem getInlineFullScreenAdItem() {
        return inlineFullScreenAdItem;
    }

    public String getFanVideo() {
        return fanVideo;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static class InlineFullScreenAdItem extends BusinessObject {

        @SerializedName("diffpos")
        private String diffInterval;

        @SerializedName("startpos")
        private String startPos;

        @SerializedName("adcode")
        private String adCodeId;

        public String getAdCodeId() {
            return adCodeId;
        }

        /**
         * Parses the "diffpos" string to an int and returns 0 when it is null or not a whole
         * number. For example, "3" gives 3, while "3.5" or " 3" give 0, because parseInt rejects
         * decimals and spaces and the exception is swallowed.
         */
        public int getDiffInterval() {
            int diffIntervalValue = 0;
            if (diffInterval != null) {
                try {
                    diffIntervalValue = Integer.parseInt(diffInterval);
                } catch (Exception e) {
                }
            }

            return diffIntervalValue;
        }

        /**
         * Parses "startpos" the same way: "10" gives 10, and null or "x" give 0, so callers cannot
         * tell a missing value from an explicit zero.
         */
        public int getStartPos() {
            int startPosValue = 0;
            if (startPos != null) {
                try {
                    startPosValue = Integer.parseInt(startPos);
                } catch (Exception e) {
                }
            }

            return startPosValue;
        }
    }
}
