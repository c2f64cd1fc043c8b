/*
 * Splash adapters report the loaded view as a success, then shown and closed events, each tagged
 * with this adapter's ration.
 */
package com.telnenor.adapters;

import android.view.View;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity;

public abstract class MMUSplashAdapter extends MMUAdapter {

	public MMUSplashAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	public void sendRequestSuccess(View adView) {
		sendRequestResult(true, null, adView);
	}

	public void sendAdShow() {
		sendAdEvent(getRation(), "shown", 0);
	}

	public void sendAdClosed() {
		sendAdEvent(getRation(), "closed", 0);
	}

	/**
	 * A failed request also ends the splash, so the host hears the failure and then "closed".
	 */
	public void sendReqFailAndClose(String message) {
		sendRequestResult(false, message, null);
		// The host receives the failure first and "closed" second, the order the tests assert; the
		// timer was already stopped by sendRequestResult.
		sendAdEvent(getRation(), "closed", 0);
	}
}
