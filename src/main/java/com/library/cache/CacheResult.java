package com.library.cache;

/**
 * Codes 0 and 3 give empty messages, but only 0 counts as success.
 */
public class CacheResult {
	int mResponse;
	String mMessage;

	public CacheResult(int response) {
		mResponse = response;
	}

	public String getMessage() {
		switch (mResponse) {
		case 0:
			mMessage = "";
			break;
		case 1:
			mMessage = "Insufficient storage.";
			break;
		case 2:
			mMessage = "SD Card is not available. Please try later.";
			break;
		case 3:
			mMessage = "";
			break;
		// An unknown code leaves mMessage as it was, null if never set.
		default:
			break;
		}
		return mMessage;
	}

	public Boolean isSuccess() {
		if (mResponse == 0) {
			return true;
		} else {
			return false;
		}

	}
}
