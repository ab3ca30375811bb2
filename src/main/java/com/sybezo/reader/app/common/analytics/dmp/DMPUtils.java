/*
 * Static helpers that forward analytics events, referrers, login profile data and session
 * completion to the DmpHelper SDK singleton, and read audience segments back from it. Every method
 * except the two persona toggles returns early when TOIApplication reports isEU(), so nothing
 * reaches the SDK in that case. SDK callbacks, except the no-op one in addReferer, go to
 * logException, which only logs error details that are not null. Exceptions thrown synchronously
 * by the SDK are printed and sent to ToiCrashlyticsUtil instead of propagating. pushDmpLoginData
 * builds three profile events in a TaskManager background job, then closes the session.
 */
package com.sybezo.reader.app.common.analytics.dmp;

import android.text.TextUtils;
import android.util.Log;

import com.library.asynctask.TaskManager;
import com.melrodor.library.models.User;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import dmp.sdk.core.DmpHelper;
import dmp.sdk.core.model.DeviceUtils;

public class DMPUtils {



	private static final String TAG = "DMPUtils";

	public static void addReferer(final String ref){

		// Null or empty referrers are dropped before the SDK call, and the SDK callback here is a
		// no-op, so a failed referrer push is never logged.
		if(!TextUtils.isEmpty(ref) && !TOIApplication.getInstance().isEU() ) {
			Log.d(TAG,"Referer:"+ref);
			DmpHelper.getInstance().addReferer(ref, deviceUtils -> {});
		}

	}

	public static void completeDmpSession() {
		if(TOIApplication.getInstance().isEU())
			return;
		try {
			// Also called at the end of pushDmpLoginData, after its three profile events have been
			// pushed.
			DmpHelper.getInstance().completeSession(deviceUtils -> logException(deviceUtils));
		} catch (Exception e) {
			e.printStackTrace();
			ToiCrashlyticsUtil.logException(e);
		}

	}

	public static void disablePersona() {
		// Not gated by isEU(), unlike the senders, so it runs for every user.
		DmpManager.disablePersona(TOIApplication.getAppContext());
	}

	public static void enablePersona() {
		DmpManager.enablePersona(TOIApplication.getAppContext());
	}

	public static String[] getDmpAudienceArrayData() {
		// Starts as an empty array, so both the isEU() branch and a thrown exception return zero
		// segments rather than null.
		String[] dmpArray = new String[0];
		if(TOIApplication.getInstance().isEU())
			return dmpArray;

		try {
			dmpArray = DmpHelper.getInstance().getAudienceData(deviceUtils -> logException(deviceUtils));
		} catch (Exception e) {
			e.printStackTrace();
			ToiCrashlyticsUtil.logException(e);
		}
		return dmpArray;
	}

	private static void logException(DeviceUtils error) {
		if(error!= null){
			// For example, code 5 with message "x" logs "DMP Failed:(Code-5 Message-x)".
			Log.d(TAG, "DMP Failed:(Code-"  + error.code + " Message-" + error.message + ")");
		}
	}

	/**
	 * Pushes events which are triggered on detail page
	 * @param keyValue
	 * */
	public static void pushDmpBrowsingEventDetail(final String keyValue){
		// Example: keyValue "123" is pushed under key "int" as "samplenews123", with no separator,
		// unlike the listing variant's "sxn:" prefix.
		pushDmpEvent("int","samplenews"+keyValue);
	}

	/**
	 * Pushes events which are triggered from listing
	 * @param keyValue
	 * */
	public static void pushDmpBrowsingEventListing(final String keyValue){
		pushDmpEvent("int","sxn:"+keyValue);
	}

	/**
	 * Sends DMP Analytics Events
	 * @param dmpKey
	 * @param keyValue
	 *
	 * */
	public static void pushDmpEvent(final String dmpKey,final String keyValue) {
		if(TOIApplication.getInstance().isEU())
			return;
		try {
			Log.d(TAG,"(Key:"+dmpKey+" Value:"+keyValue+")");
			DmpHelper.getInstance().pushEvent(dmpKey, keyValue, deviceUtils -> logException(deviceUtils));
		} catch (Exception e) {
			e.printStackTrace();
			ToiCrashlyticsUtil.logException(e);
		}
	}

