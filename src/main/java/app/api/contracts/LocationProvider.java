/*
 * Supplies a location model as an Observable of wrapped responses.
 */
package app.api.contracts;

import app.model.detail.LocationModel;
import app.model.detail.ResponseModel;
import io.reactivex.Observable;

public interface LocationProvider {
    Observable<ResponseModel<LocationModel>> getLocation();
}
