/*
 * Declares a single callback that receives a visibility flag.
 */
package com.sybezo.reader.app.features.election.v2.interfaces;

public interface OnViewAutoRefresh {
     void autoRefreshView(boolean isVisible);
}
