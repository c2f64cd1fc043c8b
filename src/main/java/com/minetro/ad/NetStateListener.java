/*
 * Declares the single callback that receives each new network state value.
 */
package com.minetro.ad;

/**
 * Hears each change of the network state: a ConnectivityManager.TYPE_* value, or -1 for none.
 */
public interface NetStateListener {

	void onStateChanged(int state);
}
