/*
 * Thin pass-through to android.util.Log at the debug, info and error levels.
 */
package com.telnenor.mobile.sdk.config.system;

import android.util.Log;

/**
 * The adapters' log, written through android.util.Log. Messages without a tag go under ALIMM_TAG.
 */
public class MMLog {

	public static final String ALIMM_TAG = "MMU";

	public static void d(String msg) {
		Log.d(ALIMM_TAG, msg);
	}

	/**
	 * The tagged overloads let callers log under their own tag instead of ALIMM_TAG.
	 */
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String msg) {
		Log.i(ALIMM_TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String msg) {
		Log.e(ALIMM_TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String msg, Throwable t) {
		Log.e(ALIMM_TAG, msg, t);
	}

	/**
	 * Does the same as the overload above, so callers can pass the message and the throwable in
	 * either order.
	 */
	public static void e(Throwable t, String msg) {
		Log.e(ALIMM_TAG, msg, t);
	}
}
