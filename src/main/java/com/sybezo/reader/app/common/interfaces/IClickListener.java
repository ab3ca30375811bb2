/*
 * Single callback reporting the int position of an item whose cross was clicked.
 */
package com.sybezo.reader.app.common.interfaces;

public interface IClickListener {
    void OnCrossClicked(int position);
}
