// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a received push, read from its
// data under the Airship message keys (EXTRA_*). Members under their decompiled names: g() alert, z() title,
// j(key, default) any extra, t() the whole bundle, f() the actions, m() the raw actions JSON, x() the style
// JSON, p() the notification channel, i() the category, A() the visibility, D() local-only, w(context) the sound.
package com.urbanairship.push;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.urbanairship.actions.ActionValue;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class PushMessage implements Parcelable {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";
    public static final String EXTRA_STYLE = "com.urbanairship.style";
    public static final String EXTRA_SOUND = "com.urbanairship.sound";
    public static final String EXTRA_CATEGORY = "com.urbanairship.category";
    public static final String EXTRA_VISIBILITY = "com.urbanairship.visibility";
    public static final String EXTRA_LOCAL_ONLY = "com.urbanairship.local_only";
    public static final String EXTRA_NOTIFICATION_CHANNEL = "com.urbanairship.notification_channel";
    public static final String EXTRA_INTERACTIVE_TYPE = "com.urbanairship.interactive_type";

    private static final int VISIBILITY_PUBLIC = 1;

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle == null ? new Bundle() : pushBundle;
    }

    public PushMessage(Map<String, String> data) {
        this.pushBundle = new Bundle();
        if (data != null) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                pushBundle.putString(e.getKey(), e.getValue());
            }
        }
    }

    public Bundle t() {
        return new Bundle(pushBundle);
    }

    public String j(String key, String defaultValue) {
        String value = pushBundle.getString(key);
        return value == null ? defaultValue : value;
    }

    public String g() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String z() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    public String m() {
        return pushBundle.getString(EXTRA_ACTIONS);
    }

    /** The actions by name; empty when there are none or the payload is not a JSON object. */
    public Map<String, ActionValue> f() {
        Map<String, ActionValue> actions = new HashMap<>();
        try {
            for (Map.Entry<String, JsonValue> e : JsonValue.v(m()).u().getMap().entrySet()) {
                actions.put(e.getKey(), new ActionValue(e.getValue()));
            }
        } catch (JsonException e) {
            // unreadable actions: none
        }
        return actions;
    }

    public String x() {
        return pushBundle.getString(EXTRA_STYLE);
    }

    public String p() {
        return pushBundle.getString(EXTRA_NOTIFICATION_CHANNEL);
    }

    public String i() {
        return pushBundle.getString(EXTRA_CATEGORY);
    }

    public int A() {
        try {
            return Integer.parseInt(pushBundle.getString(EXTRA_VISIBILITY));
        } catch (NumberFormatException e) {
            return VISIBILITY_PUBLIC;
        }
    }

    public boolean D() {
        return Boolean.parseBoolean(pushBundle.getString(EXTRA_LOCAL_ONLY));
    }

    public String getInteractiveNotificationType() {
        return pushBundle.getString(EXTRA_INTERACTIVE_TYPE);
    }

    /** The sound named by the push, as a raw resource of the app; null when there is none. */
    public Uri w(Context context) {
        String sound = pushBundle.getString(EXTRA_SOUND);
        if (sound == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
        return id == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(pushBundle);
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in.readBundle(PushMessage.class.getClassLoader()));
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public String toString() {
        return pushBundle.toString();
    }
}
