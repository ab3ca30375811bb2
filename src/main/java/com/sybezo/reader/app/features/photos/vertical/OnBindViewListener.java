/*
 * A callback that ShowCaseVerticalItemView calls with the row's adapter position on every bind.
 */
package com.sybezo.reader.app.features.photos.vertical;

public interface OnBindViewListener {
    void onBindView(int currentIndex);
}
