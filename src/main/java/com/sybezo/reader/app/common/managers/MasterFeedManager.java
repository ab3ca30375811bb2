/*
 * Looks up domain entries in the shared MasterFeedConstants.domainItems list and builds feed URLs
 * from them. Entries are matched by key, ignoring case, or by their default flag, and the URL
 * helpers put a domain value in front of the path and replace a placeholder substring.
 */
package com.sybezo.reader.app.common.managers;

import android.text.TextUtils;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.DomainItem;

public class MasterFeedManager {


    /**
     * Returns the first entry flagged as default, or null when no entry has the flag.
     */
    public static DomainItem getDefaultDomain(){
        for(int i=0; i < MasterFeedConstants.domainItems.size(); i++){
            if(MasterFeedConstants.domainItems.get(i).isDefault()){
                   return MasterFeedConstants.domainItems.get(i);
            }
        }
        return null;
    }

    public static String getDefaultDomainName(){
        for(int i=0; i < MasterFeedConstants.domainItems.size(); i++){
            if(MasterFeedConstants.domainItems.get(i).isDefault()){
                return MasterFeedConstants.domainItems.get(i).getDomainValue();
            }
        }
        return null;
    }

    /**
     * An empty key falls back to the default entry; a key that matches no entry gives null rather
     * than the default.
     */
    public static DomainItem getDomainItem(String domainKey){
        DomainItem domainItem = null;
        if(TextUtils.isEmpty(domainKey))
             return getDefaultDomain();

        for(int i=0;i<MasterFeedConstants.domainItems.size();i++){
            if(MasterFeedConstants.domainItems.get(i).getDomainKey().equalsIgnoreCase(domainKey)){
                domainItem = MasterFeedConstants.domainItems.get(i);
                break;
            }
        }
        return domainItem;
    }


    /**
     * Replaces every occurrence; an empty replacement is allowed, so "a/{p}/b" with "{p}" and ""
     * becomes "a//b".
     */
    public static String getUrl(String actualUrl, String eliminationProperty, String replacementProperty){
        if (!TextUtils.isEmpty(eliminationProperty) && replacementProperty != null && !TextUtils.isEmpty(actualUrl)) {
            return actualUrl.replace(eliminationProperty, replacementProperty);
        }
        return actualUrl;
    }

    /**
     * Puts the domain value in front of the URL without adding a separator.
     */
    public static String getUrlWithDomain(String actualUrl, DomainItem domainItem) {
            return new StringBuilder(actualUrl).insert(0, domainItem.getDomainValue()).toString();
    }

    /**
     * The domainKey parameter is turned into a domain value: a matching key gives that entry's
     * value; an unmatched key gives the default entry's value, or stays the raw key if no entry is
     * default; an empty key gives the default value.
     */
    public static String getUrl(String actualUrl, String eliminationProperty, String replacementProperty, String domainKey) {
        if (TextUtils.isEmpty(actualUrl)) {
            return actualUrl;
        }

        if (MasterFeedConstants.domainItems != null) {
            if(!TextUtils.isEmpty(domainKey)){
                for(int i=0;i<MasterFeedConstants.domainItems.size();i++){
                    if(domainKey.equalsIgnoreCase(MasterFeedConstants.domainItems.get(i).getDomainKey())){
                        domainKey = MasterFeedConstants.domainItems.get(i).getDomainValue();
                        break;
                    }
                    else if(i == (MasterFeedConstants.domainItems.size()-1)){//coming to last element and not match found
                        int j = 0;
                        while(j < MasterFeedConstants.domainItems.size()){
                           if(MasterFeedConstants.domainItems.get(j).isDefault()){
                               domainKey = MasterFeedConstants.domainItems.get(j).getDomainValue();
                               break;
                           }
                           j++;
                        }
                    }

                }
            }
            else{
                for (int i = 0; i < MasterFeedConstants.domainItems.size(); i++) {
                    if (MasterFeedConstants.domainItems.get(i).isDefault()) {
                        domainKey = MasterFeedConstants.domainItems.get(i).getDomainValue();
                        break;
                    }
                }
            }
            // The domain is only put in front when both properties are non-empty; otherwise
            // actualUrl is returned without it.
            if (!TextUtils.isEmpty(eliminationProperty) && !TextUtils.isEmpty(replacementProperty) && !TextUtils.isEmpty(actualUrl)) {

                StringBuilder url = new StringBuilder(actualUrl).insert(0, domainKey);
                // The replacement runs after the domain is added, so a match inside the domain
                // value is replaced as well. Example: domain "D", URL "/a/{p}", "{p}" → "7" gives
                // "D/a/7".
                return url.toString().replace(eliminationProperty, replacementProperty);
            }
            return actualUrl;
        }
        // A null domain list gives null, while an empty actualUrl is returned as it is.
        return null;

    }
}
