/*
 * Times named sections: startProfiling stores a nanosecond start time, and endProfiling takes it
 * out and logs the elapsed whole milliseconds.
 */
package com.belletra.f3d.debug;

import com.belletra.f3d.config.Config3D;

import java.util.HashMap;
import java.util.Map;

/**
 * 性能分析：记录两次调用之间的耗时
 */
public class Debug {
	private static Map<String, Long> mStartTimes = new HashMap<String, Long>();

	public static void startProfiling(String name) {
		mStartTimes.put(name, System.nanoTime());
	}

	public static void endProfiling(String name) {
		// The name is removed even when logging is off. An end call with no matching start gets
		// null and logs nothing.
		Long start = mStartTimes.remove(name);
		if (Config3D.debug && start != null) {
			WLog.d(name + ": " + (System.nanoTime() - start) / 1000000 + " ms");
		}
	}
}
