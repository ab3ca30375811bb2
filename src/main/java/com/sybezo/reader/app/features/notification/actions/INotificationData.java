/*
 * Callback interface that hands one CricketItem.SclistItem to its implementer.
 */
package com.sybezo.reader.app.features.notification.actions;

import com.sybezo.reader.app.features.cricket.model.CricketItem;

public interface INotificationData {
    void getData(CricketItem.SclistItem sclistItem);
}
