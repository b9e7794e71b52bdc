package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK that the game reports to. There is no analytics server here: it
 * logs each report it receives, with its values, under the tag "Analytics".
 */
public class Analytics {
	private static final String TAG = "Analytics";

	public static void init(Context context, String appId, String partnerId) {
		Log.i(TAG, "init " + appId + " " + partnerId);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String id, Map<String, Object> values) {
		Log.i(TAG, "event " + id + " " + values);
	}
}
