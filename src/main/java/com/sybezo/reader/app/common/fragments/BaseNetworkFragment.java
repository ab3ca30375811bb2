/*
 * Base fragment that listens for connectivity broadcasts while resumed. It registers a receiver on
 * the host activity in onResume and unregisters it in onPause. Each broadcast calls
 * onNetworkStateChanged, which does nothing unless a subclass overrides it. When its view is
 * destroyed, it also removes feed callbacks keyed by its hash code.
 */
package com.sybezo.reader.app.common.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.library.network.feed.FeedManager;

public abstract class BaseNetworkFragment extends Fragment {

	/**
	 * Created once per fragment and reused across every resume and pause pair.
	 */
	private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			onNetworkStateChanged();
		}
	};
	
	private void initNetworkStateReciever() {
		
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(networkStateReceiver, intentFilter);
	}

	private void unRegisterNetworkReciever() {
		
		// Exceptions, such as from unregistering a receiver that is not registered, are printed
		// and swallowed so onPause can finish.
		try {
			
			if(networkStateReceiver != null) {
				
				getActivity().unregisterReceiver(networkStateReceiver);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroyView() {
		// Callbacks are removed before the superclass tears down the view.
		FeedManager.getInstance().removeCallBacks(hashCode());
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {

		super.onPause();
		
		unRegisterNetworkReciever();
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		initNetworkStateReciever();
	}
	
	protected void onNetworkStateChanged() {}
}
