/*
 * Writes debug and error lines to the Android log under one shared tag; a null message is logged
 * as "null".
 */
package com.minetro.tools;

import android.util.Log;

public class AppLog {

	private static final String TAG = "ForceTV";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
