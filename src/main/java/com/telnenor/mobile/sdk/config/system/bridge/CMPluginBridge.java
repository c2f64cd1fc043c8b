/*
 * Static helpers for adapters: dip-to-pixel conversion and the JS tool url read from the host
 * config.
 */
package com.telnenor.mobile.sdk.config.system.bridge;

import android.content.res.Resources;
import android.util.TypedValue;

import com.telnenor.mobile.sdk.config.MMUConfigCenter;

public class CMPluginBridge {

	/**
	 * Pixels for dip on this device's screen.
	 */
	public static float dipToPixels(int dip) {
		// Uses the system display metrics, not an activity's; e.g. 50 dip at density 2.0 gives
		// 100.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
	}

	public static String getMMUConfigJSToolUrl(MMUConfigCenter config) {
		return config.getJsToolUrl();
	}
}
