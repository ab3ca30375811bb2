package app.api.contracts;

import app.model.detail.LocationModel;
import app.model.detail.ResponseModel;
import i.a.e_2;

/**
 * Location is wrapped in ResponseModel, the same shape AdvertisementIdProvider uses.
 */
public interface LocationProvider {
    e_2<ResponseModel<LocationModel>> getLocation();
}
