/*
 * A resolution label and URL pair that may wrap another VideoResolutionItem; when item is set, its
 * res and url take the place of this object's own values.
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

public class VideoResolutionItem extends BusinessObject {

	private static final long serialVersionUID = 1L;
	private String res;
	private String url;
	private VideoResolutionItem item;

	public VideoResolutionItem getItem() {
		return item;
	}

	/**
	 * When item is set, setRes on this object does not change what getRes returns. It reads
	 * item.res directly, not item.getRes(), so only one level of wrapping is unwrapped.
	 */
	public String getRes() {
		if (this.item != null) {
			return this.item.res;
		}

		return this.res;
	}

	public String getUrl() {
		if (this.item != null) {
			return this.item.url;
		}
		return this.url;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
