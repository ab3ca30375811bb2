package com.sybezo.reader.app.features.leftnavigation;

import com.sybezo.reader.model.Sections;

/**
 * This listener would be invoked when a section is selected from left nav
 */

public interface SectionSelectionListener {
    /**
     * Position is the matched index, or 0 when the section is not in the list.
     */
    void onSectionSelected(Sections.Section section, int position);
}
