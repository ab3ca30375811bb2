package com.seldelix.gatewayimpl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.seldelix.gatewayimpl.permission.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.ProfileSource;
import app.model.detail.ApplicationDetail;
import app.model.detail.DeviceDetail;
import app.model.detail.DeviceSettingDetail;
import app.model.detail.PlatformInformationDetail;
import app.model.detail.SdkDetail;

import java.util.Locale;
import java.util.TimeZone;

public final class PlatformInfoProvider implements ProfileSource {

    private final Context context;

    public PlatformInfoProvider(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Reports versionName "" and versionCode "0" when package info cannot be read; returning in
     * finally always yields a model.
     */
    private final ApplicationDetail buildApplicationDetail(){
        PackageInfo pInfo = null;
        String deviceVersionName = "";
        int deviceVersionCode = 0;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceVersionName = pInfo.versionName;
            // versionCode is the deprecated int code; it is sent as a String.
            deviceVersionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            ApplicationDetail.ApplicationDetailBuilder builder = ApplicationDetail.builder();
            builder.setVersionName(deviceVersionName);
            builder.setVersionCode(String.valueOf(deviceVersionCode));
            ApplicationDetail applicationDetailModel = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(applicationDetailModel, "ApplicationDetail\n …\n                .build()");

            return applicationDetailModel;
        }
    }

    private DeviceDetail buildDeviceDetail() {
        String androidID =
                Settings.Secure.getString(this.context.getContentResolver(), "android_id");

        DeviceDetail.DeviceDetailBuilder builder = DeviceDetail.builder();
        builder.setDeviceManufacturer(Build.MANUFACTURER);
        builder.setDeviceModel(Build.MODEL);
        builder.setOsApiLevel(Build.VERSION.SDK_INT);
        builder.setOsVersion(Build.VERSION.RELEASE);
        builder.setAndroidId(androidID);

        DeviceDetail deviceDetail = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(deviceDetail, "DeviceDetail\n      …dID)\n            .build()");
        return deviceDetail;
    }

    private DeviceSettingDetail buildDeviceSettingDetail() {
        DeviceSettingDetail.DeviceSettingDetailBuilder builder = DeviceSettingDetail.builder();
        // Locale is sent in Locale.toString form, e.g. "en_US", and the timezone as an ID such as
        // "Asia/Kolkata".
        builder.setDeviceDefaultLocale(Locale.getDefault().toString());
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        builder.setTimeZone(timeZone.getID());
        DeviceSettingDetail deviceSettingDetail = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(deviceSettingDetail, "DeviceSettingDetail….id)\n            .build()");
        return deviceSettingDetail;
    }

    /* Get Information from SDK */
    private SdkDetail buildSdkDetail() {
        SdkDetail.SdkDetailBuilder builder = SdkDetail.builder();
        // SDK version code and name are hard-coded and must be updated by hand together on each
        // release.
        builder.setSdkBuild(23);
        builder.setSdkVersion("1.0.16");
        SdkDetail sdkDetail = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(sdkDetail, "SdkDetail\n         …AME)\n            .build()");
        return sdkDetail;
    }

	/**
	 * Returns "" when GET_ACCOUNTS is missing, no Google account exists, or the lookup throws;
	 * with several accounts only the first is used.
	 */
	@SuppressLint({"MissingPermission"})
	private String getGoogleAccountName() {
		if (PermissionChecker.hasPermission(context, android.Manifest.permission.GET_ACCOUNTS)) {

			try {
				Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
				Intrinsics.checkExpressionValueIsNotNull(accounts, "manager.getAccountsByType(\"com.google\")");
				if (accounts.length > 0) {
					String accountName = accounts[0].name;
					Intrinsics.checkExpressionValueIsNotNull(accountName, "accounts[0].name");
					return accountName;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

    /**
     * Rebuilt on every call, so values reflect the current locale, timezone and permissions.
     */
    @Override
    public PlatformInformationDetail getPlatformInformation() {
        PlatformInformationDetail.PlatformInformationDetailBuilder builder = PlatformInformationDetail.builder();
        builder.setApplicationDetail(this.buildApplicationDetail());
        builder.setDeviceDetail(this.buildDeviceDetail());
        builder.setDeviceSettingDetail(this.buildDeviceSettingDetail());
        builder.setSdkDetail(this.buildSdkDetail());
        builder.setPrimaryEmailId(getGoogleAccountName());
		PlatformInformationDetail platformInformationDetailModel = builder.build();
		Intrinsics.checkExpressionValueIsNotNull(platformInformationDetailModel, "PlatformInformationDetai…D())\n            .build()");
		return platformInformationDetailModel;
    }
}
