/*
 * Holds one keyed group of submission entries that Gson decodes from the JSON "Key" and "Value"
 * fields, and lets that group pass between Android components as a Parcel. writeToParcel writes
 * the key and then the list, and CREATOR reads them back in that same order, so the two methods
 * must always change together.
 */
package com.mellabex.citizenreportersdk.models.response_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum implements Parcelable {

    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("Value")
    @Expose
    private List<com.mellabex.citizenreportersdk.models.response_model.Value> values = null;

    public final static Parcelable.Creator<Datum> CREATOR = new Parcelable.Creator<Datum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Datum createFromParcel(Parcel in) {
            Datum instance = new Datum();
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills an existing list, so one must be there before reading
            instance.values = new ArrayList<>();
            // Value's class loader lets readList find Value.CREATOR and rebuild each element from
            // the Parcel.
            in.readList(instance.values, (com.mellabex.citizenreportersdk.models.response_model.Value.class.getClassLoader()));
            return instance;
        }

        public Datum[] newArray(int size) {
            return (new Datum[size]);
        }

    };

    /**
     * Returns the field itself, so changes the caller makes to this list change this Datum.
     */
    public List<com.mellabex.citizenreportersdk.models.response_model.Value> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeList(values);
    }
}
