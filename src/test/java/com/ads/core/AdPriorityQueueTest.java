/*
 * Checks that AdPriorityQueue hands out ads by the partner order in its pipe-separated string.
 * Within a partner it keeps insertion order, and it skips partners the string does not name. It
 * returns null once done and starts over after reset.
 */
package com.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdPriorityQueueTest {

  private static AdPartner ad(String type, String code) {
    AdPartner ad = new AdPartner(type);
    ad.setAdCode(code);
    return ad;
  }

  @Test
  public void handsOutPartnersInConfiguredOrderThenFallsThrough() {
    AdPriorityQueue<AdPartner> queue =
        new AdPriorityQueue.AdPriorityBuilder<AdPartner>("FB|DFP")
            .addAd(ad("DFP", "dfp-1"))
            .addAd(ad("CTN", "ctn-1"))
            .addAd(ad("FB", "fb-1"))
            .addAd(ad("DFP", "dfp-2"))
            .build();

    // FB comes first because of the order string, although it was added third.
    assertEquals("fb-1", queue.next().getAdCode());
    assertEquals("dfp-1", queue.next().getAdCode());
    // The second DFP ad follows the first in the order they were added; the CTN ad is never handed
    // out because CTN is not in the order.
    assertEquals("dfp-2", queue.next().getAdCode());
    assertNull(queue.next());

    // reset rewinds to the first partner in the order.
    queue.reset();
    assertEquals("fb-1", queue.next().getAdCode());
  }

  @Test
  public void emptyOrderHandsOutNothing() {
    AdPriorityQueue<AdPartner> queue =
        new AdPriorityQueue.AdPriorityBuilder<AdPartner>("").addAd(ad("DFP", "dfp-1")).build();
    // An empty order names no partner, so even the added DFP ad is never returned.
    assertNull(queue.next());
  }
}
