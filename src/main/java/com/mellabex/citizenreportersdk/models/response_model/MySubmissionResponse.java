/*
 * Top-level result of a submissions request: Gson fills a list of Datum groups and a Header, and
 * the object can then be passed on as a Parcel or serialized. Parceling is nested. The list goes
 * first, with each Datum writing its own key and Value list, and the header follows. CREATOR reads
 * the data first and the header second so that it matches.
 */
package com.mellabex.citizenreportersdk.models.response_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MySubmissionResponse implements Serializable, Parcelable {

    public final static Parcelable.Creator<com.mellabex.citizenreportersdk.models.response_model.MySubmissionResponse> CREATOR = new Creator<MySubmissionResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MySubmissionResponse createFromParcel(Parcel in) {
            MySubmissionResponse instance = new MySubmissionResponse();
            // readList fills an existing list, so one must be there before reading
            instance.data = new ArrayList<>();
            // Datum's class loader lets readList find Datum.CREATOR for each element.
            in.readList(instance.data, (com.mellabex.citizenreportersdk.models.response_model.Datum.class.getClassLoader()));
            // Header is Parcelable, so writeValue stored it with its type, and readValue rebuilds
            // it through Header.CREATOR; it is read after the list because it was written after
            // the list.
            instance.header = ((Header) in.readValue((Header.class.getClassLoader())));
            return instance;
        }

        public MySubmissionResponse[] newArray(int size) {
            return (new MySubmissionResponse[size]);
        }

    };
    private final static long serialVersionUID = 7401439866586690131L;
    @SerializedName("data")
    @Expose
    private List<com.mellabex.citizenreportersdk.models.response_model.Datum> data = null;
    @SerializedName("header")
    @Expose
    private Header header;

    /**
     * Returns the live list, or null when nothing was decoded.
     */
    public List<com.mellabex.citizenreportersdk.models.response_model.Datum> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
        dest.writeValue(header);
    }

}
