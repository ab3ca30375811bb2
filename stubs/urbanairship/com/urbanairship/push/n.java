// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a tag editor (decompiled name):
// a(tag) adds a tag, b() applies the edit.
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

public class n {
    private final PushManager pushManager;
    private final Set<String> toAdd = new HashSet<>();

    n(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    public n a(String tag) {
        toAdd.add(tag);
        return this;
    }

    /**
     * Only stores tags here; Urban Airship also updates the channel.
     */
    public void b() {
        Set<String> tags = pushManager.getTags();
        tags.addAll(toAdd);
        pushManager.setTags(tags);
    }
}
