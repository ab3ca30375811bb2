/*
 * Base class for news items that can be read aloud. Subclasses provide the text to speak and a
 * deep-link value, and the title and identifier come from the item's headline and id.
 * mReadableText is left for subclasses to fill or read.
 */
package com.sybezo.reader.model;

public abstract class SpeakableDetailFeedItem extends NewsItems.NewsItem {
	protected String mReadableStory;
	protected String mReadableText;

	public abstract String getDeeplinkedValue();
	public abstract String getReadableText();

	public String getReadableStory() {
		return mReadableStory;
	}

	public void setReadableStory(String readableStory) {
		mReadableStory = readableStory;
	}

	public String getTtsNotiTitle() {
		return getHeadLine();
	}

	public String getIdentifier() {
		return getId();
	}

	@Override
	public String toString() {
		return "SpeakableDetailFeedItem{" +
				"mReadableStory='" + mReadableStory + '\'' +
				", mReadableText='" + mReadableText + '\'' +
				'}';
	}
}
