/*
 * Drives the home-screen news widget through broadcasts. onUpdate starts a background fetch and
 * marks a refresh as pending. When DATA_FETCHED arrives, the widget is redrawn from
 * WidgetDataManager's list and, if that mark is set, one more fetch is started with the refresh
 * flag on. The refresh button and section-update broadcasts also start fetches, each first showing
 * the loading view. Fetches run as a JobScheduler job on Android O and later and as a started
 * service below that, and list rows open the splash screen with the item id attached.
 */
package com.sybezo.reader.app.features.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.library.network.feed.FeedManager;
import com.mum.reader.R;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.widget.service.RemoteFetchJobService;
import com.sybezo.reader.app.features.widget.service.RemoteFetchService;
import com.sybezo.reader.app.features.widget.service.WidgetService;
import com.gartevo.utils.TagUtils;

/**
 * App widget which displays a list of news items.
 * This class handles the received broadcasts and updates the widget UI.
 */

public class WidgetProvider extends AppWidgetProvider {

	/**
	 * This is shared across instances, since the system may create a new provider for each
	 * broadcast; it is only lost if the process dies between onUpdate and DATA_FETCHED.
	 */
	private static boolean mRefreshPending;

	private void initializeGtm() {
		AnalyticsManager.getInstance().initAnalyticsManager();
	}

