/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import standin.AdAnswers;

/**
 * Loads on construction; a presented ad goes into the container and is dismissed after SHOW_MILLIS.
 */
public class SplashAD {

	private static final long SHOW_MILLIS = 3000;

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
		AdAnswers.post(() -> {
			if (appId.isEmpty() || posId.isEmpty()) {
				listener.onNoAD(AdAnswers.NO_AD);
			} else {
				container.addView(AdAnswers.adView(activity));
				listener.onADPresent();
				AdAnswers.post(listener::onADDismissed, SHOW_MILLIS);
			}
		}, 0);
	}
}
