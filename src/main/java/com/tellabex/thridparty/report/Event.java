/*
 * Starts an event map with one string entry; callers add more entries to the returned mutable
 * HashMap.
 */
package com.tellabex.thridparty.report;

import java.util.HashMap;
import java.util.Map;

public class Event {
	public static Map<String, Object> create(String key, String value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}
}
