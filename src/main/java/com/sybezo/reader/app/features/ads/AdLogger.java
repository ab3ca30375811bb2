/*
 * Writes one debug log line under the tag "DFP_Ad" saying whether the ad for a slot loaded or
 * failed, naming the slot in words and appending the ad unit id. Both methods switch on the AdType
 * slot constant over the same eight cases, and a slot that matches no case logs nothing.
 */
package com.sybezo.reader.app.features.ads;

import android.util.Log;

import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;

public class AdLogger {

	/**
	 * Logs a SUCCESS line for the slot; adUnitId is only concatenated, so null prints as "null".
	 */
	public static void logAdSuccess(int adSlot, String adUnitId) {

		switch (adSlot) {

		case AdType.HEADER_AD:

			Log.d("DFP_Ad", "Header SUCCESS for id = " + adUnitId);

			break;

		case AdType.FOOTER_AD:

			Log.d("DFP_Ad", "Footer SUCCESS for id = " + adUnitId);

			break;

		case AdType.DETAIL_MREC_AD:

			Log.d("DFP_Ad", "Detail MRec SUCCESS for id = " + adUnitId);

			break;

		case AdType.LIST_SREC_AD:

			Log.d("DFP_Ad", "SRec SUCCESS for id = " + adUnitId);

			break;

		case AdType.LIST_MREC_AD:

			Log.d("DFP_Ad", "List MRec SUCCESS for id = " + adUnitId);

			break;

		case AdType.CUBE_SMALL_AD:

			Log.d("DFP_Ad", "CUBE SMALL AD SUCCESS for id = " + adUnitId);

			break;

		case AdType.CUBE_BIG_AD:

			Log.d("DFP_Ad", "CUBE BIG AD SUCCESS for id = " + adUnitId);
			break;

		case AdType.CUBE_FULL_AD:
			Log.d("DFP_Ad", "CUBE FULL AD SUCCESS for id = " + adUnitId);

			break;
		}

	}

	/**
	 * Same slot-to-text mapping as logAdSuccess, but with FAIL in the message.
	 */
	public static void logAdFail(int adSlot, String adUnitId) {

		switch (adSlot) {

		case AdType.HEADER_AD:
			Log.d("DFP_Ad", "Header FAIL for id = " + adUnitId);

			break;

		case AdType.FOOTER_AD:
			Log.d("DFP_Ad", "Footer FAIL for id = " + adUnitId);

			break;

		case AdType.DETAIL_MREC_AD:
			Log.d("DFP_Ad", "Detail MRec FAIL for id = " + adUnitId);

			break;

		case AdType.LIST_SREC_AD:
			Log.d("DFP_Ad", "SRec FAIL for id = " + adUnitId);

			break;

		case AdType.LIST_MREC_AD:
			Log.d("DFP_Ad", "List MRec FAIL for id = " + adUnitId);

			break;

		case AdType.CUBE_SMALL_AD:

			Log.d("DFP_Ad", "CUBE SMALL AD FAIL for id = " + adUnitId);

			break;

		case AdType.CUBE_BIG_AD:
			Log.d("DFP_Ad", "CUBE BIG AD FAIL for id = " + adUnitId);

			break;

		case AdType.CUBE_FULL_AD:

			Log.d("DFP_Ad", "CUBE FULL AD FAIL for id = " + adUnitId);

			break;
		}

	}
}
