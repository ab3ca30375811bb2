/*
 * Holds an optional Integer priority and an active flag and packs both into a Parcel, using a
 * marker byte so that a missing priority can be told apart from any number.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PriorityObject implements Parcelable {

    private Integer priority;
    private boolean active ;

    public Integer getPriority() {
        return priority;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "PriorityObject{" +
                "priority=" + priority +
                ", active=" + active +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: a lone byte 0 for a null priority, or byte 1 followed by the int, then one byte for
     * active. For priority 5 and active true, the writes are 1, 5, 1; for null and false, they are
     * 0, 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.priority == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.priority);
        }
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the marker first and reads an int only when the marker is non-zero, so this must
     * follow the write layout exactly or the active byte is taken from the wrong position.
     */
    private PriorityObject(Parcel in) {
        if (in.readByte() == 0) {
            this.priority = null;
        } else {
            this.priority = in.readInt();
        }
        this.active = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PriorityObject> CREATOR = new Parcelable.Creator<PriorityObject>() {
        @Override
        public PriorityObject createFromParcel(Parcel source) {
            return new PriorityObject(source);
        }

        @Override
        public PriorityObject[] newArray(int size) {
            return new PriorityObject[size];
        }
    };
}
