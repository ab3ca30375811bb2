// Stand-in for the ad network's core: one slot (publisher request) of a ColombiaAdRequest with the
// response it got; dispatchResponse tells the slot's listener.
package com.ixvevel.colombia.android.service;

import ads.model.BaseAdRequest;

public class AdRequestResponse {
    private final PublisherAdRequest request;
    private ItemResponse response;

    public AdRequestResponse(PublisherAdRequest request) {
        this.request = request;
    }

    public String getAdSlot() { return AdRequestParams.slotOf(getAdUnitId(), getPosition(), getSectionId()); }
    public AdListener getAdListener() { return request.getAdListener(); }
    public String getRequestCode() { return request.getRequestCode(); }
    public Long getAdUnitId() { return request.getAdUnitId(); }
    public int getPosition() { return request.getPositionId(); }
    public String getSectionId() { return request.getSectionId(); }
    public void setResponse(ItemResponse response) { this.response = response; }

    /** A response with items is loaded; one with none (or an error) is the request's failure. */
    public void dispatchResponse(BaseAdRequest config) {
        AdListener listener = getAdListener();
        if (listener == null) {
            return;
        }
        ColombiaAdRequest adRequest = config instanceof ColombiaAdRequest ? (ColombiaAdRequest) config : null;
        boolean hasItems = response != null && ((response.getPaidItems() != null && !response.getPaidItems().isEmpty())
                || (response.getOrganicItems() != null && !response.getOrganicItems().isEmpty()));
        if (hasItems && response.getException() == null) {
            listener.onItemLoaded(adRequest, response);
        } else {
            Exception e = response != null && response.getException() != null ? response.getException()
                    : new com.ixvevel.colombia.android.internal.ColombiaException("no fill");
            listener.onItemRequestFailed(adRequest, response, e);
        }
    }
}
