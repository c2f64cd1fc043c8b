/*
 * Immutable value object that the host builds once and hands to every adapter; every field is set
 * in the constructor and only read afterwards. Null and zero are accepted, which is what
 * WelcomeProperties passes for the fields a splash does not use.
 */
package com.telnenor.mobile.sdk.config;

import android.app.Activity;

import com.telnenor.config.MMUSize;

/**
 * What the host configures for the adapters: its activity, the banner size, how many native ads
 * to ask for and their model type, and the JS tool url native ads are shown with.
 */
public class MMUConfigCenter {

	private final Activity activity;
	private final MMUSize adSize;
	/**
	 * How many native ads a request asks for; with 2, the tests receive two ads.
	 */
	private final int adCount;
	private final int modelType;
	private final String jsToolUrl;

	public MMUConfigCenter(Activity activity, MMUSize adSize, int adCount, int modelType, String jsToolUrl) {
		this.activity = activity;
		this.adSize = adSize;
		this.adCount = adCount;
		this.modelType = modelType;
		this.jsToolUrl = jsToolUrl;
	}

	public Activity getActivity() {
		return activity;
	}

	public MMUSize getAdSize() {
		return adSize;
	}

	public int getAdCount() {
		return adCount;
	}

	public int getModelType() {
		return modelType;
	}

	public String getJsToolUrl() {
		return jsToolUrl;
	}
}
