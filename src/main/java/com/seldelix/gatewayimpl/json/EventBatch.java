/*
 * A Gson-serialisable batch of Event models, written under the JSON key "data". The companion
 * builds a batch from a list of encoded byte arrays. Each array is wrapped in a ByteBuffer, read
 * as a Document root and converted with Event.Companion.createFrom.
 */
package com.seldelix.gatewayimpl.json;

import com.google.gson.annotations.SerializedName;

import app.model.Document;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventBatch {

    public static final Companion Companion = new Companion(null);

    @SerializedName("data")
    private ArrayList<Event> dataList = new ArrayList<>();

    public final ArrayList<Event> getDataList() {
        return dataList;
    }

    public final void setDataList(ArrayList<Event> dataList) {
        // The setter rejects null, so once set the list is never null.
        Intrinsics.checkParameterIsNotNull(dataList, "<set-?>");
        this.dataList = dataList;
    }


    public static final class Companion {
        private Companion() {
        }

        public final EventBatch transformByteArrayToEventModel(ArrayList<byte[]> eventsList) {
            EventBatch eventBatch;
            // Null or empty input returns null, not an empty batch.
            if (eventsList == null || eventsList.size() <= 0) {
                eventBatch = null;
            } else {
                ArrayList<Event> events = new ArrayList<>();
                int size = eventsList.size();
                for (int i = 0; i < size; i++) {
                    try {
                        Event.Companion eventFactory = Event.Companion;
                        Document rootAsEvent = Document.getRootAsDocument(ByteBuffer.wrap(eventsList.get(i)));
                        Intrinsics.checkExpressionValueIsNotNull(rootAsEvent, "FBEvent.getRootAsEvent(B…ffer.wrap(eventsList[i]))");
                        events.add(eventFactory.createFrom(rootAsEvent));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                eventBatch = new EventBatch();
                eventBatch.setDataList(events);
            }
            return eventBatch;
        }

        /**
         * Only delegates to the private constructor, for the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
