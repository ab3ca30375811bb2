package com.sybezo.reader.app.common.views.interfaces;

/**
 * An interface to implement Network Error Handling for Views
 */
public interface NetworkSensibleView {

    /**
     * Disable or Enable a view based on Available Network
     *
     * @param disable if true then disable any ui item in the view
     */
    public void setDisable(boolean disable);

}
