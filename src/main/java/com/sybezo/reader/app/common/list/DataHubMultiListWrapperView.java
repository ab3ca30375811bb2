/*
 * MultiListWrapperView subclass adding no behaviour; the three-argument constructor accepts a
 * section and a screen type but passes only the activity to the superclass.
 */
package com.sybezo.reader.app.common.list;

import androidx.fragment.app.FragmentActivity;

import com.sybezo.reader.model.Sections;

public class DataHubMultiListWrapperView extends MultiListWrapperView {

    public DataHubMultiListWrapperView(FragmentActivity mActivity) {
        super(mActivity);
    }

    public DataHubMultiListWrapperView(FragmentActivity activity, Sections.Section section, Class<?> screenType) {
        super(activity);
    }
}
