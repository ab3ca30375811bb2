/*
 * Builds an ordered, filtered list of ads from a '|' separated type priority string and hands them
 * out one at a time. Callers add ads to AdPriorityBuilder and call build; the constructor sorts
 * the builder's own list by each type's position in the order, then drops types not named in it.
 * next walks that list through a single shared iterator and returns null once it is exhausted or
 * there is no list. reset restarts the walk from the first ad.
 */
package com.ads.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AdPriorityQueue<T extends AdPartner> {

  private List<T> ads;
  private Iterator<T> iterator;

  protected AdPriorityQueue(AdPriorityBuilder builder) {
    // prepareAds returns null only when there is no order list; the iterator then stays null and
    // next returns null.
    ads = prepareAds(builder);
    if (ads != null) {
      iterator = ads.iterator();
    }
  }

  // Drops every ad whose type is not in the configured order; an empty order drops all.
  private void retainAdTypes(List<AdPartner> ads, List adTypes) {
    if (ads == null || ads.isEmpty()) {
      return;
    }
    if (adTypes == null || adTypes.isEmpty()) {
      ads.clear();
      return;
    }

    for (Iterator<AdPartner> iterator = ads.iterator(); iterator.hasNext(); ) {
      AdPartner ad = iterator.next();
      if (!adTypes.contains(ad.getAdType())) {
        iterator.remove();
      }
    }
  }

  private List<T> prepareAds(AdPriorityBuilder builder) {
    if (builder.adTypeOrder == null) {
      return null;
    }
    // Sorts by index in the order list; with order "DFP|FB", FB gives 1 and DFP gives 0, so DFP
    // comes first. Unlisted types give -1 and sort to the front.
    Collections.sort(
        builder.ads,
        new Comparator<AdPartner>() {
          @Override
          public int compare(AdPartner ad1, AdPartner ad2) {
            return builder.adTypeOrder.indexOf(ad1.getAdType())
                - builder.adTypeOrder.indexOf(ad2.getAdType());
          }
        });
    // Filtering runs after sorting, so the unlisted types sorted to the front are removed here.
    retainAdTypes(builder.ads, builder.adTypeOrder);
    return builder.ads;
  }

  public T next() {
    if (iterator == null) {
      return null;
    }
    if (iterator.hasNext()) {
      return iterator.next();
    } else {
      return null;
    }
  }

  public void reset() {
    iterator = ads.iterator();
  }

  @Override
  public String toString() {
    return ads.toString();
  }

  public static class AdPriorityBuilder<T extends AdPartner> {

    List<T> ads;
    List<String> adTypeOrder;

    // adTypeOrder is a '|' separated list of ad types, highest priority first.
    public AdPriorityBuilder(String adTypeOrder) {
      ads = new ArrayList<>();
      if (!TextUtils.isEmpty(adTypeOrder)) {
        // "DFP|FB" splits into [DFP, FB]; the pipe is escaped because split takes a regex.
        this.adTypeOrder = Arrays.asList(adTypeOrder.split("\\|"));
      } else {
        this.adTypeOrder = new ArrayList<>();
      }
    }

    public AdPriorityBuilder addAd(T ad) {
      this.ads.add(ad);
      return this;
    }

    public AdPriorityQueue build() {
      return new AdPriorityQueue(this);
    }
  }
}
