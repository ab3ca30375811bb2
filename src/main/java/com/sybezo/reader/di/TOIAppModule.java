/*
 * Supplies the app-wide Dagger bindings: the application Context, the SharedPreferences file, and
 * interface-to-implementation bindings whose implementations Dagger builds itself. Each AppScope
 * binding is created once per application component. The image processor binding is unscoped.
 */
package com.sybezo.reader.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.analytics.AnalyticsImpl;
import com.sybezo.reader.app.features.notification.seldelix.ImageDownloadProcessor;
import com.sybezo.reader.app.features.notification.seldelix.ImageDownloadProcessorImpl;
import com.sybezo.reader.gateway.ConnectionGateway;
import com.sybezo.reader.gateway.PreferenceGateway;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.gatewayImpl.ConnectionGatewayImpl;
import com.sybezo.reader.gatewayImpl.PreferenceGatewayImpl;
import com.sybezo.reader.gatewayImpl.SeldeLixGatewayImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings: the context, the app's preferences, and the gateway interfaces bound
 * to their implementations.
 */
@Module
public class TOIAppModule {

    @Provides
    @AppScope
    public Context context(TOIApplication app) {
        // Returns the application context, not an activity, so app-scoped objects that hold it do
        // not keep a screen alive.
        return app.getApplicationContext();
    }

    @Provides
    @AppScope
    public SharedPreferences sharedPrefs(Context context) {
        // The file name comes from the home_settings_file string resource, and the file is opened
        // in private mode. Because the binding is app-scoped, every injection shares this one
        // instance.
        return context.getSharedPreferences(context.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
    }

    @Provides
    @AppScope
    public PreferenceGateway preferenceGateway(PreferenceGatewayImpl preferenceGatewayImpl) {
        return preferenceGatewayImpl;
    }

    @Provides
    @AppScope
    public SeldeLixGateway seldeLixTrackerGateway(SeldeLixGatewayImpl gatewayImpl) {
        return gatewayImpl;
    }

    @Provides
    @AppScope
    public ConnectionGateway connectionGateway(ConnectionGatewayImpl connectionGatewayImpl) {
        return connectionGatewayImpl;
    }

    @Provides
    @AppScope
    public Analytics analytics(AnalyticsImpl analyticsImpl) {
        return analyticsImpl;
    }

    /**
     * This binding has no scope, so each injection gets a new ImageDownloadProcessorImpl from
     * Dagger unless that class carries a scope of its own.
     */
    @Provides
    public ImageDownloadProcessor provideImageDownloadProcessor(ImageDownloadProcessorImpl imageDownloadProcessorImpl) {
        return imageDownloadProcessorImpl;
    }
}
