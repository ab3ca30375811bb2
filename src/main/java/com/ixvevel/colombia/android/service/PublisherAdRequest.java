/*
 * An ad request that holds its Builder and reads every value through it: ad unit, position,
 * section, listener and an optional request code. Builder is filled through its constructor and
 * setRequestCode, then build wraps it. The request keeps a reference rather than copying, so later
 * changes to the builder show through the request's getters.
 */
package com.ixvevel.colombia.android.service;

public final class PublisherAdRequest {
	public Builder builder;
	/**
	 * Keeps the builder itself; each getter below reads the builder's current field.
	 */
	public PublisherAdRequest(Builder builder) {
		this.builder = builder;
	}

	public AdListener getAdListener() {
		return this.builder.getAdListener();
	}

	public Long getAdUnitId() {
		return this.builder.getAdUnitId();
	}

	public int getPositionId() {
		return this.builder.getPositionId();
}
	public String getRequestCode() {
		return this.builder.getRequestCode();
	}

	public String getSectionId() {
		return this.builder.getSectionId();
	}

	/**
	 * Builder for creating {@link PublisherAdRequest} objects.
	 */
	public static final class Builder {
		public Long adUnitId;
		public String sectionId;
		public int positionId;
		public String requestCode;
		public AdListener adListener;

		/**
		 * Request code is not a constructor argument and stays null unless setRequestCode is
		 * called.
		 */
		public Builder(Long adUnitId, int position, String sectionId,AdListener adListener) {
			this.adUnitId = adUnitId;
			this.positionId = position;
			this.sectionId = sectionId;
			this.adListener = adListener;
		}

		/**
		 * Creates a {@link PublisherAdRequest} with the specifications in this
		 * Builder.
		 */
		public PublisherAdRequest build() {
			return new PublisherAdRequest(this);
		}

		/**
		 * Private, but still reachable from PublisherAdRequest because Java lets an outer class
		 * use a nested class's private members.
		 */
		private AdListener getAdListener() {
			return adListener;
		}

		private Long getAdUnitId() {
			return adUnitId;
		}

		public int getPositionId() {
				return positionId;
		}
		private String getRequestCode() {
			return requestCode;
		}

		private String getSectionId() {
			return sectionId;
		}

		/**
		 * Sets the request code
		 */
		public Builder setRequestCode(String requestCode) {
			this.requestCode = requestCode;
			return this;
		}

	}
}
