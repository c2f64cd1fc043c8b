/*
 * Reads the current connectivity from the system's ConnectivityManager and reduces it to one int.
 */
package com.minetro.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {

	/**
	 * The active network's type (ConnectivityManager.TYPE_*) when it is connected, -1 when there
	 * is none.
	 */
	public static int getState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not yet connected counts as none, so callers see -1 until
		// it connects.
		return info != null && info.isConnected() ? info.getType() : -1;
	}
}
