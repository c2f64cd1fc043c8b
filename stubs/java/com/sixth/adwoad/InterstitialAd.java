/* Stand-in for the Adwo ad SDK (an ad service that no registry serves). */
package com.sixth.adwoad;

import android.app.Activity;
import android.app.Dialog;

import standin.AdAnswers;

/**
 * An ad shown in a dialog: form 0 over the app, form 1 full screen, as a splash.
 */
public class InterstitialAd {

	private final Activity activity;
	private final String appId;
	private final InterstitialAdListener listener;
	private byte form;
	private Dialog dialog;

	public InterstitialAd(Activity activity, String appId, boolean testMode, InterstitialAdListener listener) {
		this.activity = activity;
		this.appId = appId;
		this.listener = listener;
	}

	public void setDesireAdForm(byte form) {
		this.form = form;
	}

	/** The stand-in has one type of ad, so the type asked for changes nothing. */
	public void setDesireAdType(byte type) {
	}

	public void prepareAd() {
		AdAnswers.post(() -> {
			if (appId.isEmpty()) {
				listener.onFailedToReceiveAd(new ErrorCode("no ad for an empty app id"));
			} else {
				listener.onReceiveAd();
				listener.onLoadAdComplete();
			}
		}, 0);
	}

	public void displayAd() {
		dialog = new Dialog(activity, form == 1 ? android.R.style.Theme_NoTitleBar_Fullscreen : 0);
		dialog.setContentView(AdAnswers.adView(activity));
		dialog.setOnDismissListener(d -> listener.onAdDismiss());
		dialog.show();
		listener.OnShow();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
