// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the named actions a push can
// carry. The deep link (^d), open URL (^u) and share (^s) entries exist from the start, with no action until
// the app sets one; an entry runs only when its predicate (if any) accepts the arguments.
package com.urbanairship.actions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionRegistry {
    private final Map<String, Entry> entries = new HashMap<>();

    /**
     * These names start with no action, unlike Urban Airship, whose registry already holds its
     * built-in deep link, open URL and share actions.
     */
    public ActionRegistry() {
        register("deep_link_action", "^d");
        register("open_external_url_action", "^u");
        register("share_action", "^s");
    }

    private void register(String... names) {
        Entry entry = new Entry(Arrays.asList(names));
        for (String name : names) {
            entries.put(name, entry);
        }
    }

    public synchronized Entry getEntry(String name) {
        return entries.get(name);
    }

    /** Runs the action registered under a name, if there is one and its predicate accepts; null otherwise. */
    public ActionResult run(String name, ActionArguments arguments) {
        Entry entry = getEntry(name);
        if (entry == null || entry.action == null) {
            return null;
        }
        if (entry.predicate != null && !entry.predicate.apply(arguments)) {
            return null;
        }
        return entry.action.run(arguments);
    }

    public interface Predicate {
        boolean apply(ActionArguments arguments);
    }

    public static final class Entry {
        private final List<String> names;
        private Action action;
        private Predicate predicate;

        Entry(List<String> names) {
            this.names = names;
        }

        public void setDefaultAction(Action action) {
            this.action = action;
        }

        public void setPredicate(Predicate predicate) {
            this.predicate = predicate;
        }
    }
}
