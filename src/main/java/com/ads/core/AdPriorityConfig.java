/*
 * Wraps the queue from AdPriorityQueue with a replay of one entry. current remembers the last
 * partner handed out, and queued marks that this partner should be returned once more.
 */
package com.ads.core;

/**
 * The partners of one ad request in their configured order ('|' separated, highest first):
 * getNextPartner hands them out one at a time, and after markQueued the partner just handed out
 * is handed out again, so a request that waits in a queue retries the same partner.
 */
public class AdPriorityConfig<T extends AdPartner> extends AdPriorityQueue<T> {

  private T current;
  private boolean queued;

  private AdPriorityConfig(Builder<T> builder) {
    super(builder);
  }

  /**
   * Null once every partner has been tried.
   */
  public T getNextPartner() {
    if (queued) {
      queued = false;
      // The replay is used only once; the next call moves on again.
      return current;
    }
    current = next();
    return current;
  }

  public void markQueued() {
    // Has no effect before the first getNextPartner call or after the partners run out, because
    // current is null then.
    queued = current != null;
  }

  public static class Builder<T extends AdPartner> extends AdPriorityBuilder<T> {

    public Builder(String adTypeOrder) {
      super(adTypeOrder);
    }

    /**
     * add and addAdPartner do exactly the same thing.
     */
    public Builder<T> add(T partner) {
      addAd(partner);
      return this;
    }

    public Builder<T> addAdPartner(T partner) {
      addAd(partner);
      return this;
    }

    @Override
    public AdPriorityConfig<T> build() {
      return new AdPriorityConfig<>(this);
    }
  }
}
