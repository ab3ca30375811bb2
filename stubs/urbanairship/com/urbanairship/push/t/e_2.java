// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a group of notification action
// buttons (decompiled name), registered under an id that pushes name as their interactive type. Built with
// e_2.b_2(): a(button) adds a button, b() builds.
package com.urbanairship.push.t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e_2 {
    private final List<d_2> buttons;

    private e_2(List<d_2> buttons) {
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }

    public List<d_2> getNotificationActionButtons() {
        return buttons;
    }

    public static class b_2 {
        private final List<d_2> buttons = new ArrayList<>();

        public b_2 a(d_2 button) {
            buttons.add(button);
            return this;
        }

        public e_2 b() {
            return new e_2(buttons);
        }
    }
}
