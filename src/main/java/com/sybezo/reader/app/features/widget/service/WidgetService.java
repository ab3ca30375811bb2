/*
 * Gives the widget's collection host a new ListProvider for each request, built from the
 * application context and the requesting intent.
 */
package com.sybezo.reader.app.features.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.sybezo.reader.app.features.widget.ListProvider;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListProvider(getApplicationContext(), intent);
    }
}
