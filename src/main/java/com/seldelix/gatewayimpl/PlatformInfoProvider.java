package com.seldelix.gatewayimpl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.seldelix.gatewayimpl.permission.PermissionUtils;

import kotlin.jvm.internal.Intrinsics;
import sdk.core.entity.model.ApplicationDetailModel;
import sdk.core.entity.model.DeviceDetailModel;
import sdk.core.entity.model.DeviceSettingDetailModel;
import sdk.core.entity.model.PlatformInformationDetailModel;
import sdk.core.entity.model.SdkDetailModel;
import sdk.core.gateway.PlatformInfoSource;

import java.util.Locale;
import java.util.TimeZone;

public final class PlatformInfoProvider implements PlatformInfoSource {

    private final Context context;

    public PlatformInfoProvider(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Reports versionName "" and versionCode "0" when package info cannot be read; returning in
     * finally always yields a model.
     */
    private final ApplicationDetailModel buildApplicationDetail(){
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

            ApplicationDetailModel.Builder builder = ApplicationDetailModel.builder();
            builder.versionName(deviceVersionName);
            builder.versionCode(String.valueOf(deviceVersionCode));
            ApplicationDetailModel applicationDetailModel = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(applicationDetailModel, "ApplicationDetailModel\n …\n                .build()");

            return applicationDetailModel;
        }
    }

    private DeviceDetailModel buildDeviceDetail() {
        String androidID =
                Settings.Secure.getString(this.context.getContentResolver(), "android_id");

        DeviceDetailModel.Builder builder = DeviceDetailModel.builder();
        builder.manufacturer(Build.MANUFACTURER);
        builder.model(Build.MODEL);
        builder.sdkVersion(Build.VERSION.SDK_INT);
        builder.releaseVersion(Build.VERSION.RELEASE);
        builder.deviceId(androidID);

        DeviceDetailModel deviceDetail = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(deviceDetail, "DeviceDetailModel\n      …dID)\n            .build()");
        return deviceDetail;
    }

    private DeviceSettingDetailModel buildDeviceSettingDetail() {
        DeviceSettingDetailModel.Builder builder = DeviceSettingDetailModel.builder();
        // Locale is sent in Locale.toString form, e.g. "en_US", and the timezone as an ID such as
        // "Asia/Kolkata".
        builder.locale(Locale.getDefault().toString());
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        builder.timezone(timeZone.getID());
        DeviceSettingDetailModel deviceSettingDetail = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(deviceSettingDetail, "DeviceSettingDetailModel….id)\n            .build()");
        return deviceSettingDetail;
    }

    /* Get Information from SDK */
    private SdkDetailModel buildSdkDetail() {
        SdkDetailModel.Builder builder = SdkDetailModel.builder();
        // SDK version code and name are hard-coded and must be updated by hand together on each
        // release.
        builder.sdkVersionCode(23);
        builder.sdkVersionName("1.0.16");
        SdkDetailModel sdkDetail = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(sdkDetail, "SdkDetailModel\n         …AME)\n            .build()");
        return sdkDetail;
    }

	/**
	 * Returns "" when GET_ACCOUNTS is missing, no Google account exists, or the lookup throws;
	 * with several accounts only the first is used.
	 */
	@SuppressLint({"MissingPermission"})
	private String getGoogleAccountName() {
		if (PermissionUtils.hasPermission(context, android.Manifest.permission.GET_ACCOUNTS)) {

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
    public PlatformInformationDetailModel getPlatformInformation() {
        PlatformInformationDetailModel.Builder builder = PlatformInformationDetailModel.builder();
        builder.applicationDetail(this.buildApplicationDetail());
        builder.deviceDetail(this.buildDeviceDetail());
        builder.deviceSettingDetail(this.buildDeviceSettingDetail());
        builder.sdkDetail(this.buildSdkDetail());
        builder.googleAccountName(getGoogleAccountName());
		PlatformInformationDetailModel platformInformationDetailModel = builder.build();
		Intrinsics.checkExpressionValueIsNotNull(platformInformationDetailModel, "PlatformInformationDetai…D())\n            .build()");
		return platformInformationDetailModel;
    }
}
