/*
 * Builds the tracking client's device, customer and merchant models from a W2faInitRequest,
 * collects a small map of network details from Android system services, and sets up the
 * process-wide AnalyticsClient. The constructor enables the client, turns debug output off and
 * initializes it. getInstance creates one shared instance lazily. getInstanceOrReset(true) always
 * builds a new instance and then pushes base URL, default source, API key and user from
 * InAppConfig into the client. The lazy path never applies those InAppConfig values, so they reach
 * the client only after a reset. The build and network methods are static and do not touch the
 * shared instance.
 */
package com.meltelix.wibmo.sdk.inapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meltelix.wibmo.sdk.WibmoSdk;
import com.meltelix.wibmo.sdk.inapp.pojo.W2faInitRequest;
import app.analytics.AnalyticsClient;
import external.tracking.client.model.ClientCustomerInfo;
import external.tracking.client.model.ClientDeviceInfo;
import external.tracking.client.model.ClientMerchantInfo;

import java.util.HashMap;

public class InAppInitHelper {
	private static InAppInitHelper instance;
	
	public InAppInitHelper(){
    	AnalyticsClient.setEnabled(true); 
    	AnalyticsClient.setDebug(false);
    	
    	// A failed initialize is printed and swallowed, so construction still returns an instance
    	// even when the client could not start.
    	try {
			AnalyticsClient.initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public static HashMap<String, Object> getNetworkInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Capacity 3 matches the most keys ever put: networkType, operatorId and operatorName.
		HashMap<String, Object> networkEnv = new HashMap<String, Object>(3);
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo can return null when there is no active network; networkType is
		// then left out and the map holds only the two operator keys.
		boolean isConnected = activeNetwork != null &&
		                      activeNetwork.isConnectedOrConnecting();
		if (isConnected) {
			// The subtype name is preferred, and the type name is the fallback when the subtype is
			// null or empty.
			if (activeNetwork.getSubtypeName() != null && !activeNetwork.getSubtypeName().isEmpty())
				networkEnv.put("networkType", activeNetwork.getSubtypeName());
			else
				networkEnv.put("networkType", activeNetwork.getTypeName());
		}
		// Operator values are read whether or not a network is connected.
		networkEnv.put("operatorId", telephonyManager.getNetworkOperator());
		networkEnv.put("operatorName", telephonyManager.getNetworkOperatorName());				
		return networkEnv;
		
	}
	
	public static InAppInitHelper getInstance() {
    	return getInstanceOrReset(false);
    }
	
	// Passing true always recreates the instance and reapplies the client configuration
	public static InAppInitHelper getInstanceOrReset(boolean reset){
		if(reset){
			// The constructor runs before the setters below, so initialize() runs while the client
			// still holds its earlier settings.
			instance = new InAppInitHelper();
			AnalyticsClient.setBaseUrl(InAppConfig.getBaseUrl());
    		AnalyticsClient.setDefaultSource(InAppConfig.getDefaultSource());
    		AnalyticsClient.setApiKey(InAppConfig.getApiKey());
    		AnalyticsClient.setApiUser(InAppConfig.getApiUser());
		}
		else 
		if(instance == null){
			instance = new InAppInitHelper();
		}
		return instance;
	}

	
	public static ClientDeviceInfo buildDeviceInfo(W2faInitRequest request) throws Exception {
		ClientDeviceInfo deviceInfo = new ClientDeviceInfo();
		// The context is set only when the SDK already holds an application context; otherwise the
		// device info goes out without one.
		if(WibmoSdk.getAppContext()!=null){
			deviceInfo.setContext(WibmoSdk.getAppContext());
		}
		// Each getter chain throws a NullPointerException if the request has no device info; the
		// declared Exception lets callers handle that.
		deviceInfo.setOsType(request.getDeviceInfo().getOsType());
		deviceInfo.setDeviceId(request.getDeviceInfo().getDeviceID());
		deviceInfo.setAppVersion(request.getDeviceInfo().getWibmoAppVersion());
		deviceInfo.setOsVersion(request.getDeviceInfo().getOsVersion());
		return deviceInfo;
	}
	
	public static ClientCustomerInfo buildCustomerInfo(W2faInitRequest request) throws Exception {
		ClientCustomerInfo customerInfo = new ClientCustomerInfo();
		customerInfo.setName(request.getCustomerInfo().getCustName());
		customerInfo.setMobile(request.getCustomerInfo().getCustMobile());
		customerInfo.setEmail(request.getCustomerInfo().getCustEmail());
		return customerInfo;
	}
	
	public static ClientMerchantInfo buildMerchantInfo(W2faInitRequest request) throws Exception {
		ClientMerchantInfo merchantInfo = new ClientMerchantInfo();
		
		// The same merchant country code fills both countryCode and merchantCountryCode on the
		// client model.
		merchantInfo.setCountryCode(request.getMerchantInfo().getMerCountryCode());
		merchantInfo.setMerchantName(request.getMerchantInfo().getMerName());
		merchantInfo.setMerchantId(request.getMerchantInfo().getMerId());
		merchantInfo.setMerchantCountryCode(request.getMerchantInfo().getMerCountryCode());
		merchantInfo.setProgramId(request.getMerchantInfo().getMerProgramId());

		return merchantInfo;
	}

}
