/*
 * Declares two string constants kept with the budget feature's classes.
 */
package com.sybezo.reader.app.features.budget;

public interface BudgetConstant {
    String TRUE = "true";
    String LIVE_TV = "live-tv";
}
