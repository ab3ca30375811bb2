/*
 * Turns a web URL into a path in the caption/type/id form that DeepLinkManager.openFragment
 * splits. The URL host is mapped to a domain key through MasterFeedConstants.domainItems, and the
 * path segment before the ".cms" file is mapped to a section code, giving "domain/section/id". If
 * any piece is missing, the URL has no ".cms", or parsing throws, it returns the URL prefixed with
 * "w|", which routes to onWebLink.
 */
package com.sybezo.reader.app.features.deeplink;

import android.text.TextUtils;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.DomainItem;

import java.net.URI;
import java.util.ArrayList;

public class WebUrlResolver {

    public static String getDeepLinkPattern(String webUrl) {
        try {
            URI uri = new URI(webUrl);
            String domain = getDomain(uri.getHost());

            int indexOfCMS = webUrl.indexOf(".cms");
            if (indexOfCMS != -1) {
                String original_string = webUrl.substring(0, indexOfCMS);
                int indexOfPrevSlash = original_string.lastIndexOf("/");
                String last_string_after_slash = webUrl.substring(indexOfPrevSlash + 1, indexOfCMS);
                String first_string_before_slash = original_string.substring(0, indexOfPrevSlash);
                int indexOfTemplateSlash = first_string_before_slash.lastIndexOf("/");
                String template = first_string_before_slash.substring(indexOfTemplateSlash + 1, indexOfPrevSlash);

                // A template not listed in getTemplate yields null, which sends the URL to the
                // "w|" fallback.
                String section = getTemplate(template, domain);

                if (TextUtils.isEmpty(domain) ||
                        TextUtils.isEmpty(section) ||
                        TextUtils.isEmpty(last_string_after_slash)) {

                    webUrl = "w|" + webUrl;
                } else {
                    webUrl = domain + "/" + section + "/" + last_string_after_slash;
                }
            } else {
                webUrl = "w|" + webUrl;
            }
        } catch (Exception e) {
            // This also catches a URISyntaxException from a malformed URL, and a
            // NullPointerException from a null host or from getTemplate comparing a null domain,
            // so every failure still returns a "w|" path.
            webUrl="w|"+webUrl;
        }
        return webUrl;
    }

    private static String getDomain(String host) {
        ArrayList<DomainItem> domainItems = MasterFeedConstants.domainItems;
        if (domainItems != null) {
            for (int i=0; i<domainItems.size(); i++){
                // The match is a substring test of the entry's value against the host, and the
                // first matching entry in list order wins.
                if(domainItems.get(i).getDomainValue().contains(host)){
                    return domainItems.get(i).getDomainKey();
                }
            }
        }
        return null;
    }

    private static String getTemplate(String template, String domain){
        String section = null;
        switch (template) {
            case "photogallery":
                section = "p";
                break;
            case "photostory":
                section = "f";
                break;
            case "primeshow":
                // For this and the other article-like templates, the section follows the domain
                // key: "p" stays "p", and any other key gives "a".
                section = domain.equalsIgnoreCase("p") ? "p" : "a";
                break;
            case "primephotostory":
                section = domain.equalsIgnoreCase("p") ? "p" : "a";
                break;
            case "articleshow":
                section = domain.equalsIgnoreCase("p") ? "p" : "a";
                break;
            case "videoshow":
                section = "v";
                break;
            case "movie-review":
                section = "m";
                break;
        }
        return section;
    }
}
