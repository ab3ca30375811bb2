/*
 * Carries notification settings as a list of name/cc/value entries, filled by Gson from the "data"
 * key. It can also be passed through Android Parcels. NotificationData writes only its list, with
 * writeTypedList, and each NotificationSubData writes its three strings in a fixed order. The
 * matching Parcel constructors read the values back in that same order, so a change to either
 * side's order or field count must be made on both sides.
 */
package com.sybezo.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class NotificationData extends BusinessObject implements Parcelable {

    @SerializedName("data")
    private ArrayList<NotificationSubData> subItemArrayList;

    /**
     * Leaves subItemArrayList null until Gson or the Parcel constructor fills it.
     */
    public NotificationData() {

    }

    public ArrayList<NotificationSubData> getSubItemArrayList() {
        return subItemArrayList;
    }

    /**
     * A static nested class, unlike the model's other nested types, so an instance needs no
     * enclosing NotificationData. Parcel's typed-list methods can therefore rebuild it through
     * CREATOR alone.
     */
    public static class NotificationSubData implements Parcelable {
        @SerializedName("name")
        String name;
        @SerializedName("cc")
        String cc;
        @SerializedName("value")
        String value;

        /**
         * Reads the fields in the order writeToParcel writes them: name, cc, then value.
         */
        protected NotificationSubData(Parcel in) {
            this.name = in.readString();
            this.cc = in.readString();
            this.value = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild instances and arrays when
         * unparceling.
         */
        public static final Creator<NotificationSubData> CREATOR = new Creator<NotificationSubData>() {
            @Override
            public NotificationSubData createFromParcel(Parcel in) {
                return new NotificationSubData(in);
            }

            @Override
            public NotificationSubData[] newArray(int size) {
                return new NotificationSubData[size];
            }
        };

        public String getCc() {
            return cc;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.cc);
            dest.writeString(this.value);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list. Fields inherited from BusinessObject are not written here, so they
        // are not restored on the receiving side.
        dest.writeTypedList(this.subItemArrayList);
    }

    protected NotificationData(Parcel in) {
        // Rebuilds each element through NotificationSubData.CREATOR. A list written as null comes
        // back as null, not as an empty list.
        this.subItemArrayList = in.createTypedArrayList(NotificationSubData.CREATOR);
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
