/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import standin.AdAnswers;

/**
 * An ad shown in a dialog; a click on it and the dialog's dismissal reach the listener.
 */
public class InterstitialAD {

	private final Activity activity;
	private final String appId;
	private final String posId;
	private InterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
	}

	public void setADListener(InterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		AdAnswers.post(() -> {
			if (appId.isEmpty() || posId.isEmpty()) {
				listener.onNoAD(AdAnswers.NO_AD);
			} else {
				listener.onADReceive();
			}
		}, 0);
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		View ad = AdAnswers.adView(activity);
		ad.setOnClickListener(v -> listener.onADClicked());
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> listener.onADClosed());
		dialog.show();
		listener.onADOpened();
		listener.onADExposure();
	}
}
