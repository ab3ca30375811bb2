/*
 * Turns a geo feed response body into a GeoCityCountry whose value is the whole body string,
 * ignoring the requested class.
 */
package com.sybezo.reader.app.common.managers;

import com.library.basemodels.BusinessObject;
import com.library.parsers.Parser;
import com.sybezo.reader.model.GeoCityCountry;

public class GeoLocationParser implements Parser {


    @Override
    public BusinessObject parse(String data, Class<?> className) {

        GeoCityCountry geoDataItem = new GeoCityCountry();
        geoDataItem.setValue(data);

        return geoDataItem;
    }
}
