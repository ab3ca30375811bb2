// Stand-in for the colombia ad network's core: a companion creative of a VAST ad (its link, kind and size).
package com.ixvevel.colombia.android.vast;

import java.util.Arrays;
import java.util.List;

public class VastCompanionResource {
    public enum Type { STATIC_RESOURCE, IFRAME_RESOURCE, HTML_RESOURCE }

    public enum CreativeType { NONE, IMAGE, JAVASCRIPT }

    public static final List<String> VALID_IMAGE_TYPES = Arrays.asList("image/jpeg", "image/png", "image/bmp", "image/gif");
    public static final List<String> VALID_APPLICATION_TYPES = Arrays.asList("application/x-javascript");

    private final String resource;
    private final Type type;
    private final CreativeType creativeType;
    private final int width;
    private final int height;

    public VastCompanionResource(String resource, Type type, CreativeType creativeType, int width, int height) {
        this.resource = resource;
        this.type = type;
        this.creativeType = creativeType;
        this.width = width;
        this.height = height;
    }

    public String getResource() { return resource; }
    public Type getType() { return type; }
    public CreativeType getCreativeType() { return creativeType; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
