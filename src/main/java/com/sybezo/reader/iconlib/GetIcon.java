/*
 * Hands out one lazily created shared instance whose only job is to return a drawable resource ID.
 */
package com.sybezo.reader.iconlib;

import iconlib.reader.toi.com.iconlib.R;

public class GetIcon {

	private static GetIcon mInstance = null;

	private GetIcon() {

	}

	public static GetIcon getInstance() {
		if (mInstance == null) {
			mInstance = new GetIcon();
		}
		return mInstance;
	}

	public int getIconId() {
		return R.drawable.icon_statusbar;
	}
}
