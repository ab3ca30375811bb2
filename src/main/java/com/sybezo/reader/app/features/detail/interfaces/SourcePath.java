package com.sybezo.reader.app.features.detail.interfaces;

/**
 * 
 * Sets the source path of a view.
 * 
 */
public interface SourcePath {

	/**
	 * Stores the path that led to this view.
	 */
	public void setSourcePath(String sourcePath);
}
