/*
 * Maps a widget payload from JSON: a headline, image id, status and a list of rows, each with a
 * name, price, unit and web URL, all held as strings.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class FuelWidgetItem extends BusinessObject {
    @SerializedName("items")
    private ArrayList<FuelWidgetObject> fuelWidgetObjectArrayList;

    private String hl;

    private String imageid;

    @SerializedName("st")
    private String status;

    public ArrayList<FuelWidgetObject> getFuelWidgetObjectArrayList() {
        return fuelWidgetObjectArrayList;
    }

    public String getHl() {
        return hl;
    }

    public String getImageid() {
        return imageid;
    }

    public String getStatus() {
        return status;
    }

    public class FuelWidgetObject {

        private String name;

        /**
         * Prices stay as raw text with the unit in a separate field, so no number formatting or
         * parsing happens here.
         */
        private String price;

        private String unit;

        @SerializedName("wu")
        private String webUrl;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
