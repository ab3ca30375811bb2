// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a notification action button
// (decompiled name). Built with d_2.b_2(id): k(label resource), j(icon resource), m(opens the app; ignored here, as
// the button only runs its actions), h() builds.
package com.urbanairship.push.t;

public class d_2 {
    private final String id;
    private final int labelRes;
    private final int iconRes;

    private d_2(b_2 b) {
        this.id = b.id;
        this.labelRes = b.labelRes;
        this.iconRes = b.iconRes;
    }

    public String getId() {
        return id;
    }

    public int getLabel() {
        return labelRes;
    }

    public int getIcon() {
        return iconRes;
    }

    public static class b_2 {
        private final String id;
        private int labelRes;
        private int iconRes;

        public b_2(String id) {
            this.id = id;
        }

        public b_2 k(int labelRes) {
            this.labelRes = labelRes;
            return this;
        }

        public b_2 j(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public b_2 m(boolean foreground) {
            return this;
        }

        public d_2 h() {
            return new d_2(this);
        }
    }
}
