package app.api.contracts;

import app.model.detail.ResponseModel;
import i.a.e_2;

/**
 * The id is wrapped in ResponseModel rather than returned as a bare String.
 */
public interface AdvertisementIdProvider {
    e_2<ResponseModel<String>> getAdvertisementId();
}
