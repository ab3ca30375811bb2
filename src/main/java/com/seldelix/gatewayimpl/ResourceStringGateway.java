package com.seldelix.gatewayimpl;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.Credentials;

/**
 * Reads the upload URL (the system property seldelix.uploadUrl, else a string resource) and share text from
 * string resources, so values can differ per build or
 * locale.
 */
public class ResourceStringGateway implements Credentials {
    private final Context context;

    public ResourceStringGateway(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public String getUploadUrl() {
        // NetworkGateway reads this for each upload: the setting seldelix.uploadUrl, else the resource
        String string = System.getProperty("seldelix.uploadUrl", this.context.getResources().getString(R.string.upload_url));
        Intrinsics.checkExpressionValueIsNotNull(string, "mContext.resources.getString(R.string.upload_url)");
        return string;
    }

    @Override
    public String getShareText() {
        String string = this.context.getString(R.string.text_share);
        Intrinsics.checkExpressionValueIsNotNull(string, "mContext.getString(R.string.text_share)");
        return string;
    }
}
