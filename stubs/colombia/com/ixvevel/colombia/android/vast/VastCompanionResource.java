// Stand-in for the ad network's core: a companion creative of a VAST ad (its link, kind and size). The app
// parses it but reads nothing of it back, so nothing is kept.
package com.ixvevel.colombia.android.vast;

import java.util.Arrays;
import java.util.List;

public class VastCompanionResource {
    public enum Type { STATIC_RESOURCE, IFRAME_RESOURCE, HTML_RESOURCE }

    public enum CreativeType { NONE, IMAGE, JAVASCRIPT }

    public static final List<String> VALID_IMAGE_TYPES = Arrays.asList("image/jpeg", "image/png", "image/bmp", "image/gif");
    public static final List<String> VALID_APPLICATION_TYPES = Arrays.asList("application/x-javascript");

    public VastCompanionResource(String resource, Type type, CreativeType creativeType, int width, int height) {
    }
}