	public static void pushDmpLoginData() {
		if(TOIApplication.getInstance().isEU())
			return;
		TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
			@Override
			public Object doBackGroundTask() {
				try {
					long currentTime = System.currentTimeMillis();
					User user = TOISSOUtils.checkCurrentUserFromPref();
					if (user != null) {

						// currentTime is passed as the default, so when no timestamp has been
						// stored yet, lastTime equals currentTime and the check below treats it as
						// a first send.
						long lastTime = TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(),"TIMESTAMP_LOGIN_DATA_SENT_TO_DMP",currentTime);
						Log.d(TAG, "Current:-"+currentTime+" Last:"+lastTime);
						// Otherwise the data is only sent when DateUtil.isOneDateOver(lastTime,
						// currentTime) is true; when skipped, the session is not completed either.
						if (lastTime == currentTime || DateUtil.isOneDateOver(lastTime,currentTime)) {
							// Stays empty for a null client type or a type without a case, and the
							// empty value is still pushed under "Login".
							String loginSrc = "";
							if(user.getClientType() != null){
								switch (user.getClientType()) {
									case GOOGLE_PLUS:
										loginSrc = "google";
										break;

									case FB:
										loginSrc = "facebook";
										break;

									case INDIATIMES:
										loginSrc = "email";
										break;

									case INDIATIMES_MOBILE:
										loginSrc = "mobileno";
										break;

									case INDIATIMES_GLOBAL:
										loginSrc = "crossapp";
										break;

									case TRUE_CALLER:
										loginSrc = "truecaller";
										break;

									default:
										break;

								}
							}

							String dob = "";
							try {
								// Any spaces in the formatted date become slashes, so "01 02 1990"
								// would be sent as "01/02/1990"; if formatting throws, the raw
								// stored dob is sent instead.
								dob = DateUtil.getFormattedDate(user.getDob(), DateUtil.DATE_FORMAT.DD_MM_YYYY);
								if(!TextUtils.isEmpty(dob)){
									dob = dob.replace(" ", "/");
								}
							} catch (Exception e) {
								dob = user.getDob();
							}

							String gender = user.getGender();
							if(!TextUtils.isEmpty(gender)){
								// Only the first letter is checked, in either case: "male" becomes
								// "Male", "F" becomes "Female", and anything else, including null
								// or empty, is sent as stored.
								if (gender.startsWith("m") || gender.startsWith("M")) {
									gender = "Male";
								} else if (gender.startsWith("f") || gender.startsWith("F")) {
									gender = "Female";
								}
							}

							pushDmpEvent("Login", loginSrc);
							pushDmpEvent("DOB", dob);
							pushDmpEvent("Gender", gender);

							// Written only after the three pushes, so an exception earlier in this
							// block leaves the previous timestamp in place.
							TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(),"TIMESTAMP_LOGIN_DATA_SENT_TO_DMP",currentTime);
							completeDmpSession();

						}
					}
				} catch (Exception e) {
					ToiCrashlyticsUtil.logException(e);
					e.printStackTrace();
				}

				return null;
			}

			@Override
			public void onBackGroundTaskCompleted(Object o) {

			}

		});
	}


	public static void pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE actionType, String actionValue) {
		if(TOIApplication.getInstance().isEU())
			return;
		String actionString = "";
		// Each type maps to a prefix and actionValue is appended. For example, BOOKMARK with "42"
		// pushes "bkm:sample news42" under key "ua". A type with no case leaves the prefix empty,
		// so only actionValue is sent.
		switch (actionType) {
			case BOOKMARK:
				actionString = "bkm:sample news";
				break;
			case SHARE:
				actionString = "share:sample news";
				break;
			case COMMENT:
				actionString = "cmt:sample news";
				break;
			case SETTING_AUTO_PLAY_CHANGED:
				actionString = "vidAuto:";
				break;
			case SEARCH:
				actionString = "src:";
				break;
			case FONT_SIZE_CHANGED:
				actionString = "txtsz:";
				break;
			case NOTIFICATION_SETTING_CHANGED:
				actionString = "alt:";
				break;
			case VIDEO_WATCH:
				actionString = "vid:sxn:";
				break;
			case LIVE_STREAM:
				actionString = "vid:LiveStream:";
				break;
			case LIVE_AUDIO:
				actionString = "aud:Live:";
				break;
			case LIVE_VIDEO:
				actionString = "vid:Live:";
				break;

		}
		pushDmpEvent("ua", actionString + actionValue);
	}


}
