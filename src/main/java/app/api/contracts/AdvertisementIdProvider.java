/*
 * Supplies the advertising identifier as an Observable of wrapped responses.
 */
package app.api.contracts;

import app.model.detail.ResponseModel;
import io.reactivex.Observable;

public interface AdvertisementIdProvider {
    Observable<ResponseModel<String>> getAdvertisementId();
}
