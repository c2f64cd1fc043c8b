/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.minetro.ad;

import android.util.Log;

public class Logger {

	private static final String TAG = "minetro";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