	private void setListAdapter(Context context, RemoteViews rv, int[] appWidgetIds, AppWidgetManager appWidgetManager) {
		Intent intent = new Intent(context, WidgetService.class);
		// Sets the intent's data to a URI encoding of the intent itself, so its data field, which
		// Intent.filterEquals compares, reflects its contents.
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		rv.setRemoteAdapter(R.id.listViewWidget, intent);
		// The empty view shows while the adapter has no rows; the network error view is hidden
		// because the list is being shown.
		rv.setEmptyView(R.id.listViewWidget, R.id.empty_view);
		rv.setViewVisibility(R.id.tv_network_error, View.GONE);
		rv.setViewVisibility(R.id.listViewWidget, View.VISIBLE);
		// Makes the host call onDataSetChanged on the list's factory, so the rows are rebuilt from
		// the current list.
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewWidget);
	}

	private void setOnListItemClickListner(Context context, RemoteViews rv) {
		Intent clickIntentListener = new Intent(context, SplashScreenActivity.class);
		clickIntentListener.setData(Uri.parse(clickIntentListener.toUri(Intent.URI_INTENT_SCHEME)));
		clickIntentListener.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		clickIntentListener.putExtra("CoomingFrom", WidgetExtraKeys.OS_WIDGET);

		// Serves as the template for every row: the host merges each row's fill-in intent, which
		// carries the item id, into it. FLAG_UPDATE_CURRENT reuses the pending intent for request
		// code 0 and replaces its extras.
		PendingIntent clickPendingIntentTemplate = PendingIntent
				.getActivity(context, 0, clickIntentListener, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setPendingIntentTemplate(R.id.listViewWidget, clickPendingIntentTemplate);
	}

	private void setRefreshClick(Context context, RemoteViews rv, int[] appWidgetIds) {
		Intent intent = new Intent(context, WidgetProvider.class);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		// The widget ids come back with the refresh broadcast, where onReceive passes them on to
		// updateService.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		intent.setAction(WidgetExtraKeys.ACTION_WIDGET_REFRESH);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.refresh_big_widget_button, pendingIntent);
	}

	private RemoteViews updateWidgetListView(Context context, int[] appWidgetIds, AppWidgetManager appWidgetManager) {
		Log.d("Widget_Methods","UPDATEWIDGETLIST_1----"+System.currentTimeMillis());
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		// A non-empty list gets the remote adapter and click template; otherwise the network error
		// is shown in place of the list.
		if (WidgetDataManager.getInstance().getWidgetList().size() > 0) {
			setListAdapter(context, rv, appWidgetIds, appWidgetManager);
			setOnListItemClickListner(context, rv);
		} else {
			// This pushes its own layout straight away; the rv returned by this method still goes
			// through updateAppWidget afterwards, so the same error state is set on it as well.
			showNetWorkErrorMessage(context, appWidgetManager, appWidgetIds);	
			rv.setViewVisibility(R.id.listViewWidget, View.GONE);
			rv.setViewVisibility(R.id.empty_view, View.GONE);
			rv.setViewVisibility(R.id.tv_network_error, View.VISIBLE);
		}
		// The refresh button is wired up in both cases.
		setRefreshClick(context, rv, appWidgetIds);
		return rv;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		initializeGtm();
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		//Getting List of Ids for all the Widgets
		int mAppWidgetIds[] = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		if (intent.getAction().equals(WidgetExtraKeys.DATA_FETCHED)) {
			appWidgetManager.updateAppWidget(mAppWidgetIds, updateWidgetListView(context, mAppWidgetIds, appWidgetManager));
			// Only the first DATA_FETCHED after onUpdate starts the extra refresh fetch, because
			// the flag is cleared here.
			if(mRefreshPending) {
				updateService(context, appWidgetManager, mAppWidgetIds, true);
				mRefreshPending = false;
			}
		} else if (intent.getAction().equals(WidgetExtraKeys.ACTION_WIDGET_REFRESH)) {
			// Refresh-button fetches pass true; section-update fetches pass false.
			updateService(context, appWidgetManager, mAppWidgetIds, true);
		} else if (intent.getAction().equals(WidgetExtraKeys.ACTION_WIDGET_SECTION_UPDATE)) {
			updateService(context, appWidgetManager, mAppWidgetIds, false);
		} else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {
			TagUtils.addTag("WidgetEnabled");
		} else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
			TagUtils.removeTag("WidgetEnabled");
			AnalyticsManager.getInstance().updateAnalyticGtmEvent("widget_remove_home", "Remove" , android.os.Build.MODEL);
		}
		// Calling super last lets AppWidgetProvider dispatch the standard widget actions, such as
		// the update that reaches onUpdate, after the custom actions above have been handled.
		super.onReceive(context, intent);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void startScheduledJobService(Context context, int[] appWidgetIds, boolean isToBeRefresh) {
		ComponentName componentName = new ComponentName(context, RemoteFetchJobService.class);
		// The job id is always 0, so scheduling again replaces any pending fetch job with the same
		// id instead of queueing another.
		JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
		builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
		// The job runs within 10000 ms, or 10 seconds, even if the network requirement has not
		// been met by then.
		builder.setOverrideDeadline(10000);
		//Add the Int array of App Widget IDs and Boolean in Persistable Bundle
		PersistableBundle persistableBundle = new PersistableBundle();
		persistableBundle.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		persistableBundle.putBoolean(WidgetExtraKeys.IS_TO_BE_REFRESH, isToBeRefresh);
		builder.setExtras(persistableBundle);

		JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		scheduler.schedule(builder.build());
	}

	private void startService(Context context, int[] appWidgetIds, boolean isToBeRefresh) {
		// On O and later the ids and flag travel in the job's extras; below that they travel as
		// extras on the service intent.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startScheduledJobService(context, appWidgetIds, isToBeRefresh);
		} else {
			Intent intent = new Intent(context, RemoteFetchService.class);
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			intent.putExtra(WidgetExtraKeys.IS_TO_BE_REFRESH, isToBeRefresh);
			context.startService(intent);
		}
	}

	private void updateService(Context context, AppWidgetManager appWidgetManager, 
			int[] appWidgetIds, boolean isToBeRefresh) {
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		// Shows the loading view before the fetch starts; the list comes back when a DATA_FETCHED
		// broadcast redraws the widget.
		rv.setViewVisibility(R.id.listViewWidget, View.GONE);
		rv.setViewVisibility(R.id.empty_view, View.VISIBLE);
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
		startService(context, appWidgetIds, isToBeRefresh);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		//Initialize the GA Tracker
		GoogleAnalyticsManager.initGA(context);

		//Initialize Feed Manager
		FeedManager.getInstance().initDBHelper(context);

		Utils.setFeedParams();
		
		// Writes the first-time flag in the background, then starts a fetch with the refresh flag
		// off.
		TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "WIDGET_IS_FIRSTTIME_350", true);
		startService(context, appWidgetIds, false);
		// Set after starting the fetch; the DATA_FETCHED handler in onReceive reads it and clears
		// it.
		mRefreshPending = true;
		//call super method to maintain life-cycle of AppWidgetProvider
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	private void showNetWorkErrorMessage(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Pushes a layout to all given widgets with only the network error visible and both the
		// list and the empty view hidden.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		views.setViewVisibility(R.id.listViewWidget, View.GONE);
		views.setViewVisibility(R.id.empty_view, View.GONE);
		views.setViewVisibility(R.id.tv_network_error, View.VISIBLE);
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
