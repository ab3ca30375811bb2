/*
 * Carries the header section of a submission response: device, source, start-record and user
 * fields decoded by Gson, plus two fields left untyped as Object. It can travel either as a Parcel
 * or through Java serialization. writeToParcel writes the six fields in one fixed order and
 * CREATOR reads them back in exactly that order, so a new field has to be added at the same place
 * in both methods.
 */
package com.mellabex.citizenreportersdk.models.response_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Header implements Serializable, Parcelable
{

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("IsProfilePicUpdated")
    @Expose
    private Object isProfilePicUpdated;
    @SerializedName("Location")
    @Expose
    private Object location;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("StartRecord")
    @Expose
    private String startRecord;
    @SerializedName("UserId")
    @Expose
    private int userId;
    /**
     * Pins the version of the serialized form so Java serialization accepts streams that were
     * written with this same field layout.
     */
    private final static long serialVersionUID = -3577194431987765723L;

    public final static Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Header createFromParcel(Parcel in) {
            Header instance = new Header();
            instance.deviceId = ((String) in.readValue((String.class.getClassLoader())));
            // Uses the Object class loader because the stored type is only known from the tag that
            // writeValue wrote.
            instance.isProfilePicUpdated = in.readValue((Object.class.getClassLoader()));
            instance.location = in.readValue((Object.class.getClassLoader()));
            instance.source = ((String) in.readValue((String.class.getClassLoader())));
            instance.startRecord = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue boxed userId as an Integer, and this cast unboxes it back to an int.
            instance.userId = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public Header[] newArray(int size) {
            return (new Header[size]);
        }

    }
            ;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(deviceId);
        dest.writeValue(isProfilePicUpdated);
        dest.writeValue(location);
        dest.writeValue(source);
        dest.writeValue(startRecord);
        dest.writeValue(userId);
    }

}
