/*
 * Parses the sponsored-ad Extension element of a VAST document with an XmlPullParser into a
 * VastSponsoredAdConfig. parseExtension reads the sessionExpiry attribute as the ad-free duration,
 * then walks the element's children. It hands each Companion of type pre or post to parseCompanion
 * and passes everything else to VASTXmlParser.skip. parseCompanion consumes one Companion element,
 * keeps its resource and audio source, and stores the result on the shared config as the pre or
 * post audio companion. Both methods must be called with the parser on their element's start tag,
 * and they return with the parser on that element's end tag.
 */
package ad.vast.view;

import ads.tracking.StringUtil;
import app.media.cache.DurationUtil;

import android.util.Log;

import com.ixvevel.colombia.android.service.AdSize;
import com.ixvevel.colombia.android.vast.VASTXmlParser;
import com.ixvevel.colombia.android.vast.VastCompanionResource;
import com.ixvevel.colombia.android.vast.VastSponsoredAdConfig;
import com.ixvevel.colombia.android.vast.VastSponsoredCompanion;
import com.ixvevel.colombia.android.vast.VastTrackingEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastParser {
    /**
     * The parser must be on an Extension start tag, or require throws. The loop stops at the first
     * END_TAG at this depth, because parseCompanion or skip consumes every nested element in full.
     */
    public static VastSponsoredAdConfig parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
        VastSponsoredAdConfig sponserdConfig = new VastSponsoredAdConfig();
        parser.require(XmlPullParser.START_TAG, null, "Extension");

        String sessionExpiryStr = parser.getAttributeValue(null, "sessionExpiry");
        try {
            // A missing or invalid sessionExpiry leaves the config's default duration in place;
            // only a NumberFormatException thrown during parsing sets it to -1.
            if (DurationUtil.isValid(sessionExpiryStr)) {
                sponserdConfig.setAdFreeDuration(DurationUtil.parseDuration(sessionExpiryStr));
            }
        } catch (NumberFormatException e) {
            Log.e("VastXmlParser", String.format("Failed to parse skipoffset %s", sessionExpiryStr));
            sponserdConfig.setAdFreeDuration(-1);
        }
        String tagName;
        // Text and other non-start events between children are stepped over by the continue.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            tagName = parser.getName();

            // Only companions of type "pre" or "post" are parsed, other companions are skipped
            if (tagName != null && tagName.equals("Companion")) {
                String companionType = parser.getAttributeValue(null, "type");
                // The type is matched ignoring case, so type="PRE" counts as pre; a Companion with
                // no type or any other value is skipped whole.
                if (companionType != null && companionType.equalsIgnoreCase("pre")) {
                    parseCompanion(parser, sponserdConfig, "pre");
                } else if (companionType != null && companionType.equalsIgnoreCase("post")) {
                    parseCompanion(parser, sponserdConfig, "post");
                } else {
                    VASTXmlParser.skip(parser);
                }
            } else {
                VASTXmlParser.skip(parser);
            }
        }
        return sponserdConfig;
    }

    public static void parseCompanion(XmlPullParser parser, VastSponsoredAdConfig sponserdConfig, String adType) throws IOException, XmlPullParserException {


        VastSponsoredCompanion vsponsoredCompanion = new VastSponsoredCompanion();
        parser.require(XmlPullParser.START_TAG, null, "Companion");
        // Width and height must be integer attributes; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException, which leaves both methods.
        int adWidth = Integer.parseInt(parser.getAttributeValue(null, "width"));
        int adHeight = Integer.parseInt(parser.getAttributeValue(null, "height"));
        // vr stays null if no accepted resource child appears, and each later resource child
        // replaces the earlier one, so the last one wins.
        VastCompanionResource vr = null;
        String tagName;
        String creativeType;

        List<VastTrackingEvent> companionClickTracking = null;
        List<VastTrackingEvent> creativeTracking = null;

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            tagName = parser.getName();
            if (tagName != null && tagName.equals("StaticResource")) {
                // read the attributes of the tag
                creativeType = parser.getAttributeValue(null, "creativeType");
                // The creativeType is lower-cased before both list lookups. An empty or absent
                // value, or one found in neither list, skips the element. An accepted resource is
                // always recorded with CreativeType.IMAGE.
                if (!StringUtil.isEmpty(creativeType) && (VastCompanionResource.VALID_IMAGE_TYPES.contains(creativeType.toLowerCase()) || VastCompanionResource.VALID_APPLICATION_TYPES.contains(creativeType.toLowerCase()))) {

                    parser.require(XmlPullParser.START_TAG, null, "StaticResource");
                    // readText takes the element's text, and the require that follows checks that
                    // it left the parser on the resource's end tag.
                    String resLink = VASTXmlParser.readText(parser);
                    parser.require(XmlPullParser.END_TAG, null, "StaticResource");
                    vr = new VastCompanionResource(resLink,
                            VastCompanionResource.Type.STATIC_RESOURCE, VastCompanionResource.CreativeType.IMAGE, adWidth, adHeight);
                } else {
                    VASTXmlParser.skip(parser);
                }
            } else if (tagName != null && tagName.equals("IFrameResource")) {
                parser.require(XmlPullParser.START_TAG, null, "IFrameResource");
                String resLink = VASTXmlParser.readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "IFrameResource");
                vr = new VastCompanionResource(resLink,
                        VastCompanionResource.Type.IFRAME_RESOURCE, VastCompanionResource.CreativeType.IMAGE, adWidth, adHeight);

            } else if (tagName != null && tagName.equals("HTMLResource")) {
                parser.require(XmlPullParser.START_TAG, null, "HTMLResource");
                String resLink = VASTXmlParser.readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "HTMLResource");
                vr = new VastCompanionResource(resLink,
                        VastCompanionResource.Type.HTML_RESOURCE, VastCompanionResource.CreativeType.IMAGE, adWidth, adHeight);
            } else if (tagName != null && tagName.equals("AudioFile")) {
                parser.require(XmlPullParser.START_TAG, null, "AudioFile");
                String audioLink = VASTXmlParser.readText(parser);
                vsponsoredCompanion.setAudioSrc(audioLink);
                parser.require(XmlPullParser.END_TAG, null, "AudioFile");
            } else if (tagName != null && tagName.equalsIgnoreCase("CompanionClickThrough")) {
                parser.require(XmlPullParser.START_TAG, null, "CompanionClickThrough");
                // The click-through text is read only to move the parser to the element's end tag.
                VASTXmlParser.readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "CompanionClickThrough");

            } else if (tagName != null && tagName.equalsIgnoreCase("CompanionClickTracking")) {
                parser.require(XmlPullParser.START_TAG, null, "CompanionClickTracking");
                String trackingUrl = VASTXmlParser.readText(parser);
                VastTrackingEvent event = new VastTrackingEvent(trackingUrl, false, false);
                // The list is created on the first click-tracking entry, so it stays null when
                // there is none.
                if (companionClickTracking == null)
                    companionClickTracking = new ArrayList<VastTrackingEvent>();
                companionClickTracking.add(event);
                parser.require(XmlPullParser.END_TAG, null, "CompanionClickTracking");

            } else if (tagName != null && tagName.equalsIgnoreCase("TrackingEvents")) {
                parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                // The inner loop ends on the TrackingEvents end tag. Each Tracking child whose
                // event is creativeView, in any case, is read; all other children are skipped.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getName();
                    if (name != null && name.equals("Tracking")) {
                        String event = parser.getAttributeValue(null, "event");
                        // StringUtil.isEmpty is checked first, so equalsIgnoreCase is never called
                        // on a null event.
                        if (!StringUtil.isEmpty(event) && event.equalsIgnoreCase("creativeView")) {
                            parser.require(XmlPullParser.START_TAG, null, "Tracking");
                            String trackingUrl = VASTXmlParser.readText(parser);
                            VastTrackingEvent vastTrackingEvent = new VastTrackingEvent(trackingUrl, false, false);
                            if (creativeTracking == null)
                                creativeTracking = new ArrayList<VastTrackingEvent>();
                            creativeTracking.add(vastTrackingEvent);
                            parser.require(XmlPullParser.END_TAG, null, "Tracking");
                        } else {
                            VASTXmlParser.skip(parser);
                        }
                    }  else {
                        VASTXmlParser.skip(parser);
                    }
                }

            }
            else {
                VASTXmlParser.skip(parser);
            }
        }
        AdSize sponsoredAdSize = new AdSize(adWidth, adHeight);
        // The resource is attached even when it is null, so a companion that only has audio still
        // carries its audio source.
        vsponsoredCompanion.setCompanionResource(vr);

        // adType comes from parseExtension as "pre" or "post"; any other value leaves the config
        // unchanged. A second Companion of the same type replaces the first.
        if (adType.equalsIgnoreCase("pre")) {
            sponserdConfig.setPreAudioCompanion(vsponsoredCompanion);
        } else if (adType.equalsIgnoreCase("post")) {
            sponserdConfig.setPostAudioCompanion(vsponsoredCompanion);
        }

    }
}
