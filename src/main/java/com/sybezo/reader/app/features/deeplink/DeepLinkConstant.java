package com.sybezo.reader.app.features.deeplink;

/**
 * Intent extra key that marks a launch as coming from a deep link.
 */
public interface DeepLinkConstant
{

    /***
     * Key to allow the app to redirect to deeplink  url
     *
     * **/
    String IS_FROM_DEEPLINK= "isFromDeeplink";
}
