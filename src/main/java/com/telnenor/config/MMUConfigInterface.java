/*
 * Adapters reach the host only through this interface: they read its MMUConfigCenter in handle(),
 * may add banner views with addMogoView, and report through the two callbacks.
 */
package com.telnenor.config;

import android.view.View;
import android.widget.RelativeLayout;

import com.telnenor.mobile.sdk.config.MMUConfigCenter;
import com.taobao.newxp.network.SDKEntity;

/**
 * What the host that loads the adapters hands to each of them: its configuration, a place for
 * banner views, and the two callbacks that carry every outcome back to it.
 */
public interface MMUConfigInterface {

	/**
	 * A null result makes handle() throw on its first getter call.
	 */
	MMUConfigCenter getMMUConfigCenter();

	/**
	 * params place the added view within the host's layout.
	 */
	void addMogoView(View view, RelativeLayout.LayoutParams params);

	/**
	 * A request's outcome. On success ad is the banner or splash view, the list of native
	 * MMUAdInfo, or null for an interstitial; on failure message says why.
	 */
	void onRequestResult(SDKEntity.Ration ration, boolean success, String message, Object ad);

	/**
	 * What then happens to the ad: "shown", "clicked" (with the click count), "closed" or
	 * "attached".
	 */
	void onAdEvent(SDKEntity.Ration ration, String event, int count);
}
