/*
 * Origin of a detail view, default or deep link, each with a fixed integer code.
 */
package com.sybezo.reader.app.features.detail.interfaces;

public enum SOURCE_GROUP {
	DEFAULT(0), DEEPLINK(1);

	private final int value;

	private SOURCE_GROUP(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
