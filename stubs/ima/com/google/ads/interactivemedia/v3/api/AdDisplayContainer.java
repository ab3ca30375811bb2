// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): where ads would be shown (the
// app's ad UI container and its own VideoAdPlayer). No ad is shown, so nothing reads them.
package com.google.ads.interactivemedia.v3.api;

public interface AdDisplayContainer {
}
