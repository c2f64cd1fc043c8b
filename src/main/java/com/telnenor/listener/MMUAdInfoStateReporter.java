/*
 * The host calls these methods on the reporter set on each MMUAdInfo, one reporter per ad.
 */
package com.telnenor.listener;

import android.view.ViewGroup;

/**
 * Called by the host for one native ad: when its view is attached (the exposure), clicked or
 * destroyed.
 */
public interface MMUAdInfoStateReporter {

	void onAttachAdView(ViewGroup view);

	void onClickAd();

	void onDestroy();
}
