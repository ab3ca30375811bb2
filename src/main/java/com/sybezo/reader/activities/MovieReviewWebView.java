/*
 * Loads a movie showtime page in an in-app web view. It fills the URL's city placeholders from the
 * cached geolocation and appends flags for app and subscription state. When the page asks for a
 * login through the callback, the request and extra info are kept, the login screen is opened for
 * a result, and on return the page is told of success or not-logged-in with those same values.
 */
package com.sybezo.reader.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sybezo.reader.R;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.managers.FetchGeoLocation;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.views.CustomWebViewContainer;
import com.sybezo.reader.app.common.views.PrimeWebView;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.GeoLocation;

public class MovieReviewWebView extends BaseActivity implements PrimeWebView.ICallback {

	/**
	 * Starts empty, is replaced by the intent extra, then is rewritten in onCreate before loading.
	 */
	private String URL = "";
	private CustomWebViewContainer webViewContainer;
	/**
	 * Kept from loginRequest until onActivityResult so the page gets back the exact values it
	 * sent.
	 */
	private String request;
	private String extraInfo;
	private GeoLocation geoLocation;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 9001 is handled, whatever the request code. Login state is read from
		// stored preferences, not from the result intent.
		if (resultCode == 9001) {

			if (TOISSOUtils.checkCurrentUserFromPref() != null) {
				webViewContainer.getWebview().callWebLoginSuccess(request, extraInfo);
			} else {
				webViewContainer.getWebview().callWebNotLoggedIn(request, extraInfo);
			}
		}
	}

	@Override
	public void loginRequest(String request, String extraInfo) {
		this.request = request;
		this.extraInfo = extraInfo;
		Intent intent = new Intent(this, LoginSignUpActivity.class);
		this.startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		if (getIntent() != null) {
			URL = getIntent().getStringExtra(Constants.SHOWTIME_URL);
		}

		// A missing extra (null) or an empty one closes the screen before the web view is touched.
		if (TextUtils.isEmpty(URL)) {
			finish();
			return;
		}

		GeoLocation geoLocation = FetchGeoLocation.getInstance().getGeoLocation();
		this.geoLocation = geoLocation;

		// Example: "...?c=<cityname>&id=<cityid>" with city "Pune" and id 7 becomes
		// "...?c=Pune&id=7&frmapp=yes". With no geolocation, the placeholders stay and
		// "&frmapp=yes" is not added.
		if (geoLocation != null) {
			String cityId = geoLocation.getCity();
			String cityIds = geoLocation.getCityId() + "";

			URL = URL.replace("<cityname>", cityId);
			URL = URL.replace("<cityid>", cityIds);
			URL = URL + "&frmapp=yes";
		}

		if (TOIPrimeUtil.getInstance().isPrimeUser()) {
			URL = URL + "&pc=yes";
		}

		Log.d("MovieReviewURL ", URL);
		webViewContainer = findViewById(R.id.webViewContainer);
		// The callback is set before loading so login requests from the page reach loginRequest.
		webViewContainer.getWebview().setCallback(this);
		webViewContainer.getWebview().loadUrl(URL);
	}
}
