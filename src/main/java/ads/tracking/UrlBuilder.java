/*
 * Null in gives null out, and the protocol check runs after trimming.
 */
package ads.tracking;

/**
 * Turns an image or creative address as the ad feed gives it into one that can be requested:
 * surrounding blanks go, and a protocol-relative "//host/x" gets "https:".
 */
public class UrlBuilder {

    public static String build(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        return url.startsWith("//") ? "https:" + url : url;
    }
}
