/*
 * Immutable holder built in a single constructor call. Each getter returns exactly what was
 * stored.
 */
package com.sybezo.reader.model;

import java.util.ArrayList;

/**
 * The rows and header of an election party/alliance seats table, as BaseElectionView binds it.
 * The rows are the StateSubItems of the selected party or alliance list.
 */
public class ElectionPartyAllianceTable {
    private final String name;
    private final String previousYear;
    private final String currentYear;
    /**
     * The element type is left open, so any row list fits, and readers must cast the elements
     * themselves.
     */
    private final ArrayList<?> partyAllianceRows;
    private final boolean showChange;

    public ElectionPartyAllianceTable(String name, String previousYear, String currentYear,
                                      ArrayList<?> partyAllianceRows, boolean showChange) {
        this.name = name;
        this.previousYear = previousYear;
        this.currentYear = currentYear;
        // A null list becomes an empty one, so callers can loop over the rows without a null
        // check. A non-null list is kept, not copied, so later changes to the caller's list show
        // through getPartyAllianceRows.
        this.partyAllianceRows = partyAllianceRows != null ? partyAllianceRows : new ArrayList<>();
        this.showChange = showChange;
    }

    public String getName() {
        return name;
    }

    public String getPreviousYear() {
        return previousYear;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public ArrayList<?> getPartyAllianceRows() {
        return partyAllianceRows;
    }

    public boolean getShowChange() {
        return showChange;
    }
}
