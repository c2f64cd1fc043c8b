/*
 * Interstitial adapters report the request outcome, which also records whether an ad is ready,
 * then report shown, clicked and closed events; showInterstitialAd checks that record.
 */
package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity;

public abstract class MMUInterstitalAdapter extends MMUAdapter {

	private boolean adReceived;
	/**
	 * Counts clicks over this adapter's whole life, so the first click reports 1 and the second 2.
	 */
	private int clickCount;

	public MMUInterstitalAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	public void sendInterstitialRequestResult(boolean success, String message) {
		// A later failed request clears the flag again, so showing fails after it.
		adReceived = success;
		sendRequestResult(success, message, null);
	}

	public void sendInterstitialRequestSuccess() {
		sendInterstitialRequestResult(true, null);
	}

	public void sendInterstitialShowSucceed() {
		sendAdEvent(getRation(), "shown", 0);
	}

	public void sendInterstitialClickCount() {
		sendAdEvent(getRation(), "clicked", ++clickCount);
	}

	/**
	 * The host hears only that the ad closed; the flag the adapters pass is not handed on.
	 */
	public void sendInterstitialCloseed(boolean flag) {
		sendAdEvent(getRation(), "closed", 0);
	}

	@Override
	public void requestTimeOut() {
		// This default only stops the timer and tells the host nothing.
		shoutdownTimer();
	}

	/**
	 * Throws when no ad was received, so the adapters return before showing a missing ad.
	 */
	public void showInterstitialAd() {
		if (!adReceived) {
			throw new IllegalStateException("no interstitial ad received");
		}
	}
}
