// Stand-in for Urban Airship (urbanairship-core, not served by the registry): an editor of tag groups and
// attributes (decompiled name): a(group, tags) sets a group's tags, e(key, value) an attribute, c() applies.
package com.urbanairship.push;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class q {
    private final PushManager pushManager;
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    private final Map<String, String> attributes = new LinkedHashMap<>();

    q(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    public q a(String group, Set<String> tags) {
        groups.put(group, new HashSet<>(tags));
        return this;
    }

    public q e(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    /**
     * Only writes local preferences in this stub; Urban Airship uploads the tag groups and
     * attributes.
     */
    public void c() {
        for (Map.Entry<String, Set<String>> g : groups.entrySet()) {
            pushManager.setTagGroup(g.getKey(), g.getValue());
        }
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            pushManager.setAttribute(a.getKey(), a.getValue());
        }
    }
}
