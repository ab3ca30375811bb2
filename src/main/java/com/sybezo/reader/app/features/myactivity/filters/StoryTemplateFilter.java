/*
 * Builds a case-insensitive IN clause over the template column from a set of template names kept
 * in lower case.
 */
package com.sybezo.reader.app.features.myactivity.filters;

import com.library.db.DbConstant;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the activities on items of the chosen templates.
 */
public class StoryTemplateFilter implements ActivityFilter {
    /**
     * Insertion order keeps the arguments in the order the templates were added, and duplicates
     * collapse regardless of case.
     */
    private final Set<String> templates = new LinkedHashSet<>();

    public void addTemplate(String template) {
        // Lower-cased to match the LOWER() in the selection; a null template throws a
        // NullPointerException.
        templates.add(template.toLowerCase());
    }

    public void removeTemplate(String template) {
        templates.remove(template.toLowerCase());
    }

    public void resetTo(String template) {
        templates.clear();
        addTemplate(template);
    }

    public Set<String> getTemplates() {
        // Returns the live set itself, so changes made through it alter the filter.
        return templates;
    }

    @Override
    public String getSelection() {
        StringBuilder selection = new StringBuilder("LOWER(" + DbConstant.COL_ACTIVITY_NAME + ") IN (");
        for (int i = 0; i < templates.size(); i++) {
            // One placeholder per template; for example, two templates give "LOWER(col) IN (?,?)".
            selection.append(i == 0 ? "?" : ",?");
        }
        return selection.append(")").toString();
    }

    @Override
    public String[] getSelectionArgs() {
        return templates.toArray(new String[0]);
    }
}
