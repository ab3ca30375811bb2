/*
 * Holds one programme listing: start and stop strings, a description, two id fields, a name or
 * title, a URL and a flag marking entries without information.
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

public class ProgrammeItem extends BusinessObject {
	private static final long serialVersionUID = 1L;
	private String start, stop, desc, programid, programmename, programmeurl, title;
	private boolean isNoInfo;
	private String programmeid;

	public String getDescription() {
		return desc;
	}

	public String getProgramid() {
		// After setProgramid("42") both id fields hold "42", so this returns "42". When both
		// fields are null, it returns null.
		if(programid != null) {
			return programid;
		}
		return programmeid;
	}

	/**
	 * Prefers title; falls back to programmename, which throws NullPointerException if both are
	 * null. Replacing "amp;" turns "&amp;" into "&".
	 */
	public String getProgrammename() {
		if(title != null) {
			// For example, the title "Tom &amp; Jerry&apos;s" becomes "Tom & Jerry's".
			return title.replace("&apos;", "'").replace("amp;", "");
		}
		return programmename.replace("&apos;", "'").replace("amp;", "");
	}

	public String getProgrammeurl() {
		return programmeurl;
	}

	public String getStart() {
		return start;
	}

	public String getStop() {
		return stop;
	}

	public boolean isNoInfo() {
		return isNoInfo;
	}

	public void setDescription(String desc) {
		this.desc = desc;
	}

	public void setNoInfo(boolean isNoInfo) {
		this.isNoInfo = isNoInfo;
	}

	public void setProgramid(String programmeid) {
		this.programid = this.programmeid = programmeid;
	}

	public void setProgrammename(String programmename) {
		this.programmename = programmename;
	}

}
