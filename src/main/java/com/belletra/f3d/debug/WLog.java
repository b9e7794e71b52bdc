/*
 * Logs under one fixed tag; d writes at debug level and d2 at warning level.
 */
package com.belletra.f3d.debug;

import android.util.Log;

public class WLog {
	private static final String TAG = "WLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d2(String msg) {
		Log.w(TAG, msg);
	}
}
