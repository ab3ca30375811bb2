/*
 * Detail view contract: layout id, error container, and inherited visibility callbacks.
 */
package com.sybezo.reader.app.features.detail.interfaces;

import android.view.ViewGroup;

public interface DetailView extends OnViewVisibleInFront{
    int getLayoutId();
    ViewGroup getErrorContainer();
}
