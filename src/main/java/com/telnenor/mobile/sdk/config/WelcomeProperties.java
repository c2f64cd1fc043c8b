/*
 * Splash config that uses MMUConfigCenter only for the activity, passing null or 0 for the size,
 * ad count, model type and JS tool url.
 */
package com.telnenor.mobile.sdk.config;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The host's configuration for a splash ad: the theme of the dialog that shows it and, when the
 * host has one, its own welcome container (null otherwise).
 */
public class WelcomeProperties extends MMUConfigCenter {

	private final int style;
	private final ViewGroup welcomeContainer;

	public WelcomeProperties(Activity activity, int style, ViewGroup welcomeContainer) {
		// As a result, handle() reads a null size and a zero count for splash adapters.
		super(activity, null, 0, 0, null);
		this.style = style;
		this.welcomeContainer = welcomeContainer;
	}

	public int getStyle() {
		return style;
	}

	public ViewGroup getWelcomeContainer() {
		return welcomeContainer;
	}
}
