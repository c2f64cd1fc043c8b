/*
 * Checks that NetBroadcastReceiver passes NetworkState values to its static listener and drops
 * repeats. Two broadcasts with the same Wi-Fi state give one call, and losing the network gives
 * -1.
 */
package com.minetro.ad;

import static com.telnenor.example.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

	@Test
	public void eachChangeReachesTheListenerOnce() {
		List<Integer> states = new ArrayList<Integer>();
		// listener is static, so this replaces any listener set by another test.
		NetBroadcastReceiver.listener = states::add;
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// A second broadcast with an unchanged state must not reach the listener again.
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		// The network is removed only after idling, so the first two broadcasts are handled while
		// Wi-Fi is still active.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		assertEquals(Arrays.asList(ConnectivityManager.TYPE_WIFI, -1), states);
	}
}
